/*
 * Builds the titled groups of the settings screen, each as a list of MenuItem rows handed to
 * SectionGroup together with the caller's modifier. Most rows just forward a click callback from
 * the caller, while the About group and the tax-track row build their handler inside remember, so
 * it is reused across recompositions until its keys change. The rewards group is the only one
 * whose rows depend on state: flags and a status decide which rows appear, and the arguments
 * supply their tags and loading indicators.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.inapp.ViewEngineLogSupplier
import app.settings.groups.SectionGroup
import app.profile.toStatusLabel
import app.beldenor.model.BeldeNorStatus
import app.theme.StyleLocal
import app.ui.bottomsheet.AlertType
import ui.callbacks.UiCallback

/**
 * The context parameter defaults to the composition's LocalContext and keys both remembered
 * handlers, so passing a different context rebuilds them.
 */
@Composable
fun AboutSection(
    onAboutUsClick: () -> Unit,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current
) {
    // Only the third row uses a caller callback; the first two run handlers created from the
    // context.
    SectionGroup(
        title = stringResource(R.string.text_general),
        items = listOf(
            MenuItem(R.drawable.ic_settings_about, stringResource(R.string.text_general_preferences), remember(context) { ViewEngineLogSupplier(context, 16) as () -> Unit }),
            MenuItem(R.drawable.ic_network_coverage, stringResource(R.string.subtitle_check_api_status), remember(context) { FApiClient(context, 0) }),
            MenuItem(R.drawable.ic_about_backgroud, stringResource(R.string.nav_title_about), onAboutUsClick)
        ),
        modifier = modifier
    )
}

/**
 * The tax-node row is shown only when isBraveActive is true, and the tax-track row is shown unless
 * the status is BeldeNorStatus.Unavailable; with both hidden, SectionGroup gets an empty list.
 */
@Composable
fun BraveRewardsSection(
    isBraveActive: Boolean,
    isKycStatus: Boolean,
    toggleParam: Boolean?,
    showToggle: Boolean,
    beldeNorStatus: BeldeNorStatus?,
    onBraveClick: () -> Unit,
    onBeldeNorClick: (BeldeNorStatus) -> Unit,
    modifier: Modifier = Modifier
) {
    // The active tag appears only when toggleParam is exactly true; false and null both leave the
    // tax-node row untagged.
    val braveTag: Pair<String, AlertType>? = if (toggleParam == true) stringResource(R.string.value_active) to AlertType.Green else null
    // The context is only read when there is a status to label
    val beldeNorLabel = if (beldeNorStatus == null) null else beldeNorStatus.toStatusLabel(LocalContext.current)

    SectionGroup(
        title = stringResource(R.string.text_brave_rewards),
        items = buildList {
            // isKycStatus becomes this row's loading flag, not its tag.
            if (isBraveActive) add(
                MenuItem(R.drawable.ic_tax_node, stringResource(R.string.tax_node), onBraveClick, braveTag, isKycStatus)
            )
            // A null status also passes this check, giving a row with no tag whose remembered
            // handler is keyed on null; the icon switches with the current theme's dark flag.
            if (beldeNorStatus !is BeldeNorStatus.Unavailable) add(
                MenuItem(
                    icon = if (StyleLocal.localStyle.current.isDarkTheme) R.drawable.ic_track_ble else R.drawable.ic_track,
                    title = stringResource(R.string.title_tax_track),
                    onClick = remember(beldeNorStatus, onBeldeNorClick) { UiCallback(11, beldeNorStatus, onBeldeNorClick) as () -> Unit },
                    tag = beldeNorLabel,
                    isLoading = showToggle
                )
            )
        },
        modifier = modifier
    )
}

/**
 * Both rows forward the caller's callbacks directly; the pickup-titled row fires onFeesClick.
 */
@Composable
fun SupportSection(
    onSupportClick: () -> Unit,
    onFeesClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    SectionGroup(
        title = stringResource(R.string.text_support),
        items = listOf(
            MenuItem(R.drawable.ic_chatbot, stringResource(R.string.title_contact_chatbot), onSupportClick),
            MenuItem(R.drawable.ic_pick_up, stringResource(R.string.title_item_title_pickup), onFeesClick)
        ),
        modifier = modifier
    )
}

/**
 * A one-row group under the profile header string; clicking calls onLogout straight away, with no
 * confirmation step in this code.
 */
@Composable
fun LogoutSection(
    onLogout: () -> Unit,
    modifier: Modifier = Modifier
) {
    SectionGroup(
        title = stringResource(R.string.header_profile),
        items = listOf(
            MenuItem(R.drawable.ic_logout, stringResource(R.string.text_logout), onLogout)
        ),
        modifier = modifier
    )
}

/**
 * One row that forwards onLendClick, leaving tag and loading at the MenuItem defaults.
 */
@Composable
fun LendSection(
    onLendClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    SectionGroup(
        title = stringResource(R.string.title_item_list_lend),
        items = listOf(
            MenuItem(R.drawable.ic_lend, stringResource(R.string.title_text_lend), onLendClick)
        ),
        modifier = modifier
    )
}

/**
 * Groups the notifications and payment-agreement rows under the app settings title; the
 * payment-agreement row fires onSecurityClick.
 */
@Composable
fun SecuritySection(
    onNotificationClick: () -> Unit,
    onSecurityClick: () -> Unit,
    onAppearanceClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    SectionGroup(
        title = stringResource(R.string.text_app_settings),
        items = mutableListOf(
            MenuItem(R.drawable.ic_settings_notifications, stringResource(R.string.title_app_device_notifications), onNotificationClick),
            MenuItem(R.drawable.ic_paytech, stringResource(R.string.title_paytech_payment_agreement), onSecurityClick)
        ),
        modifier = modifier
    )
}
