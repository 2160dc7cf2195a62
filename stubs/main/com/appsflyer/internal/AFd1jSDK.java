// Stand-in for the AppsFlyer SDK's internal AFd1jSDK (not served here): only its listener type, which the app implements; nothing leaves the machine.
package com.appsflyer.internal;

public final class AFd1jSDK {

    private AFd1jSDK() {
    }

    /** Told when the SDK's enabled configuration changes. */
    public interface AFa1zSDK {
        void onConfigurationChanged(boolean enabled);
    }
}
