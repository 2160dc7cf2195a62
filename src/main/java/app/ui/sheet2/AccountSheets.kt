package app.ui.sheet2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.bottomsheet.ZBottomSheet

/**
 * The sheet a user sees for a feature the account can't use yet: [featureName] in the feature body, the
 * main action [onPrimaryClick] (verify) and the second one [onSecondaryClick] (support).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeatureSheet(
    sheetState: SheetState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    featureName: String,
    modifier: Modifier = Modifier,
) {
    ZBottomSheet(sheetState, modifier) {
        FeatureSheetBody(featureName = featureName, onLogin = onSecondaryClick, onSignUp = onPrimaryClick)
    }
}

/** A sheet with a spinner and [message], shown and hidden by its owner through [sheetState]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoadingSheet(sheetState: SheetState, message: String, modifier: Modifier = Modifier) {
    ZBottomSheet(sheetState, modifier, onDismiss = null) {
        LoaderSheetContent(message)
    }
}
