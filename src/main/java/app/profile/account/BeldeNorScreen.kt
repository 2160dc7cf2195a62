package app.profile.account

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.core.LocalAppConfig
import app.core.openUrl
import app.core.toBooleanOrFalse
import progress.Progress
import app.kyc.KycInfo
import app.kyc.KycStatus
import app.profile.banner.KycBanner
import app.profile.banner.LoginButton
import app.profile.sections.AboutSection
import app.profile.sections.AppSettingsSection
import app.profile.sections.BalanceSection
import app.profile.sections.LegalSection
import app.profile.sections.LogoutSection
import app.profile.sections.ProfileHeader
import app.profile.sections.SocialSection
import app.profile.sections.SupportSection
import app.profile.sections.TaxReportBanner
import app.profile.sections.TaxSection
import app.profile.sections.TradingSection
import app.settings.navigation.AccountNavEvent
import app.ui.actions.BeldeNorUiState
import app.ui.bottomsheet.VerticalSpacer
import app.profile.banner.KycType

/**
 * Builds the scrolling account screen from uiState and beldeNorUiState, and turns each tap into an
 * AccountNavEvent passed to navigate, except social links, which open directly. isActiveSession
 * decides whether the header, tax section and logout show, or the login button instead.
 */
@Composable
fun BeldeNorScreen(
    uiState: HomeUiState,
    beldeNorUiState: BeldeNorUiState,
    navigate: (AccountNavEvent) -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    context: Context = LocalContext.current,
) {

    // One spacing value serves as the gap between sections in both columns, the horizontal inset,
    // the login button's top padding and the trailing spacer.
    val paddingLarge = 16.dp
    // userInfo, kycInfo and config may each be null, so every read below goes through safe calls
    // with a fallback.
    val user = uiState.userInfo
    val kyc = uiState.kycInfo
    val config = uiState.config
    // Only this outer column scrolls; the header sits outside the padded inner column, so it spans
    // the full width while the rest is inset.
    Column(
        modifier = modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(paddingLarge),
    ) {
        if (uiState.isActiveSession) {
            val status = kyc?.status ?: KycStatus.NotStarted
            // Without KYC info the status falls back to NotStarted. verified is true if the user
            // flag is set or KYC is Approved. A missing name or address becomes an empty string,
            // and a missing fee amount is passed as -1.0.
            ProfileHeader(
                name = user?.name ?: "",
                address = user?.address() ?: "",
                status = status,
                verified = (user?.verified.toBooleanOrFalse() || status is KycStatus.Approved),
                currency = uiState.feeData?.fiat,
                connected = config?.features?.connectedEnabled.toBooleanOrFalse(),
                onClickEdit = { navigate(AccountNavEvent.Edit) },
                onClickDetailed = { navigate(AccountNavEvent.View) },
                feeRate = uiState.feeData?.amount ?: -1.0
            )
        }

        Column(
            modifier = Modifier.padding(horizontal = paddingLarge),
            verticalArrangement = Arrangement.spacedBy(paddingLarge),
        ) {
            // This is the inverse of the session checks for the header and logout, so a signed-out
            // user sees the login button and a signed-in user sees logout.
            if (!uiState.isActiveSession) {
                LoginButton(
                    onClick = { navigate(AccountNavEvent.Login) },
                    modifier = Modifier.padding(top = paddingLarge),
                )
            }

            if (kyc != null) {
                // Approved is filtered out here. Given toTypeUi, type is then never null: a custom
                // message gives Custom, and the other three statuses each map to a banner. The
                // visible condition therefore holds whenever this branch runs.
                if (kyc.status != KycStatus.Approved) {
                    val type = kyc.toTypeUi()
                    AnimatedVisibility(visible = type != null) {
                        KycBanner(
                            type = type!!,
                            onClick = { navigate(AccountNavEvent.Kyc) },
                            onLongClick = { navigate(AccountNavEvent.KycDetails) },
                            onDetailClick = { navigate(AccountNavEvent.KycSupport) },
                            onReadMoreClick = { navigate(AccountNavEvent.KycInfo) },
                        )
                    }
                }
            }

            // The balance section shows whether or not a session is active. Its currency comes
            // from LocalAppConfig, not from uiState's config or feeData.
            BalanceSection(
                amount = uiState.fiatBalance,
                currency = LocalAppConfig.current.currency.code,
                level = user?.level,
                onDepositClick = { navigate(AccountNavEvent.Deposit) },
                onWithdrawClick = { navigate(AccountNavEvent.Withdraw) },
                onHistoryClick = { navigate(AccountNavEvent.History) },
                onCopyClick = { navigate(AccountNavEvent.Copy) },
            )

            // taxReportEnabled must be exactly true, so null or a missing feature set hides the
            // banner. The user-controlled hidden flag overrides it, and no session check applies.
            if (config?.features?.taxReportEnabled == true && !uiState.isTaxReportHidden) {
                TaxReportBanner(
                    onClick = { navigate(AccountNavEvent.TaxReport) },
                )
            }

            // The section appears if either flag is on, but "enabled" follows taxEnabled alone, so
            // with only beldeNorEnabled set it shows with enabled false.
            if (config?.features?.taxEnabled.toBooleanOrFalse() ||
                config?.features?.beldeNorEnabled.toBooleanOrFalse()
            ) {
                // Even with a flag on, the tax section needs an active session.
                if (uiState.isActiveSession) {
                    AnimatedVisibility(visible = true) {
                        // Two separate progress states drive the spinners: taxState feeds loading,
                        // and beldeNorUiState.state feeds nodeLoading. The opt-in toggle sends
                        // TaxOptIn carrying the new value rather than toggling anything locally.
                        TaxSection(
                            enabled = uiState.config?.features?.taxEnabled.toBooleanOrFalse(),
                            loading = uiState.taxState is Progress.Loading,
                            optIn = uiState.taxOptIn,
                            nodeLoading = beldeNorUiState.state is Progress.Loading,
                            details = beldeNorUiState.details,
                            onClick = { navigate(AccountNavEvent.Tax) },
                            onOptInChange = { enabled -> navigate(AccountNavEvent.TaxOptIn(enabled)) },
                        )
                    }
                }
            }

            TradingSection(
                onOrderHistoryClick = { navigate(AccountNavEvent.OrderHistoryNavEvent) },
                onFiatPaymentClick = { navigate(AccountNavEvent.FiatPaymentNavEvent) },
                onFeesClick = { navigate(AccountNavEvent.FeesNavEvent) },
                onLendClick = { navigate(AccountNavEvent.LendNavEvent) },
            )
            AppSettingsSection(
                onSecurityClick = { navigate(AccountNavEvent.SecurityCentreNavEvent) },
                onNotificationClick = { navigate(AccountNavEvent.NotificationNavEvent) },
                onAppearanceClick = { navigate(AccountNavEvent.OpenAppearanceNavEvent) },
                onClearDataClick = { navigate(AccountNavEvent.ClearDataNavEvent) },
            )
            SupportSection(
                onHelpClick = { navigate(AccountNavEvent.Help) },
                onContactClick = { navigate(AccountNavEvent.Contact) },
            )
            AboutSection(
                onAboutClick = { navigate(AccountNavEvent.About) },
                onTermsClick = { navigate(AccountNavEvent.Terms) },
                onPrivacyClick = { navigate(AccountNavEvent.Privacy) },
            )
            LegalSection(
                onClick = { navigate(AccountNavEvent.Legal) },
            )
            // Social links are the one callback that skips navigate and opens the URL through the
            // composition's Context.
            SocialSection(
                onLinkClick = { url -> context.openUrl(url) },
                onShareClick = { navigate(AccountNavEvent.ShareAppNavEvent) },
            )
            if (uiState.isActiveSession) {
                LogoutSection(
                    onLogoutClick = { navigate(AccountNavEvent.Logout) },
                )
            }
            // The spacer adds bottom room after the last section on top of the spacedBy gap, so
            // the final item is not flush with the scroll end.
            VerticalSpacer(paddingLarge)
        }
    }
}

// Maps the KYC info to the banner shown on the profile; no banner once approved.
fun KycInfo.toTypeUi(): KycType? =
    if (hasCustomMessage) {
        // A custom message takes priority over every status, Approved included, so toTypeUi
        // returns null only when there is no custom message and the status is Approved.
        KycType.Custom(message)
    } else {
        when (status) {
            // NotStarted is split by isStarted(): a flow that has begun but not been submitted
            // shows Resume, otherwise Start.
            KycStatus.NotStarted -> if (isStarted()) KycType.Resume else KycType.Start
            KycStatus.Pending -> KycType.Pending
            KycStatus.Rejected -> KycType.Rejected
            KycStatus.Approved -> null
        }
    }
