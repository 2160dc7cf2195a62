/*
 * Shows a bottom sheet that fills InfoActionContent with fixed string resources, the feature name,
 * and the sign-up and login callbacks. AuthSheet only places FeatureSheetBody inside ZBottomSheet,
 * using the caller's sheet state.
 */
package app.ui.sheet2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import components.InfoActionContent
import app.ui.bottomsheet.ZBottomSheet

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AuthSheet(
    sheetState: SheetState,
    onLogin: () -> Unit,
    onSignUp: () -> Unit,
    featureName: String,
    modifier: Modifier = Modifier
) {
    ZBottomSheet(sheetState, modifier) {
        FeatureSheetBody(
            featureName = featureName,
            onLogin = onLogin,
            onSignUp = onSignUp
        )
    }
}

@Composable
fun FeatureSheetBody(
    featureName: String,
    onLogin: () -> Unit,
    onSignUp: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Arguments are positional, so onSignUp must come before onLogin. featureName is the format
    // argument of the second string.
    InfoActionContent(
        2131231872,
        stringResource(2131952539),
        stringResource(2131953489, featureName),
        stringResource(2131953483),
        stringResource(2131952830),
        onSignUp,
        onLogin,
        modifier
    )
}
