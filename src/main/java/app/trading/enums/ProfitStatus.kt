package app.trading.enums

/** The outcome that a row of a result list shows: a success, a failure, or none. */
enum class ProfitStatus { RowStatusSuccess, RowStatusFailed, RowStatusNone }
