package app.ui.sheet2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import components.InfoActionContent
import ralrevik.application.R
import app.ui.bottomsheet.ZBottomSheet

/**
 * The sheet a signed-in user sees for a feature the account can't use yet: what it takes to use
 * [featureName], the main action [onPrimaryClick] (verify the identity) and the second one
 * [onSecondaryClick] (contact support), each labelled with what it does.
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
        InfoActionContent(
            R.drawable.ic_auth_required,
            stringResource(R.string.kyc_info_title),
            stringResource(R.string.feature_kyc_message, featureName),
            stringResource(R.string.feature_kyc_verify),
            stringResource(R.string.feature_kyc_support),
            onPrimaryClick,
            onSecondaryClick,
        )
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
