// Stand-in for the AppsFlyer SDK's AppsFlyerConversionListener (not served here): the type that AppsFlyerLib.init takes; nothing leaves the machine.
package com.appsflyer;

/**
 * The listener the app hands to {@link AppsFlyerLib#init}. The stand-in has no attribution data to
 * deliver, so it never calls back and the type declares no callbacks.
 */
public interface AppsFlyerConversionListener {
}
