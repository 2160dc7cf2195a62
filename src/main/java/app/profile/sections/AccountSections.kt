package app.profile.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.kyc.KycStatus
import app.settings.MenuItem
import app.settings.SectionGroup
import app.theme.StyleLocal
import app.ui.bottomsheet.AlertType
import app.ui.bottomsheet.StatusBanner
import app.ui.bottomsheet.ZCard
import ralrevik.application.R
import status.TaxNodeStatus
import java.util.Locale

/**
 * The account home's header: the user's [name] and [address], their KYC [status] (or "verified"),
 * the Tax Node connection when [connected], and the trading fee ([feeRate] percent, in [currency];
 * none below 0). Tapping it opens the details ([onClickDetailed]); its edit button the profile editor.
 */
@Composable
fun ProfileHeader(
    name: String,
    address: String,
    status: KycStatus,
    verified: Boolean,
    currency: String?,
    connected: Boolean,
    onClickEdit: () -> Unit,
    onClickDetailed: () -> Unit,
    feeRate: Double,
    modifier: Modifier = Modifier,
) {
    val style = StyleLocal.current
    Row(
        modifier.fillMaxWidth().clickable(onClick = onClickDetailed).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(name, style = style.typography.title, color = style.colors.text.primary)
            if (address.isNotEmpty()) Text(address, style = style.typography.bodySmall, color = style.colors.text.secondary)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (verified) StatusBanner(stringResource(R.string.account_verified), AlertType.Green)
                else StatusBanner(stringResource(status.labelRes()), status.alertType())
                if (connected) StatusBanner(stringResource(R.string.account_node_connected), AlertType.Blue)
            }
            if (feeRate >= 0) {
                val rate = String.format(Locale.US, "%.2f", feeRate)
                Text(
                    if (currency.isNullOrEmpty()) stringResource(R.string.account_fee_rate, rate)
                    else stringResource(R.string.account_fee_rate_in, rate, currency),
                    style = style.typography.bodySmall,
                    color = style.colors.text.secondary,
                )
            }
        }
        TextButton(onClick = onClickEdit) { Text(stringResource(R.string.account_edit)) }
    }
}

private fun KycStatus.labelRes(): Int = when (this) {
    KycStatus.NotStarted -> R.string.account_kyc_not_started
    KycStatus.Pending -> R.string.account_kyc_pending
    KycStatus.Rejected -> R.string.account_kyc_rejected
    KycStatus.Approved -> R.string.account_verified
}

private fun KycStatus.alertType(): AlertType = when (this) {
    KycStatus.NotStarted -> AlertType.Gray
    KycStatus.Pending -> AlertType.Yellow
    KycStatus.Rejected -> AlertType.Red
    KycStatus.Approved -> AlertType.Green
}

/**
 * The fiat balance card: [amount] in [currency] (a dash while below 0, not loaded), the account
 * [level] when known, deposit, withdraw and history buttons and a copy of the account id.
 */
@Composable
fun BalanceSection(
    amount: Double,
    currency: String,
    level: Int?,
    onDepositClick: () -> Unit,
    onWithdrawClick: () -> Unit,
    onHistoryClick: () -> Unit,
    onCopyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val style = StyleLocal.current
    ZCard(modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.total_balance), Modifier.weight(1f), color = style.colors.text.secondary)
                if (level != null) StatusBanner(stringResource(R.string.account_level, level), AlertType.Blue)
            }
            Text(
                if (amount < 0) "$currency --" else "$currency " + String.format(Locale.US, "%,.2f", amount),
                style = style.typography.amount,
                color = style.colors.text.primary,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = onDepositClick, modifier = Modifier.weight(1f)) { Text(stringResource(R.string.futures_deposit)) }
                OutlinedButton(onClick = onWithdrawClick, modifier = Modifier.weight(1f)) { Text(stringResource(R.string.account_withdraw)) }
            }
            Row {
                TextButton(onClick = onHistoryClick) { Text(stringResource(R.string.history)) }
                TextButton(onClick = onCopyClick) { Text(stringResource(R.string.account_copy_id)) }
            }
        }
    }
}

/** The banner that offers the user's tax report. */
@Composable
fun TaxReportBanner(onClick: () -> Unit, modifier: Modifier = Modifier) {
    StatusBanner(stringResource(R.string.account_tax_report_ready), AlertType.GradientGreen, modifier.fillMaxWidth(), onClick = onClick)
}

/**
 * The tax section: the Tax Node row (its connection [details], a shimmer while [nodeLoading]) and
 * the tax reporting opt-in switch ([optIn]; off while not [enabled] or while the change is [loading]).
 */
