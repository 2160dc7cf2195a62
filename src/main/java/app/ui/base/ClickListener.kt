package app.ui.base

/** A list's item click: the item tapped. */
typealias ClickListener<T> = (T) -> Unit
