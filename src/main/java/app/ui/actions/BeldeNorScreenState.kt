/*
 * Groups the context, a snackbar controller, seven modal bottom sheet states and a coroutine scope
 * for one screen, and opens or closes each sheet through its own toggle method. Every toggle
 * launches the sheet's suspend show or hide on the shared scope, so callers such as
 * ToggleSheetAction can use it from plain, non-suspending code. rememberBeldeNorScreenState
 * creates all of these inside composition and keeps one instance across recompositions.
 */
package app.ui.actions

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.components.AppScaffold
import app.components.SnackbarController

/**
 * Holds the context, scaffold state, sheet states and coroutine scope of the Tax Node screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
class BeldeNorScreenState internal constructor(
    // Context of the screen.
    val context: Context,
    // Scaffold state of the screen.
    val scaffoldState: SnackbarController,
    // State for the external confirmation sheet.
    val externalConfirmationSheet: SheetState,
    // State for the connect loading sheet.
    val connectLoadingSheet: SheetState,
    // State for the disconnect loading sheet.
    val disconnectLoadingSheet: SheetState,
    val disconnectSheet: SheetState,
    val connectSheet: SheetState,
    val noInternetSheet: SheetState,
    val connectStatusSheet: SheetState,
    // Coroutine scope for launching coroutines from composables.
    val scope: CoroutineScope
) {

    /**
     * Drives externalConfirmationSheet. SheetState.show and hide are suspend functions that
     * animate the sheet, so each toggle launches them on scope and returns before the animation
     * finishes; the toggles below follow the same pattern.
     */
    fun toggleGoToBeldeNorSheet(show: Boolean) {
        scope.launch {
            if (show) externalConfirmationSheet.show() else externalConfirmationSheet.hide()
        }
    }

    fun toggleConnectLoadingSheet(show: Boolean) {
        scope.launch {
            if (show) connectLoadingSheet.show() else connectLoadingSheet.hide()
        }
    }

    fun toggleDisconnectLoadingSheet(show: Boolean) {
        scope.launch {
            if (show) disconnectLoadingSheet.show() else disconnectLoadingSheet.hide()
        }
    }

    fun toggleDisconnectSheet(show: Boolean) {
        scope.launch {
            if (show) disconnectSheet.show() else disconnectSheet.hide()
        }
    }

    fun toggleConnectSheet(show: Boolean) {
        scope.launch {
            if (show) connectSheet.show() else connectSheet.hide()
        }
    }

    fun toggleConnectStatusSheet(show: Boolean) {
        scope.launch {
            if (show) connectStatusSheet.show() else connectStatusSheet.hide()
        }
    }

    /**
     * ToggleSheetAction opens this sheet whenever it was built with no internet, before it
     * considers the connect or disconnect sheets.
     */
    fun toggleNoInternetSheet(show: Boolean) {
        scope.launch {
            if (show) noInternetSheet.show() else noInternetSheet.hide()
        }
    }
}

/**
 * Creates and remembers a [BeldeNorScreenState].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberBeldeNorScreenState(): BeldeNorScreenState {
    val scaffoldState = AppScaffold.rememberSnackbarController()
    // skipPartiallyExpanded = true on every sheet makes show go straight to full height, with no
    // half-expanded stop.
    val externalConfirmationSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val noInternetSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val connectLoadingSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val disconnectLoadingSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val disconnectSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val connectSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val connectStatusSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val context = LocalContext.current
    // This scope is tied to this composable's place in composition and is cancelled when it
    // leaves, which also cancels any show or hide still running.
    val scope = rememberCoroutineScope()


    // Context and scope are not keys, so a kept instance holds the ones from its first creation;
    // only a new snackbar controller or sheet state builds a new instance.
    return remember(
        scaffoldState,
        externalConfirmationSheet,
        noInternetSheet,
        connectLoadingSheet,
        disconnectLoadingSheet,
        disconnectSheet,
        connectSheet,
        connectStatusSheet
    ) {
        BeldeNorScreenState(
            context = context,
            scaffoldState = scaffoldState,
            externalConfirmationSheet = externalConfirmationSheet,
            connectLoadingSheet = connectLoadingSheet,
            disconnectLoadingSheet = disconnectLoadingSheet,
            disconnectSheet = disconnectSheet,
            connectSheet = connectSheet,
            noInternetSheet = noInternetSheet,
            connectStatusSheet = connectStatusSheet,
            scope = scope
        )
    }
}
