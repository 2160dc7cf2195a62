package listeners

/** Told which row of a list (an order, a trade, a transaction) was tapped. */
fun interface ClickListener {
    fun onItemClick(item: Any)
}
