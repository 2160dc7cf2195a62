/*
 * Resets the limit fee summary by disposing the use case.
 */
package jalterel.usecase

internal fun resetLimitPriceSummary(impl: QtBuySellUseCaseImpl)
{
    impl.dispose()
}
