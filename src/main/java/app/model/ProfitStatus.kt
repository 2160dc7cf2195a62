package app.model

/**
 * Whether a figure is a gain, a loss or neither: the status of a row's sub-value (success or failed
 * colour and icon, none), and of a chart point or profit amount ([Neutral] where none is known).
 */
enum class ProfitStatus { RowStatusSuccess, RowStatusFailed, RowStatusNone, Neutral }
