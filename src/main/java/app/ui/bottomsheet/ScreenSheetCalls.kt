package app.ui.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.icons.CardIcon

/**
 * The call shapes the Tax Node screen uses for the design system's pieces: a sheet showing given
 * content while its state is visible, and a toolbar whose navigation icon runs a click.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowSheet(sheetState: SheetState, modifier: Modifier = Modifier, sheetContent: @Composable ColumnScope.() -> Unit) =
    ZBottomSheet(sheetState, modifier, content = sheetContent)

/** A toolbar titled [title] whose [navigationIcon] runs [onNavigationClick]. */
@Composable
fun AppToolbar(title: String, onNavigationClick: () -> Unit, navigationIcon: CardIcon?, modifier: Modifier = Modifier) =
    AppToolbar(title, modifier = modifier, onBack = onNavigationClick, navigationIcon = navigationIcon)
