/*
 * Material3 modal bottom sheets styled from the app theme, in one variant with a drag handle and
 * one without. Each keeps its own visibility flag, seeded from isVisible, and a sheet state that
 * refuses to hide unless dismissible is true. With no onDismiss, a dismiss request animates the
 * sheet closed in the given scope and then clears the flag. With an onDismiss, the caller must
 * change isVisible itself. In Forced mode the sheet drops its window insets, and the inner Column
 * adds navigation bar padding instead.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import app.ui.modifier.conditional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the content in a themed modal sheet topped by the Draggable handle. The dismissible flag
 * also decides whether back press closes the sheet, and skipPartiallyExpanded goes straight to the
 * sheet state.
 */
@Composable
@Suppress("NamingConvention")
@OptIn(ExperimentalMaterial3Api::class)
public fun ZBottomSheet(
	isVisible: Boolean,
	modifier: Modifier = Modifier,
	skipPartiallyExpanded: Boolean = true,
	dismissible: Boolean = true,
	scope: CoroutineScope = rememberCoroutineScope(),
	onDismiss: (() -> Unit)? = null,
	initialValue: BottomSheetMode = BottomSheetMode.Forced,
	content: @Composable ColumnScope.() -> Unit
) {
	// The flag is keyed on isVisible, so it is rebuilt whenever the caller's value changes. For
	// example, if the caller passes true and the user swipes the sheet away, the sheet stays
	// closed until the caller passes false and then true again.
	var visibleState by remember(isVisible) { mutableStateOf(isVisible) }
	// A change to hidden is refused when the sheet is not dismissible.
	val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded) { it != SheetValue.Hidden || dismissible }
	// While the flag is false, no ModalBottomSheet is composed at all.
	if (visibleState) {
		val style = StyleLocal.localStyle.current
		// The default dismiss waits for the suspending hide animation to finish before it clears
		// the flag, so the sheet slides out instead of leaving composition at once.
		ModalBottomSheet(
			onDismissRequest = onDismiss ?: { scope.launch { sheetState.hide(); visibleState = false }; Unit },
			modifier = modifier,
			sheetState = sheetState,
			shape = style.shape.large,
			containerColor = style.colors.background.surface,
			tonalElevation = 0.dp,
			dragHandle = { Draggable() },
			// In forced mode the sheet draws edge to edge and the content pads itself
			contentWindowInsets = { if (initialValue == BottomSheetMode.Forced) WindowInsets(0, 0, 0, 0) else BottomSheetDefaults.windowInsets },
			properties = ModalBottomSheetDefaults.properties(shouldDismissOnBackPress = dismissible),
			content = {
				Column(
					modifier = Modifier
						.conditional(initialValue == BottomSheetMode.Forced) { navigationBarsPadding() },
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start,
					content = {
						content()
					}
				)
			}
		)
	}
}

/**
 * Same sheet as ZBottomSheet, but with an empty drag handle slot, so no handle is drawn.
 */
@Composable
@Suppress("NamingConvention")
@OptIn(ExperimentalMaterial3Api::class)
public fun ZBottomSheetNoBar(
	isVisible: Boolean,
	modifier: Modifier = Modifier,
	skipPartiallyExpanded: Boolean = true,
	dismissible: Boolean = true,
	scope: CoroutineScope = rememberCoroutineScope(),
	onDismiss: (() -> Unit)? = null,
	initialValue: BottomSheetMode = BottomSheetMode.Forced,
	content: @Composable ColumnScope.() -> Unit
) {
	var visibleState by remember(isVisible) { mutableStateOf(isVisible) }
	// Same veto as in ZBottomSheet: a move to Hidden is rejected while dismissible is false.
	val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded) { it != SheetValue.Hidden || dismissible }
	if (visibleState) {
		val style = StyleLocal.localStyle.current
		ModalBottomSheet(
			onDismissRequest = onDismiss ?: { scope.launch { sheetState.hide(); visibleState = false }; Unit },
			modifier = modifier,
			sheetState = sheetState,
			shape = style.shape.large,
			containerColor = style.colors.background.surface,
			tonalElevation = 0.dp,
			dragHandle = {},
			// In forced mode the sheet draws edge to edge and the content pads itself
			contentWindowInsets = { if (initialValue == BottomSheetMode.Forced) WindowInsets(0, 0, 0, 0) else BottomSheetDefaults.windowInsets },
			properties = ModalBottomSheetDefaults.properties(shouldDismissOnBackPress = dismissible),
			content = {
				Column(
					modifier = Modifier
						.conditional(initialValue == BottomSheetMode.Forced) { navigationBarsPadding() },
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start,
					content = {
						content()
					}
				)
			}
		)
	}
}
