// Stand-in for CleverTap's in-app interstitial with a video (the SDK's fragment, shrunk to w_2; not
// rebuilt here): only the members the app calls, its full-screen state.
package com.clevertap.android.sdk.inapp

import androidx.fragment.app.Fragment

class w_2 : Fragment() {
    /** Whether the video plays full screen. */
    @JvmField
    var p: Boolean = false

    /** The full-screen button when not full screen: the video goes full screen. */
    fun H1() {
        p = true
    }

    /** The full-screen button when full screen: the video goes back into the message. */
    fun G1() {
        p = false
    }
}
