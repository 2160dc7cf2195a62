// Stand-in for the CleverTap SDK's PushConstants (not served here): only the members the app calls; nothing leaves the machine.
package com.clevertap.android.sdk.pushnotification;

/** The push constants: the push services a token can come from. */
public final class PushConstants {

    private PushConstants() {
    }

    /** The push service a token belongs to. */
    public enum PushType {
        FCM
    }
}
