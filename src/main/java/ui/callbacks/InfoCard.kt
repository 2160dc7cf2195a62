package ui.callbacks

/**
 * The success side of a quick-trade API call: the envelope's status [code], its [data] (null when
 * the server sent none) and its [message].
 */
data class InfoCard<T>(val code: Int, val data: T?, val message: String)
