package app.listeners

/** A tap on a list item, with the item tapped (the quick trade list's coin rows). */
interface ClickListener {
    fun onClick(item: Any)
}
