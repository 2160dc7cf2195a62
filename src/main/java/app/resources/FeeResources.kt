package app.resources

import ralrevik.application.R

/** The icons of the fee breakdown's rows. */
object FeeResources {
    val gst: Int = R.drawable.ic_fee_gst
    val tds: Int = R.drawable.ic_fee_tds
    val other: Int = R.drawable.ic_fee_other
}
