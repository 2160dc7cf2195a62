package app.pairdata

/** The futures order a detail screen shows: its [orderId] and the pair [code] it must be of (blank: any). */
data class OrderDetailData(val orderId: String, val code: String)
