// Stand-in for the AppsFlyer SDK's internal AFb1vSDK (not served here): only the members the app calls; nothing leaves the machine.
package com.appsflyer.internal;

/**
 * Keeps the enabled state that a configuration change reports, and runs the jobs handed to it
 * (the stand-in's jobs have no remote work, see {@link AFd1kSDK}).
 */
public class AFb1vSDK {

    private volatile boolean enabled;

    public static void e(AFb1vSDK target, boolean enabled) {
        target.enabled = enabled;
    }

    public static void a(AFd1kSDK job) {
        job.done = true;
    }
}
