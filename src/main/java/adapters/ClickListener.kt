package adapters

import android.view.View

/** A list row's click: the tapped view and the row's item. */
typealias ClickListener<T> = (View, T) -> Unit
