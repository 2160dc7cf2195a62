package app.common.nav

import android.view.View

/** Binds click actions to views (the classic screens' click helper); callers use both names. */
object ViewClickBinder {
    /** Runs [action] when [view] is clicked. */
    @JvmStatic
    fun setClickListener(action: () -> Unit, view: View) {
        view.setOnClickListener { action() }
    }

    @JvmStatic
    fun bind(action: () -> Unit, view: View) = setClickListener(action, view)

    /** Runs [action] with the clicked view when [view] is clicked (the merged click lambdas take the view). */
    @JvmStatic
    fun <A : (View) -> Any?> bind(action: A, view: View) {
        view.setOnClickListener { action(it) }
    }
}
