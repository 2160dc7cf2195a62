package app.future.buysell

import androidx.compose.material3.ExperimentalMaterial3Api

/** Opens the leverage sheet (waits for its animation). */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun SheetValue(state: FBuySellStateHolder) = state.leverageSheetState.show()
