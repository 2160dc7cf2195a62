package click

import android.view.View

/** Runs [action] when [view] is clicked. */
fun bindClick(action: () -> Unit, view: View) {
    view.setOnClickListener { action() }
}
