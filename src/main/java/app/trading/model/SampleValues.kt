/*
 * Holds a single compile-time constant, index, equal to 0.
 */
package app.trading.model

object SampleValues {
    const val index: Int = 0
}
