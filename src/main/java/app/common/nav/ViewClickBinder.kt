package app.common.nav

import android.view.View

/** Binds a click action to a view. */
object ViewClickBinder {
    @JvmStatic
    fun bind(action: () -> Unit, view: View) {
        view.setOnClickListener { action() }
    }
}
