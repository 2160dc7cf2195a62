package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ui.dialog.ConnectivityMonitor.ConnectivityListener

/** Registered for CONNECTIVITY_ACTION by a screen; each change asks [listener] to show the online status. */
class ConnectivityReceiver(private val listener: ConnectivityListener) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        listener.showOnlineStatus()
    }
}
