// Stand-in for the Facebook SDK's FacebookSdk context holder, under the app's renamed package (not served here):
// only the members the app calls; nothing leaves the machine.
package sdk;

import android.content.Context;

/** The application context that the SDK was initialised with. */
public final class SdkContext {

    private static volatile Context applicationContext;

    private SdkContext() {
    }

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Throws, as the SDK does, while it has not been initialised. */
    public static Context getApplicationContext() {
        Context context = applicationContext;
        if (context == null) {
            throw new IllegalStateException("The SDK has not been initialized, call SdkContext.initialize() first.");
        }
        return context;
    }
}
