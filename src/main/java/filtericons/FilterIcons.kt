package filtericons

import ralrevik.application.R

/** The icons of the history filter sheets' sections. */
object FilterIcons {
    val STATUS = R.drawable.ic_status
    val DATE = R.drawable.ic_filter_time
    val PAIR = R.drawable.ic_filter_symbol
    val ORDER_TYPE = R.drawable.ic_filter_side
    val TRANSACTION_TYPE = R.drawable.ic_filter_side
}
