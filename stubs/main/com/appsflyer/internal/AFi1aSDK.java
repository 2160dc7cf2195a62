// Stand-in for the AppsFlyer SDK's internal AFi1aSDK (not served here): only the members the app calls; nothing leaves the machine.
package com.appsflyer.internal;

/** The SDK's task runner: the stand-in runs a task at once on the calling thread. */
public class AFi1aSDK {

    public static void e(AFi1aSDK runner, Runnable task) {
        if (task != null) {
            task.run();
        }
    }
}
