/*
 * Outcome levels for a result: success, error or warning.
 */
package app.trading.enums

/**
 * Result status
 */
enum class ResultStatus {
    SUCCESS,
    ERROR,
    WARNING,
}
