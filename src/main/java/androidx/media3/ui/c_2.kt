package androidx.media3.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * media3's PlayerControlView under its shrunk name. [a] is the click step of its full-screen buttons
 * (PlayerControlView.onFullscreenButtonClicked, private in media3 1.5.1): it flips the full-screen state.
 * Its settings popup ([p], media3 keeps its own private) lists the settings ([f_2] rows: 0 the
 * playback speed, 1 the audio track), each opening its choices ([h] speeds, [m] audio tracks) with [e].
 */
open class c_2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PlayerControlView(context, attrs, defStyleAttr) {

    /** The full-screen state last set through [updateIsFullscreen] (media3 keeps its own copy private). */
    private var fullscreen = false

    override fun updateIsFullscreen(isFullscreen: Boolean) {
        fullscreen = isFullscreen
        super.updateIsFullscreen(isFullscreen)
    }

    private val settingsList = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    /** The settings popup. */
    @JvmField
    val p = PopupWindow(settingsList, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

    /** Where the popup drops from: the view itself until a settings button is set. */
    @JvmField
    var P: View = this

    /** The playback speeds offered. */
    @JvmField
    val h: RecyclerView.Adapter<*> = OptionsAdapter(SPEEDS.map { "${it}x" }) { i ->
        player?.setPlaybackSpeed(SPEEDS[i])
        p.dismiss()
    }

    /** The audio track choice: automatic (the player picks the track). */
    @JvmField
    val m: RecyclerView.Adapter<*> = OptionsAdapter(listOf("Auto")) {
        player?.let { it.trackSelectionParameters = it.trackSelectionParameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build() }
        f.b[1] = "Auto"
        p.dismiss()
    }

    /** Shows [adapter]'s choices in the popup under [anchor]. */
    fun e(adapter: RecyclerView.Adapter<*>, anchor: View) {
        p.dismiss()
        settingsList.adapter = adapter
        p.showAsDropDown(anchor)
    }

    /** The player the view controls (media3's own field is private). */
    val x0: androidx.media3.common.Player? get() = player

    /** The settings list's texts: [Settings.b] holds each setting's current choice (1: the audio track). */
    @JvmField
    val f = Settings()

    class Settings {
        @JvmField
        val b = arrayOfNulls<String>(2)
    }

    /** A row of the settings list ([this$0] its control view): ViewClickRouter 0 opens the row's choices. */
    class f_2(itemView: View, @JvmField val `this$0`: c_2) : RecyclerView.ViewHolder(itemView)

    /** The audio track list's "Auto" row ([this$0$] its control view): ClickDispatcher2 0 lets the player choose. */
    class a_2(@JvmField val `this$0$`: c_2)

    private class OptionsAdapter(private val options: List<String>, private val onPick: (Int) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = options[position]
            holder.itemView.setOnClickListener { holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onPick) }
        }

        override fun getItemCount() = options.size
    }

    companion object {
        private val SPEEDS = floatArrayOf(0.5f, 1f, 1.5f, 2f)

        /** Turns full screen on when it is off and off when it is on. */
        @JvmStatic
        fun a(view: c_2) = view.updateIsFullscreen(!view.fullscreen)
    }
}
