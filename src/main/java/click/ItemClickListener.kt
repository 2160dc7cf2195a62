package click

/** Told which item of a list was clicked. */
fun interface ItemClickListener {
    fun onItemClick(item: Any?)
}
