package app.buysell

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableDoubleStateOf
import app.core.NumberUtils
import app.zenrilor.BottomSheetStates
import java.util.WeakHashMap

/*
 * What ClickAction calls on the buy / sell screen's state holders under its own names.
 */

/** Whether the amount entered passed its last check. */
internal fun BuySellScreenState.isAmountValid(): Boolean = isInputValid

/** A buy screen (not in sell mode). */
internal val BuySellScreenState.isBuy: Boolean get() = !isSellMode

/** Checks the buy amount again, so its error shows. */
internal fun BuySellScreenState.onInvalidBuyAmount() = validateBuyAmount()

/** Checks the sell amount again, so its error shows. */
internal fun BuySellScreenState.onInvalidSellAmount() = validateSellAmount()

/** The amount entered (0 while nothing is). */
internal fun BuySellScreenState.amount(): Double = getAmountValue.coerceAtLeast(0.0)

private val sheetAmounts = WeakHashMap<BottomSheetStates, MutableState<Double>>()

/** The amount the summary sheet was opened for (0 while it is not). */
val BottomSheetStates.sheetAmount: MutableState<Double>
    get() = synchronized(sheetAmounts) { sheetAmounts.getOrPut(this) { mutableDoubleStateOf(0.0) } }

/** An amount to the paisa. */
fun NumberUtils.round(value: Double): Double = Math.round(value * 100.0) / 100.0
