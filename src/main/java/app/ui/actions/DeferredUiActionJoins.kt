package app.ui.actions

import androidx.recyclerview.widget.RecyclerView

/** RecyclerView.scrollToPosition under its shrunk name (the instant coin list's jump to the top). */
internal fun RecyclerView.k0(position: Int) = scrollToPosition(position)
