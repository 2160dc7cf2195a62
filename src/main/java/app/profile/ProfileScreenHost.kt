package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.kyc.KycStatus
import app.profile.account.AccountViewModel
import app.settings.navigation.AccountNavEvent
import app.ui.bottomsheet.AppToolbar
import app.ui.toolbar.NavigationIcon

/**
 * The account's profile details page: the user's name, e-mail, number and country
 * ([profileViewModel], read again on opening) and where their KYC stands ([accountViewModel]).
 * With [updateEmail] the page opens on the e-mail: its row comes first and asks for one when none is
 * kept. Back goes through [handleNavigation].
 */
@Composable
fun ProfileScreenHost(
    updateEmail: Boolean,
    accountViewModel: AccountViewModel,
    profileViewModel: ProfileViewModel,
    handleNavigation: (AccountNavEvent) -> Unit,
) {
    val user by profileViewModel.user.collectAsStateWithLifecycle()
    val uiState by accountViewModel.uiState.collectAsStateWithLifecycle()
    LaunchedEffect(Unit) { profileViewModel.reload() }
    val kyc = when (uiState.userInfo?.kycStatus) {
        KycStatus.Approved -> "Verified"
        KycStatus.Pending -> "Under review"
        KycStatus.Rejected -> "Rejected"
        else -> "Not verified"
    }
    Column {
        AppToolbar(
            title = if (updateEmail) "Update e-mail" else "Profile",
            onBack = { handleNavigation(AccountNavEvent.Back) },
            navigationIcon = NavigationIcon.Drawable(app.ui.toolbar.R.drawable.ic_back),
        )
        val email = @Composable { SettingsRow("E-mail", user.email.ifEmpty { "Add your e-mail address" }) }
        if (updateEmail) email()
        SettingsRow("Name", user.name)
        if (!updateEmail) email()
        SettingsRow("Mobile number", user.e164Format)
        SettingsRow("Country", user.country)
        SettingsRow("KYC", kyc)
    }
}
