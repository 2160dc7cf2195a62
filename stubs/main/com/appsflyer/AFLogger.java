// Stand-in for the AppsFlyer SDK's AFLogger (not served here): only the members the app calls; nothing leaves the machine.
package com.appsflyer;

import android.util.Log;

import com.appsflyer.internal.AFg1fSDK;

public final class AFLogger {

    private AFLogger() {
    }

    /** Writes the given entries to the device log (Logcat) only. */
    public static void a(AFg1fSDK[] entries) {
        if (entries == null) {
            return;
        }
        for (AFg1fSDK entry : entries) {
            if (entry != null) {
                Log.d("AppsFlyer", entry.toString());
            }
        }
    }
}
