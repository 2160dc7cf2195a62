/*
 * Two lowered-shape entry points receive a Composer plus change and default bit masks, and hand
 * their values to private composable bodies through composeOn. ProfileHeader first settles its
 * modifier from the defaults mask, and neither entry reads its changed arguments. Each body reads
 * the theme from StyleLocal, lays out one clickable padded column, and shows a shimmer bar
 * wherever a value is not yet known. amountText and labelRes turn raw values into the text and
 * string resources that the bodies show.
 */
package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.kyc.KycStatus
import app.profile.toStatusColor
import app.theme.StyleLocal
import app.ui.bottomsheet.StatusBanner
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer
import ralrevik.application.R
import java.util.Currency
import java.util.Locale

/** The settings page's header composables, in the lowered call shape that their content lambdas call. */
object FutureMainState {

    /**
     * The balance header: [userName], and while [showBalanceDetails] the [userBalance] in [currency] (its
     * symbol when [defaultCurrencySymbol], else its code; a shimmer until the balance is known). Tapping it
     * runs [onUserLevelClick].
     */
    fun BalanceHeader(
        showBalanceDetails: Boolean,
        userName: String?,
        userBalance: Double?,
        defaultCurrencySymbol: Boolean,
        currency: String,
        onUserLevelClick: () -> Unit,
        shimmerState: ShimmerState,
        composer: Composer,
        changed: Int,
    ) = composer.composeOn {
        // The arguments pass through unchanged and in the same order, so the body gets exactly
        // what the caller gave.
        BalanceHeaderContent(showBalanceDetails, userName, userBalance, defaultCurrencySymbol, currency, onUserLevelClick, shimmerState)
    }

    /**
     * The profile header: [name] over [userSubheading], the KYC [kycStatus] (or [kycUnavailableMessage] while
     * [isKycProcessing], a shimmer in its place), and while [displayedBalance] the [balance] ([userBalanceLoading]
     * until it is known). Tapping the header runs [onClick], the status [onUserLevelClick]. A set bit 8 of
     * [defaults] means no modifier.
     */
    fun ProfileHeader(
        name: String,
        userSubheading: String,
        kycStatus: KycStatus,
        isKycProcessing: Boolean,
        userBalanceLoading: String,
        displayedBalance: Boolean,
        onClick: () -> Unit,
        onUserLevelClick: () -> Unit,
        modifier: Modifier?,
        balance: Double?,
        kycUnavailableMessage: String,
        kycBannerShimmerState: ShimmerState,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // The `and` binds tighter than `!=`, so this tests (defaults and 256) != 0. For example,
        // defaults = 256 gives a plain Modifier even when one was passed, and defaults = 0 with a
        // null modifier also gives a plain Modifier.
        val mod = if (defaults and (1 shl 8) != 0) Modifier else modifier ?: Modifier
        composer.composeOn {
            ProfileHeaderContent(
                name, userSubheading, kycStatus, isKycProcessing, userBalanceLoading, displayedBalance, onClick,
                onUserLevelClick, mod, balance, kycUnavailableMessage, kycBannerShimmerState,
            )
        }
    }
}

/**
 * Builds the unit, a space and the amount grouped with two decimals, for example "USD", 1234.5 and
 * symbol true give "$ 1,234.50".
 */
private fun amountText(amount: Double, currency: String, symbol: Boolean): String {
    // Currency.getInstance throws on a code it does not know, and runCatching then falls back to
    // the raw code, so an unknown currency still shows as its code.
    val unit = if (symbol) runCatching { Currency.getInstance(currency).getSymbol(Locale.US) }.getOrDefault(currency) else currency
    // Locale.US keeps the comma grouping and the dot decimal whatever the device's locale is.
    return unit + " " + String.format(Locale.US, "%,.2f", amount)
}

@Composable
private fun BalanceHeaderContent(
    showBalanceDetails: Boolean,
    userName: String?,
    userBalance: Double?,
    defaultCurrencySymbol: Boolean,
    currency: String,
    onUserLevelClick: () -> Unit,
    shimmerState: ShimmerState,
) {
    val style = StyleLocal.current
    // The whole column is the tap target for onUserLevelClick. The padding comes after clickable,
    // so the padded area also reacts to taps.
    Column(Modifier.fillMaxWidth().clickable(onClick = onUserLevelClick).padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Both a null and an empty name leave out the title line, so the column may start with the
        // balance label.
        if (!userName.isNullOrEmpty()) Text(userName, style = style.typography.title, color = style.colors.text.primary)
        if (showBalanceDetails) {
            Text(stringResource(R.string.total_balance), style = style.typography.body, color = style.colors.text.secondary)
            if (userBalance == null) {
                // An empty Row half the width and 24dp high carries the shimmer in place of the
                // amount until userBalance is non-null.
                Row(Modifier.fillMaxWidth(0.5f).height(24.dp).shimmer(state = shimmerState)) {}
            } else {
                Text(amountText(userBalance, currency, defaultCurrencySymbol), style = style.typography.amount, color = style.colors.text.primary)
            }
        }
    }
}

@Composable
private fun ProfileHeaderContent(
    name: String,
    userSubheading: String,
    kycStatus: KycStatus,
    isKycProcessing: Boolean,
    userBalanceLoading: String,
    displayedBalance: Boolean,
    onClick: () -> Unit,
    onUserLevelClick: () -> Unit,
    modifier: Modifier,
    balance: Double?,
    kycUnavailableMessage: String,
    kycBannerShimmerState: ShimmerState,
) {
    val style = StyleLocal.current
    // The caller's modifier comes first, so its settings apply before the full width, the click
    // and the padding are added.
    Column(modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(name, style = style.typography.title, color = style.colors.text.primary)
        if (userSubheading.isNotEmpty()) Text(userSubheading, style = style.typography.body, color = style.colors.text.secondary)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // While processing, a 40%-wide shimmer stands in for the banner, and
            // kycUnavailableMessage is shown beside it only when it is non-empty.
            if (isKycProcessing) {
                Row(Modifier.fillMaxWidth(0.4f).height(20.dp).shimmer(state = kycBannerShimmerState)) {}
                if (kycUnavailableMessage.isNotEmpty()) Text(kycUnavailableMessage, style = style.typography.label, color = style.colors.text.secondary)
            } else {
                // The banner has its own tap handler, onUserLevelClick, which is separate from the
                // header's onClick.
                StatusBanner(stringResource(kycStatus.labelRes()), kycStatus.toStatusColor(), onClick = onUserLevelClick)
            }
        }
        if (displayedBalance) {
            // A null balance shows the userBalanceLoading text instead of a shimmer, and a known
            // balance is formatted without any currency unit.
            Text(
                if (balance == null) userBalanceLoading else String.format(Locale.US, "%,.2f", balance),
                style = style.typography.amount,
                color = style.colors.text.primary,
            )
        }
    }
}

/**
 * The when has no else branch, so a new KycStatus value will not compile until it gets a label
 * here.
 */
private fun KycStatus.labelRes(): Int = when (this) {
    KycStatus.NotStarted -> R.string.account_kyc_not_started
    KycStatus.Pending -> R.string.account_kyc_pending
    KycStatus.Rejected -> R.string.account_kyc_rejected
    KycStatus.Approved -> R.string.account_verified
}
