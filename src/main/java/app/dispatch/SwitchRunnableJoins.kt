@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import android.util.LongSparseArray
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import app.adapter.LibraryRunnables

/**
 * Adapter: the shrunk `k_2.a` of Compose's accessibility delegate is the posted step of the view translation
 * responses; in this Compose version that step (`doTranslation`, private) lives in the view's content
 * capture manager, so it is reached there by its real name.
 */
internal val AndroidComposeViewAccessibilityDelegateCompat.Companion.k_2: TranslationResponses
    get() = TranslationResponses

internal object TranslationResponses {
    fun a(delegate: AndroidComposeViewAccessibilityDelegateCompat, responses: LongSparseArray<*>?) {
        val manager = delegate.view.contentCaptureManager
        val helper = Class.forName("androidx.compose.ui.contentcapture.AndroidContentCaptureManager\$ViewTranslationHelperMethods")
        val method = helper.getDeclaredMethod("doTranslation", manager.javaClass, LongSparseArray::class.java)
        method.isAccessible = true
        method.invoke(helper.getField("INSTANCE").get(null), manager, responses)
    }
}

/** media3's audio event dispatcher keeps its listener in a private field. */
val AudioRendererEventListener.EventDispatcher.listener: AudioRendererEventListener
    get() = LibraryRunnables.get(this, "listener") as AudioRendererEventListener

/** media3's video event dispatcher keeps its listener in a private field. */
val VideoRendererEventListener.EventDispatcher.listener: VideoRendererEventListener
    get() = LibraryRunnables.get(this, "listener") as VideoRendererEventListener
