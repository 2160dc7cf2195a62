// Stand-in for CleverTap's in-app interstitial with a video (the SDK's fragment, shrunk to w_2; not
// rebuilt here): only the members the app calls, its full-screen state, its dismissal and its player.
package com.clevertap.android.sdk.inapp

import android.os.Bundle
import androidx.fragment.app.Fragment

class w_2 : Fragment() {
    /** Whether the video plays full screen. */
    @JvmField
    var p: Boolean = false

    /** Whether the message was dismissed. */
    @JvmField
    var dismissed: Boolean = false

    /** The message's video player, if it shows one. */
    @JvmField
    var w: Player? = null

    /** The message's video player. */
    class Player {
        /** Whether the player was released. */
        @JvmField
        var released: Boolean = false

        /** Releases the player. */
        fun c() {
            released = true
        }
    }

    /** The full-screen button when not full screen: the video goes full screen. */
    fun H1() {
        p = true
    }

    /** The full-screen button when full screen: the video goes back into the message. */
    fun G1() {
        p = false
    }

    /** Dismisses the message ([data]: what the tap carried, if anything). */
    fun p1(data: Bundle?) {
        dismissed = true
    }
}
