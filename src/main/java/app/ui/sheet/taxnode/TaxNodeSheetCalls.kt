package app.ui.sheet.taxnode

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.sheet.AgreementBottomSheet as AgreementSheet
import app.ui.sheet.ConfirmBottomSheet as ConfirmSheet

/**
 * The Tax Node screen's agreement and confirmation sheets called with their state as `sheet` and
 * their action as `onConfirm` (a separate package: app.ui.sheet's own sheets differ from these
 * only in parameter names).
 */

/** The agreement sheet on [sheet]; agreeing runs [onConfirm]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AgreementBottomSheet(sheet: SheetState, onConfirm: () -> Unit, modifier: Modifier = Modifier) =
    AgreementSheet(sheetState = sheet, onAgree = onConfirm, modifier = modifier)

/** The confirmation sheet on [sheet]; confirming runs [onConfirm]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmBottomSheet(sheet: SheetState, onConfirm: () -> Unit, modifier: Modifier = Modifier) =
    ConfirmSheet(sheetState = sheet, onConfirm = onConfirm, modifier = modifier)
