/*
 * Builds the KYC bottom sheets, each a ZBottomSheet opened with SheetValue.Forced around one
 * content block. The caller owns the SheetState and gets every user choice back through the
 * callbacks, because the sheets keep no state of their own. KycFlowSheet picks its texts and
 * callbacks from the current HvFlowRequest, while the other sheets use fixed content.
 */
package app.kyc

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.bottomsheet.BottomSheetContent
import app.ui.bottomsheet.SheetValue
import app.ui.bottomsheet.ZBottomSheet
import kyc.HvFlowRequest

@ExperimentalMaterial3Api
@Composable
fun KycFlowSheet(
    currentFlow: HvFlowRequest,
    sheetState: SheetState,
    onAutoKyc: () -> Unit,
    onManualKyc: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only HvFlowRequest.Manual takes the first resource; any other flow value falls through to
    // the second, here and in the next three choices.
    val name = if (currentFlow == HvFlowRequest.Manual) stringResource(2131952736) else stringResource(2131952770)
    val name1 = if (currentFlow == HvFlowRequest.Manual) stringResource(2131952739) else stringResource(2131952773)
    // Both bullets share a leading string and swap their trailing ones. In Manual, bullet 1 ends
    // with 2131952771 and bullet 2 with 2131952737, and the reverse holds for any other flow.
    val name2 = if (currentFlow == HvFlowRequest.Manual) {
        "${stringResource(2131952766)} ${stringResource(2131952771)}"
    } else {
        "${stringResource(2131952766)} ${stringResource(2131952737)}"
    }
    val str3 = if (currentFlow == HvFlowRequest.Manual) {
        "${stringResource(2131951839)} ${stringResource(2131952737)}"
    } else {
        "${stringResource(2131951839)} ${stringResource(2131952771)}"
    }
    ZBottomSheet(sheetState, modifier, sheetValue = SheetValue.Forced) {
        BottomSheetContent(
            drawable = 2131231572,
            title = name,
            description = name1,
            bulletPoint1 = name2,
            bulletPoint2 = str3,
            // The primary action switches to the other flow; dismissing keeps the current one.
            onClickItem = when (currentFlow) {
                HvFlowRequest.Manual -> onAutoKyc
                else -> onManualKyc
            },
            onDismiss = when (currentFlow) {
                // With Manual, onClickItem calls onAutoKyc and onDismiss calls onManualKyc, and
                // every other flow reverses the pair, so each callback is wired to one of the two
                // actions.
                HvFlowRequest.Manual -> onManualKyc
                else -> onAutoKyc
            },
            isLoading = false
        )
    }
}

@ExperimentalMaterial3Api
@Composable
fun KycInitiateSheet(
    sheetState: SheetState,
    onExit: () -> Unit,
    onInitiate: () -> Unit,
    modifier: Modifier = Modifier
) {
    ZBottomSheet(sheetState, modifier, sheetValue = SheetValue.Forced) {
        // These arguments are positional, so their order must follow BottomSheetContent's
        // parameters; isLoading is not passed, so it keeps its default.
        BottomSheetContent(
            2131231572,
            stringResource(2131952735),
            stringResource(2131952751),
            stringResource(2131952741),
            stringResource(2131952746),
            onClickItem = onInitiate,
            onDismiss = onExit
        )
    }
}

@ExperimentalMaterial3Api
@Composable
fun KycSheetPlaceholder(sheetState: SheetState, modifier: Modifier = Modifier) {
    // Content comes from SheetComposables.sheetContent instead of a BottomSheetContent, so this
    // sheet takes no callbacks.
    ZBottomSheet(sheetState, modifier, sheetValue = SheetValue.Forced, content = SheetComposables.sheetContent)
}

@ExperimentalMaterial3Api
@Composable
fun KycRetrySheet(
    sheetState: SheetState,
    onJalteRel: () -> Unit,
    onReAttempt: () -> Unit,
    modifier: Modifier = Modifier
) {
    ZBottomSheet(sheetState, modifier, sheetValue = SheetValue.Forced) {
        // The title and the second bullet use the same resource; the main action calls onJalteRel
        // and dismissing calls onReAttempt.
        BottomSheetContent(
            2131231572,
            stringResource(2131951905),
            stringResource(2131952759),
            stringResource(2131951859),
            stringResource(2131951905),
            onClickItem = onJalteRel,
            onDismiss = onReAttempt,
            isLoading = false
        )
    }
}
