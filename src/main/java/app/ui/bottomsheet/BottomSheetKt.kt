package app.ui.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import app.ui.modifier.conditional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Un [ModalBottomSheet] à hauteur de contenu (hauteur = contenu, pas toute l'écran).
 * Le contenu est centré horizontalement. Rien n'est affiché tant que le sheet n'est pas visible.
 *
 * @param sheetState État de visibilité — utiliser [rememberModalBottomSheetState].
 * @param sheetStyle Avec [SheetInsetsMode.Forced], le sheet ne reçoit aucun inset de fenêtre.
 * @param content Contenu affiché dans le sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZBottomSheet(
    sheetState: SheetState,
    modifier: Modifier = Modifier,
    scope: CoroutineScope = rememberCoroutineScope(),
    onDismiss: (() -> Unit)? = null,
    sheetStyle: SheetInsetsMode = SheetInsetsMode.Forced,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Nothing is composed while the sheet is hidden; once hide() completes, isVisible turns false
    // and the sheet leaves composition.
    if (sheetState.isVisible) {
        val s = StyleLocal.current
        // Without onDismiss, a tap outside or a swipe down hides the sheet in the given scope.
        ModalBottomSheet(
            onDismissRequest = onDismiss ?: { scope.launch { sheetState.hide() }; Unit },
            modifier = modifier,
            sheetState = sheetState,
            shape = s.shapes.sheet,
            containerColor = s.colors.surface.container(),
            tonalElevation = 0.dp,
            dragHandle = { BottomSheetDefaults.DragHandle() },
            // Forced : aucun inset de fenêtre, le contenu gère lui-même la barre de navigation
            contentWindowInsets = { if (sheetStyle == SheetInsetsMode.Forced) WindowInsets(0, 0, 0, 0) else BottomSheetDefaults.windowInsets },
        ) {
            // Centré horizontalement
            Column(
                modifier = Modifier.conditional(sheetStyle == SheetInsetsMode.Forced) { navigationBarsPadding() },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // In Forced mode the Column adds the navigation bar padding that the zeroed window
                // insets no longer provide.
                content()
            }
        }
    }
}


/**
 * Variante de [ZBottomSheet] sans poignée de glissement.
 * Le contenu est centré horizontalement. Rien n'est affiché tant que le sheet n'est pas visible.
 *
 * @param sheetState État de visibilité — utiliser [rememberModalBottomSheetState].
 * @param sheetStyle Avec [SheetInsetsMode.Forced], le sheet ne reçoit aucun inset de fenêtre.
 * @param content Contenu affiché dans le sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZBottomSheetNoBar(
    sheetState: SheetState,
    modifier: Modifier = Modifier,
    scope: CoroutineScope = rememberCoroutineScope(),
    onDismiss: (() -> Unit)? = null,
    sheetStyle: SheetInsetsMode = SheetInsetsMode.Forced,
    content: @Composable ColumnScope.() -> Unit,
) {
    if (sheetState.isVisible) {
        val s = StyleLocal.current
        // An empty dragHandle lambda draws no handle; otherwise this matches ZBottomSheet.
        ModalBottomSheet(
            onDismissRequest = onDismiss ?: { scope.launch { sheetState.hide() }; Unit },
            modifier = modifier,
            sheetState = sheetState,
            shape = s.shapes.sheet,
            containerColor = s.colors.surface.container(),
            tonalElevation = 0.dp,
            dragHandle = {},
            // Forced : aucun inset de fenêtre, le contenu gère lui-même la barre de navigation
            contentWindowInsets = { if (sheetStyle == SheetInsetsMode.Forced) WindowInsets(0, 0, 0, 0) else BottomSheetDefaults.windowInsets },
        ) {
            // Centré horizontalement
            Column(
                modifier = Modifier.conditional(sheetStyle == SheetInsetsMode.Forced) { navigationBarsPadding() },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                content()
            }
        }
    }
}

/**
 * Content-height sheet with a FormHeader above the content; flagsA and flagsB are passed to the
 * header unchanged.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZBottomSheetWithHeader(
    sheetState: SheetState,
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    scope: CoroutineScope = rememberCoroutineScope(),
    onDismiss: (() -> Unit)? = null,
    flagsA: Int = 2,
    flagsB: Int = 2,
    dismissible: Boolean = false,
    actions: (() -> Unit)? = null,
    sheetShape: SheetInsetsMode = SheetInsetsMode.Forced,
    contentPadding: PaddingValues = PaddingValues(16.dp, 20.dp, 16.dp, 20.dp),
    content: @Composable (ColumnScope.() -> Unit),
) {
    if (sheetState.isVisible) {
        val s = StyleLocal.current
        val containerColor = s.colors.surface.container()
        val contentColor = s.colors.content.primary()
        // A given onDismiss replaces the default hide entirely, so that callback must hide the
        // sheet itself or it stays open.
        val effectiveOnDismiss: () -> Unit = onDismiss ?: { scope.launch { sheetState.hide() } }

        // No windowInsets are passed here, so the library default insets apply in both modes.
        ModalBottomSheet(
            onDismissRequest = effectiveOnDismiss,
            modifier = modifier,
            sheetState = sheetState,
            shape = s.shapes.sheet,
            containerColor = containerColor,
            contentColor = contentColor,
            dragHandle = {},
        ) {
            Column(
                modifier = Modifier.conditional(sheetShape == SheetInsetsMode.Forced) { navigationBarsPadding() },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The close action is remembered per actions instance so the lambda stays stable
                // across recompositions; with null actions, closing does nothing.
                FormHeader(
                    title = title,
                    subtitle = subtitle,
                    dismissible = dismissible,
                    onClose = remember(actions) { { if (actions != null) actions() } },
                    flagsA = flagsA,
                    flagsB = flagsB
                )
                // contentPadding applies to the content only, not to the header; the default is
                // 16dp left and right, 20dp top and bottom.
                Column(
                    modifier = Modifier.padding(contentPadding),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    content()
                }
            }

        }
    }
}
