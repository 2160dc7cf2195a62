// Stand-in for Firebase Messaging's FcmLifecycleCallbacks (shrunk name n_2; not served here): an
// activity opened from a notification has its analytics data noted; nothing leaves the machine.
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class n_2 {

    /** The analytics data of the notifications opened, oldest first. */
    public static final List<Bundle> opened = new ArrayList<>();

    /** Notes a notification open when [intent] carries analytics data with logging on ("google.c.a.e" = "1"). */
    public static void a(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Bundle analytics = extras.getBundle("gcm.n.analytics_data");
        if (analytics != null && "1".equals(analytics.getString("google.c.a.e"))) {
            synchronized (opened) {
                opened.add(analytics);
            }
        }
    }
}
