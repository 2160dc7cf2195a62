/*
 * Logs a failure of the limit fee summary flow with its cause.
 */
package jalterel.usecase

internal fun handleLimitPriceSummaryError(impl: QtBuySellUseCaseImpl, cause: Throwable)
{
    impl.logger.error("Limit Fee Summary : Flow error", cause)
}
