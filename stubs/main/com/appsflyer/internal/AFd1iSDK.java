// Stand-in for the AppsFlyer SDK's internal AFd1iSDK (not served here): only the members the app calls; nothing leaves the machine.
package com.appsflyer.internal;

/** An SDK job. The stand-in's jobs have nothing to send, so running one only marks it done. */
public class AFd1iSDK {

    private volatile boolean done;

    public static void c(AFd1iSDK job) {
        job.done = true;
    }
}
