package app.common.nav

import android.view.View

/** Binds click actions to views (the classic screens' click helper). */
object ViewClickBinder {
    /** Runs [action] when [view] is clicked. */
    @JvmStatic
    fun setClickListener(action: () -> Unit, view: View) {
        view.setOnClickListener { action() }
    }
}
