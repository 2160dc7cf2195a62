package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import ralrevik.application.R

/**
 * The connection-problem dialog a screen shows when a request can't go out: [type] 1 is "no network
 * connection", 2 "no internet" with the screen's [message] (an empty one falls back to the
 * standard text). The button closes it; one instance is kept and re-shown by its screen.
 */
class ConnectivityMonitor(context: Context, private val type: Int, private val message: String?) : Dialog(context) {

    /** A screen that shows whether the device is online, told on each connectivity change (receivers.ConnectivityReceiver). */
    interface ConnectivityListener {
        fun showOnlineStatus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val pad = (24 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            gravity = Gravity.CENTER_HORIZONTAL
        }
        layout.addView(TextView(context).apply {
            id = R.id.connectivity_title
            textSize = 18f
            text = context.getString(if (type == 2) R.string.connectivity_no_internet_title else R.string.connectivity_no_network_title)
        })
        layout.addView(TextView(context).apply {
            id = R.id.connectivity_message
            text = message?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.connectivity_check_connection)
        })
        layout.addView(Button(context).apply {
            text = context.getString(R.string.connectivity_ok)
            setOnClickListener { dismiss() }
        })
        setContentView(layout)
    }
}
