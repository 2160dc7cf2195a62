package app.theme2

/** The currency the futures screens show amounts in ([currency], e.g. "USDT"). */
data class CurrencyInfo(val currency: String)
