package orderlist

/** The no-match banner's filter link: opens the order history's filter sheet. */
class NoMatchFilterClick(val fragment: OrderListFragment, val kind: Int) : () -> Unit {
    override fun invoke() = fragment.openFilters()
}
