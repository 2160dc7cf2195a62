package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Info
import androidx.compose.ui.graphics.vector.ImageVector
import ralrevik.application.R

/** The icons that screens name, by what they show. */
object AppResources {
    val Info = R.drawable.ic_info
    val actionIcon = R.drawable.ic_action
    val alert = R.drawable.ic_alert
    val ArrowBack = R.drawable.ic_arrow_left
    val arrowIcon: ImageVector = Icons.AutoMirrored.Outlined.KeyboardArrowRight
    val backIcon = R.drawable.ic_back
    val Back = R.drawable.ic_back
    val chart = R.drawable.ic_chart
    val chartHide = R.drawable.ic_chart_hide
    val chartShow = R.drawable.ic_chart_show
    val clear = R.drawable.ic_clear
    val close = R.drawable.ic_close
    val dropdownIcon = R.drawable.ic_dropdown
    val endImage = R.drawable.ic_end_image
    val failureIcon = R.drawable.ic_failure
    val fallbackIcon = R.drawable.ic_image_fallback
    val gst = R.drawable.ic_fee_gst
    val other = R.drawable.ic_fee_other
    val tds = R.drawable.ic_fee_tds
    val footerIcon = R.drawable.ic_footer
    val ic_menu_icon = R.drawable.ic_menu_icon
    val ic_wallet = R.drawable.ic_wallet
    val iconFirst = R.drawable.ic_step_first
    val iconSecond = R.drawable.ic_step_second
    val iconThird = R.drawable.ic_step_third
    val infoIcon: ImageVector = Icons.Outlined.Info
    val menuIcon = R.drawable.ic_menu
    val middleIcon = R.drawable.ic_middle
    val percentIcon = R.drawable.ic_percent
    val qt_fav_filled_icon = R.drawable.qt_fav_filled_icon
    val qt_fav_icon = R.drawable.qt_fav_icon
    val qt_ic_back = R.drawable.qt_ic_back
    val refreshIcon = R.drawable.ic_refresh
    val searchIcon = R.drawable.ic_search
    val sideFilter = R.drawable.ic_filter_side
    val size = R.drawable.ic_size
    val subtitleIcon = R.drawable.ic_subtitle
    val successIcon = R.drawable.ic_success
    val supportIcon = R.drawable.ic_support
    val symbolFilter = R.drawable.ic_filter_symbol
    val timeFilter = R.drawable.ic_filter_time
    val titleIcon = R.drawable.ic_title
    val toolbarIcon = R.drawable.ic_toolbar
    val trailingIcon = R.drawable.ic_trailing
    val transactionSheetIcon = R.drawable.ic_transaction_sheet
    val walletIcon = R.drawable.ic_wallet_toolbar

    // The kinds of notification the notifications page lists.
    val Listings = R.drawable.ic_notif_listings
    val Neighbourhood = R.drawable.ic_notif_neighbourhood
    val Construction = R.drawable.ic_notif_construction
    val PriceDrop = R.drawable.ic_notif_price_drop
    val PriceNote = R.drawable.ic_notif_price_note
    val Broker = R.drawable.ic_notif_broker
    val Trends = R.drawable.ic_notif_trends
    val CustomAlert = R.drawable.ic_notif_custom_alert
}
