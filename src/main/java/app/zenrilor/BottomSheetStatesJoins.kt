package app.zenrilor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.WeakHashMap

/*
 * The pack buy / sell screen's sheets that open on a flag (the screen shows each while its flag is set).
 */

private val bankSheets = WeakHashMap<BottomSheetStates, MutableState<Boolean>>()
private val feeSheets = WeakHashMap<BottomSheetStates, MutableState<Boolean>>()
private val marketValueSheets = WeakHashMap<BottomSheetStates, MutableState<Boolean>>()

/** Whether the add bank account sheet is open (DepositSheetTask and AddBankSheetTask open it). */
val BottomSheetStates.bankSheetOpen: MutableState<Boolean>
    get() = synchronized(bankSheets) { bankSheets.getOrPut(this) { mutableStateOf(false) } }

/** Whether the market value sheet is open. */
val BottomSheetStates.marketValueSheetOpen: MutableState<Boolean>
    get() = synchronized(marketValueSheets) { marketValueSheets.getOrPut(this) { mutableStateOf(false) } }

/** Whether the fees, GST and TDS sheet is open (FeeSheetTask opens it). */
val BottomSheetStates.feeSheetOpen: MutableState<Boolean>
    get() = synchronized(feeSheets) { feeSheets.getOrPut(this) { mutableStateOf(false) } }
