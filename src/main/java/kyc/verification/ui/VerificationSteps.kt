package kyc.verification.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.ActionButton
import status.BankStatus
import ralrevik.application.R
import theme.LocalAppTheme

/** The verification sheet's steps before the KYC: the e-mail, then the bank, and the loading body. */
@Composable
private fun Step(title: String, body: String, action: String?, onAction: () -> Unit) {
    val style = LocalAppTheme.current
    Column(
        modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, style = style.typography.title, color = style.colors.primaryText.color, textAlign = TextAlign.Center)
        Text(body, style = style.typography.body, color = style.colors.secondaryText.color, textAlign = TextAlign.Center)
        if (action != null) ActionButton(text = action, onClick = onAction, fullWidth = true)
    }
}

/** The e-mail is not verified yet: verifying it comes first. */
@Composable
fun EmailStep(navigateToVerifyEmail: () -> Unit) = Step(
    stringResource(R.string.verify_email_title), stringResource(R.string.verify_email_body),
    stringResource(R.string.verify_email_action), navigateToVerifyEmail,
)

/** The bank comes next: add one, or wait while the added one is reviewed. */
@Composable
fun BankStep(bankStatus: BankStatus, navigateToVerifyBank: () -> Unit) = when (bankStatus) {
    BankStatus.Pending -> Step(stringResource(R.string.title_verification_pending), stringResource(R.string.body_verification_pending_bank), null, navigateToVerifyBank)
    else -> Step(stringResource(R.string.verify_bank_title), stringResource(R.string.verify_bank_body), stringResource(R.string.verify_bank_action), navigateToVerifyBank)
}

/** The checks are still loading; a ticket can be raised from here if they never arrive. */
@Composable
fun LoadingContent(onRetry: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(16.dp)) {
        app.ui.loading.LoadingContent(fullScreen = false)
        TextButton(onClick = onRetry) { Text(stringResource(R.string.raise_ticket)) }
    }
}
