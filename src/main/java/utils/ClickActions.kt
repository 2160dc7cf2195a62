package utils

import android.view.View

/** Runs [action] with the clicked view when any of [views] is clicked. */
fun setClickAction(action: (View) -> Unit, vararg views: View) {
    views.forEach { view -> view.setOnClickListener { action(it) } }
}
