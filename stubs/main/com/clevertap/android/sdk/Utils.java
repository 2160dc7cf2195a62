// Stand-in for the CleverTap SDK's Utils (not served here): only the members the app calls.
package com.clevertap.android.sdk;

/** SDK helpers. {@code a}: whether a video player library (ExoPlayer or Media3) is on the classpath. */
public final class Utils {
    public static boolean a = hasClass("androidx.media3.exoplayer.ExoPlayer") || hasClass("com.google.android.exoplayer2.ExoPlayer");

    private Utils() {
    }

    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
