package orderlist

/** The empty order list's filter link: opens the order history's filter sheet. */
class NoOrdersFilterClick(val fragment: OrderListFragment, val kind: Int) : () -> Unit {
    override fun invoke() = fragment.openFilters()
}
