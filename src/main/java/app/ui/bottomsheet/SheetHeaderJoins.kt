package app.ui.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [ZBottomSheetWithHeader] with its header text passed as [buttonName], as the pack summary sheet does. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZBottomSheetWithHeader(
    sheetState: SheetState,
    buttonName: String,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) = ZBottomSheetWithHeader(sheetState = sheetState, title = buttonName, modifier = modifier, content = content)
