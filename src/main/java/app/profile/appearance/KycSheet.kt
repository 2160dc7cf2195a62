package app.profile.appearance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.kyc.KycStatus
import app.profile.toStatusColor
import app.settings.navigation.AccountNavEvent
import app.theme.StyleLocal
import app.ui.bottomsheet.StatusBanner
import app.ui.bottomsheet.ZBottomSheet
import ralrevik.application.R

/**
 * The KYC sheet in the lowered call shape: the user's [kycStatus] in its colour and the account level
 * ([flags]); while [showLoading] a spinner; unless approved or [isCollapsed], the button that starts the
 * verification through [performNav] (VerifyIdentityNavEvent). A set bit 6 of [defaultFlags] means no modifier.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
fun KycSheet(
    kycStatus: KycStatus,
    showLoading: Boolean,
    flags: Int,
    isCollapsed: Boolean,
    kycSheetState: SheetState,
    performNav: Function1<*, *>,
    modifier: Modifier?,
    composer: Composer,
    changedFlags: Int,
    defaultFlags: Int,
) {
    val mod = if (defaultFlags and (1 shl 6) != 0) Modifier else modifier ?: Modifier
    val nav = performNav as (Any?) -> Any?
    composer.composeOn { KycSheetContent(kycStatus, showLoading, flags, isCollapsed, kycSheetState, { nav(AccountNavEvent.VerifyIdentityNavEvent) }, mod) }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun KycSheetContent(
    status: KycStatus,
    showLoading: Boolean,
    level: Int,
    isCollapsed: Boolean,
    sheetState: SheetState,
    onVerify: () -> Unit,
    modifier: Modifier,
) {
    val style = StyleLocal.current
    ZBottomSheet(sheetState, modifier) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.account_level, level), style = style.typography.title, color = style.colors.text.primary)
            StatusBanner(stringResource(status.labelRes()), status.toStatusColor())
            if (showLoading) CircularProgressIndicator()
            else if (!isCollapsed && status != KycStatus.Approved) {
                Button(onVerify, Modifier.fillMaxWidth()) { Text(stringResource(R.string.account_kyc_resume)) }
            }
        }
    }
}

private fun KycStatus.labelRes(): Int = when (this) {
    KycStatus.NotStarted -> R.string.account_kyc_not_started
    KycStatus.Pending -> R.string.account_kyc_pending
    KycStatus.Rejected -> R.string.account_kyc_rejected
    KycStatus.Approved -> R.string.account_verified
}