@Composable
fun TaxSection(
    enabled: Boolean,
    loading: Boolean,
    optIn: Boolean,
    nodeLoading: Boolean,
    details: TaxNodeStatus,
    onClick: () -> Unit,
    onOptInChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val style = StyleLocal.current
    val connected = details == TaxNodeStatus.ConnectedStatus
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SectionGroup(
            stringResource(R.string.account_section_tax),
            listOf(
                MenuItem(
                    R.drawable.ic_percent,
                    stringResource(R.string.screen_tax_node_title),
                    onClick,
                    stringResource(if (connected) R.string.beldenor_connected_title else R.string.beldenor_disconnected_title) to
                        (if (connected) AlertType.Green else AlertType.Gray),
                    nodeLoading,
                )
            ),
        )
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.account_tax_opt_in), Modifier.weight(1f), color = style.colors.text.primary)
            Switch(checked = optIn, onCheckedChange = onOptInChange, enabled = enabled && !loading)
        }
    }
}

/** The app's settings: the security centre, notifications, the appearance (theme) and clearing the app's data. */
@Composable
fun AppSettingsSection(
    onSecurityClick: () -> Unit,
    onNotificationClick: () -> Unit,
    onAppearanceClick: () -> Unit,
    onClearDataClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SectionGroup(
        stringResource(R.string.text_app_settings),
        listOf(
            MenuItem(R.drawable.ic_paytech, stringResource(R.string.title_paytech_payment_agreement), onSecurityClick),
            MenuItem(R.drawable.ic_settings_notifications, stringResource(R.string.title_app_device_notifications), onNotificationClick),
            MenuItem(R.drawable.ic_settings_about, stringResource(R.string.appearance_title), onAppearanceClick),
            MenuItem(R.drawable.ic_document_outlined, stringResource(R.string.account_clear_data), onClearDataClick),
        ),
        modifier,
    )
}

/** Trading: the order history, fiat deposits and withdrawals, the fees and lending. */
@Composable
fun TradingSection(
    onOrderHistoryClick: () -> Unit,
    onFiatPaymentClick: () -> Unit,
    onFeesClick: () -> Unit,
    onLendClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SectionGroup(
        stringResource(R.string.account_section_trading),
        listOf(
            MenuItem(R.drawable.ic_document_outlined, stringResource(R.string.order_history), onOrderHistoryClick),
            MenuItem(R.drawable.ic_percent, stringResource(R.string.account_fiat_payments), onFiatPaymentClick),
            MenuItem(R.drawable.ic_pick_up, stringResource(R.string.title_item_title_pickup), onFeesClick),
            MenuItem(R.drawable.ic_lend, stringResource(R.string.title_text_lend), onLendClick),
        ),
        modifier,
    )
}

/** Help and contacting support. */
@Composable
fun SupportSection(onHelpClick: () -> Unit, onContactClick: () -> Unit, modifier: Modifier = Modifier) {
    SectionGroup(
        stringResource(R.string.account_section_support),
        listOf(
            MenuItem(R.drawable.ic_support, stringResource(R.string.account_help), onHelpClick),
            MenuItem(R.drawable.ic_message_info, stringResource(R.string.account_contact), onContactClick),
        ),
        modifier,
    )
}

/** About us, the terms of use and the privacy policy. */
@Composable
fun AboutSection(onAboutClick: () -> Unit, onTermsClick: () -> Unit, onPrivacyClick: () -> Unit, modifier: Modifier = Modifier) {
    SectionGroup(
        stringResource(R.string.account_section_about),
        listOf(
            MenuItem(R.drawable.ic_info, stringResource(R.string.about_us_title), onAboutClick),
            MenuItem(R.drawable.ic_document_outlined, stringResource(R.string.terms_of_use), onTermsClick),
            MenuItem(R.drawable.ic_auth_required, stringResource(R.string.privacy_policy), onPrivacyClick),
        ),
        modifier,
    )
}

/** The legal page (licences and disclosures). */
@Composable
fun LegalSection(onClick: () -> Unit, modifier: Modifier = Modifier) {
    SectionGroup(
        stringResource(R.string.account_section_legal),
        listOf(MenuItem(R.drawable.ic_document_outlined, stringResource(R.string.account_legal), onClick)),
        modifier,
    )
}

/** The exchange's pages to follow, each handed to [onLinkClick] with its address, and sharing the app ([onShareClick]). */
@Composable
fun SocialSection(onLinkClick: (String) -> Unit, onShareClick: () -> Unit, modifier: Modifier = Modifier) {
    SectionGroup(
        stringResource(R.string.account_section_social),
        listOf(
            MenuItem(R.drawable.ic_message_info, stringResource(R.string.account_social_blog), { onLinkClick(BLOG_URL) }),
            MenuItem(R.drawable.ic_user_new, stringResource(R.string.account_social_community), { onLinkClick(COMMUNITY_URL) }),
            MenuItem(R.drawable.ic_user_new, stringResource(R.string.about_share_app), onShareClick),
        ),
        modifier,
    )
}

private const val BLOG_URL = "https://exchange.example/blog"
private const val COMMUNITY_URL = "https://exchange.example/community"

/** Logging out. */
@Composable
fun LogoutSection(onLogoutClick: () -> Unit, modifier: Modifier = Modifier) {
    SectionGroup(
        stringResource(R.string.account_section_session),
        listOf(MenuItem(R.drawable.ic_back, stringResource(R.string.logout), onLogoutClick)),
        modifier,
    )
}
