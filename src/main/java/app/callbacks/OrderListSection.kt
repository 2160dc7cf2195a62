package app.callbacks

import android.view.View

/** A part of the order list's screen as ActionDispatcher reads it: its [root] and its filter link [txtFilter]. */
class OrderListSection(val root: View, val txtFilter: View)
