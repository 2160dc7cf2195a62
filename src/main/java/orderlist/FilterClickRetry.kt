package orderlist

/** The no-match banner's link (rows listed, the latest page matched nothing): opens the filter sheet to change the filters. */
class FilterClickRetry(private val fragment: OrderListFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) fragment.openFilters()
    }
}
