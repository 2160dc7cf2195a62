// Stand-in for the AppsFlyer SDK's internal AFj1vSDK (not served here): only the members the app calls; nothing leaves the machine.
package com.appsflyer.internal;

/** An SDK job. The stand-in's jobs have nothing to send, so running one only marks it done. */
public class AFj1vSDK {

    private volatile boolean done;

    public static void a(AFj1vSDK job) {
        job.done = true;
    }
}
