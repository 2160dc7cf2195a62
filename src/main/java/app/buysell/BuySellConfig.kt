/*
 * Carries the single mode flag that BuySellCache supplies through composition.
 */
package app.buysell

data class BuySellConfig(val isBuy: Boolean)
