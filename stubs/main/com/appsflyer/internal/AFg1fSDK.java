// Stand-in for the AppsFlyer SDK's internal AFg1fSDK (not served here): the log entry type that AFLogger.a takes; nothing leaves the machine.
package com.appsflyer.internal;

public class AFg1fSDK {
}
