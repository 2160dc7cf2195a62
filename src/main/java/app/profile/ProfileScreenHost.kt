package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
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
 * kept. Back goes through [handleNavigation]. Tapping the name or the e-mail edits both
 * ([AccountViewModel.updateUserDetails]); the page shows the user's status as the server last
 * reported it ([AccountViewModel.refreshStatus], read on opening).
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
    LaunchedEffect(Unit) {
        profileViewModel.reload()
        accountViewModel.refreshStatus()
    }
    var editing by remember { mutableStateOf(false) }
    val name = uiState.userInfo?.name?.takeIf { it.isNotBlank() } ?: user.name
    val shownEmail = uiState.userInfo?.email?.takeIf { it.isNotBlank() } ?: user.email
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
        val email = @Composable { SettingsRow("E-mail", shownEmail.ifEmpty { "Add your e-mail address" }) { editing = true } }
        if (updateEmail) email()
        SettingsRow("Name", name) { editing = true }
        if (!updateEmail) email()
        SettingsRow("Mobile number", user.e164Format)
        SettingsRow("Country", user.country)
        SettingsRow("KYC", kyc)
    }
    if (editing) {
        var newName by remember { mutableStateOf(name) }
        var newEmail by remember { mutableStateOf(shownEmail) }
        AlertDialog(
            onDismissRequest = { editing = false },
            title = { Text("Edit profile") },
            text = {
                Column {
                    OutlinedTextField(newName, { newName = it }, label = { Text("Name") }, modifier = Modifier.testTag("name input"))
                    OutlinedTextField(newEmail, { newEmail = it }, label = { Text("E-mail") }, modifier = Modifier.testTag("email input"))
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    editing = false
                    accountViewModel.updateUserDetails(newName.trim(), newEmail.trim())
                }) { Text("Save") }
            },
            dismissButton = { TextButton(onClick = { editing = false }) { Text("Cancel") } },
        )
    }
}
