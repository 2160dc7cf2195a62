// Stand-in for the AppsFlyer SDK's AppsFlyerLib (not served here): only the members the app calls; nothing leaves the machine.
package com.appsflyer;

import android.content.Context;

/**
 * The one attribution client of the process. It keeps what the app gives it (dev key, conversion
 * listener, debug flag, the context it was started with); it reports nothing anywhere, so no
 * conversion data ever comes back to the listener.
 */
public final class AppsFlyerLib {

    private static AppsFlyerLib instance;

    private String devKey;
    private AppsFlyerConversionListener conversionListener;
    private Context context;
    private boolean debugLog;
    private boolean started;

    private AppsFlyerLib() {
    }

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    public void init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        this.devKey = devKey;
        this.conversionListener = conversionListener;
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setDebugLog(boolean enabled) {
        this.debugLog = enabled;
    }

    public void start(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
        this.started = true;
    }
}
