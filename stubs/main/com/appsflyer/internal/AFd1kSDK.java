// Stand-in for the AppsFlyer SDK's internal AFd1kSDK (not served here): the job type that AFb1vSDK.a runs; nothing leaves the machine.
package com.appsflyer.internal;

/** An SDK job. The stand-in's jobs have nothing to send, so running one only marks it done. */
public class AFd1kSDK {

    volatile boolean done;
}
