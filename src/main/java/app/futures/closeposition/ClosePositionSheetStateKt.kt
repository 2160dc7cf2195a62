/*
 * Creates and remembers a sheet state bound to the composition's coroutine scope and a modal sheet
 * that skips the partially expanded stop.
 */
package app.futures.closeposition

import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.theme2.LocalCurrencyInfo as LocalAppSettings

@Composable
public fun rememberClosePositionSheetState(): ClosePositionSheetState {
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The current currency is a remember key, so changing it builds a fresh state and drops any
    // entered values.
    return remember(
        coroutineScope,
        sheetState,
        LocalAppSettings.current.currency,
    ) {
        ClosePositionSheetState(
            sheetState = sheetState,
            coroutineScope = coroutineScope,
        )
    }
}
