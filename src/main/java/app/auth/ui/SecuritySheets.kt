/*
 * Lays out the security centre's settings rows and four modal sheets for a transaction PIN change:
 * PIN entry, OTP check, success and error. Every sheet passes through the private Sheet wrapper,
 * which composes nothing while its state is hidden and settled, and each entry sheet keeps its
 * typed digits in remembered local state, handing them out only on a button press. Rows report
 * taps and switch changes to callbacks; the fingerprint switch reads its checked value from stored
 * preferences instead of a parameter.
 */
package app.auth.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.StyleLocal
import prefs.PreferenceStore
import ralrevik.application.data.remote.apimanager.FingerprintStatus

/*
 * The security centre's rows and its sheets: the transaction PIN (the PIN check), the OTP that
 * confirms the change, the success and the error sheet. A sheet composes while its state is shown.
 */

/** The rows of the security centre: change PIN, fingerprint unlock, transaction PIN, password, devices. */
@Composable
fun SecurityContent(
    isDark: Boolean,
    isTransactionPinEnabled: Boolean,
    onChangePin: () -> Unit,
    onBiometricToggle: (Boolean) -> Unit,
    onTransactionPinToggle: () -> Unit,
    onChangePassword: () -> Unit,
    onManageDevices: () -> Unit,
) {
    val text = StyleLocal.current.colors.text.primary
    // Fingerprint unlock is a setting of this device (set by the fingerprint setup's dialog).
    val isBiometricEnabled = PreferenceStore.getInt("fingerprintpref") == FingerprintStatus.Valid.value
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        SecurityRow("Change PIN", text, onClick = onChangePin)
        // The switch shows the stored value read at this composition; toggling only calls
        // onBiometricToggle, so the switch changes once a later composition reads a different
        // value.
        SecurityRow("Fingerprint unlock", text, checked = isBiometricEnabled, onCheckedChange = onBiometricToggle)
        // The requested on or off value is dropped, as the callback takes no argument.
        SecurityRow("Transaction PIN", text, checked = isTransactionPinEnabled, onCheckedChange = { onTransactionPinToggle() })
        SecurityRow("Change password", text, onClick = onChangePassword)
        SecurityRow("Manage devices", text, onClick = onManageDevices)
    }
}

/**
 * One settings row and a divider under it; checked null makes a plain tappable row, otherwise a
 * switch is added. The default onClick is built from checked and onCheckedChange, so a tap
 * anywhere on a switch row flips it: checked true calls onCheckedChange(false). The three rows
 * given their own onClick keep it.
 */
@Composable
private fun SecurityRow(
    title: String,
    color: androidx.compose.ui.graphics.Color,
    checked: Boolean? = null,
    onCheckedChange: (Boolean) -> Unit = {},
    onClick: () -> Unit = { if (checked != null) onCheckedChange(!checked) },
) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp).testTag(title),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(title, color = color, fontSize = 16.sp)
        if (checked != null) Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = Modifier.testTag("$title switch"))
    }
    HorizontalDivider()
}

/**
 * A sheet counts as shown while visible or while heading to any value but Hidden, so it stays
 * composed through its open and close animations.
 */
@OptIn(ExperimentalMaterial3Api::class)
private val SheetState.shown get() = isVisible || targetValue != SheetValue.Hidden

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Sheet(sheetState: SheetState, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    // A hidden, settled sheet composes nothing, so the remembered state of its content is dropped
    // too.
    if (!sheetState.shown) return
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) { content() }
    }
}

/** The PIN that authorises a transaction PIN change; "Forgot PIN?" while it is set, and blocked after too many. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TransactionPinDialog(
    sheetState: SheetState,
    isPinBlocked: Boolean,
    onForgotPin: () -> Unit,
    onDismiss: () -> Unit,
    onSubmit: (String) -> Unit,
    isLoading: Boolean,
    isPinSet: Boolean,
    error: String?,
) = Sheet(sheetState, onDismiss) {
    // Reset each time the sheet reopens, because Sheet stops composing the content once it has
    // closed.
    var pin by remember { mutableStateOf("") }
    Text(if (isPinSet) "Enter your PIN" else "Set a PIN first", fontWeight = FontWeight.Bold, fontSize = 18.sp)
    // Only digits are kept, at most four, so "12a345" becomes "1234"; the field is masked and
    // locked while isPinBlocked.
    OutlinedTextField(
        value = pin,
        onValueChange = { value -> pin = value.filter(Char::isDigit).take(4) },
        label = { Text("PIN") },
        isError = error != null,
        supportingText = error?.let { { Text(it) } },
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        enabled = !isPinBlocked,
        modifier = Modifier.fillMaxWidth().testTag("pin input"),
    )
    if (isPinBlocked) Text("Your PIN is blocked after too many wrong attempts.", color = StyleLocal.current.colors.state.error)
    // Submit needs exactly four digits, no running check and no block; the PIN is handed out as
    // typed and the field keeps it.
    Button(onClick = { onSubmit(pin) }, enabled = !isLoading && !isPinBlocked && pin.length == 4, modifier = Modifier.fillMaxWidth()) {
        Text(if (isLoading) "Checking…" else "Submit")
    }
    if (isPinSet) TextButton(onClick = onForgotPin) { Text("Forgot PIN?") }
}

/** The OTP sent to [maskedAddress] that confirms the change, with resend. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OtpVerificationDialog(
    sheetState: SheetState,
    maskedAddress: String,
    isAttemptsExhausted: Boolean,
    isPinLoading: Boolean,
    showResend: Boolean,
    isPinSet: Boolean,
    isLoading: Boolean,
    onDismiss: () -> Unit,
    onResend: () -> Unit,
    onVerify: (String) -> Unit,
) = Sheet(sheetState, onDismiss) {
    // Same lifetime as the PIN above; Resend does not clear it.
    var otp by remember { mutableStateOf("") }
    Text("Enter the code", fontWeight = FontWeight.Bold, fontSize = 18.sp)
    Text("We sent a 6-digit code to $maskedAddress")
    OutlinedTextField(
        value = otp,
        onValueChange = { value -> otp = value.filter(Char::isDigit).take(6) },
        label = { Text("Code") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        enabled = !isAttemptsExhausted,
        modifier = Modifier.fillMaxWidth().testTag("otp input"),
    )
    if (isAttemptsExhausted) Text("Too many wrong codes. Please try again later.", color = StyleLocal.current.colors.state.error)
    // Verify needs all of: a PIN set, neither this nor the PIN check loading, attempts left and
    // six digits; a five-digit code keeps it off even when everything else holds.
    Button(
        onClick = { onVerify(otp) },
        enabled = isPinSet && !isLoading && !isPinLoading && !isAttemptsExhausted && otp.length == 6,
        modifier = Modifier.fillMaxWidth(),
    ) { Text(if (isLoading) "Verifying…" else "Verify") }
    // Resend is hidden once attempts run out, whatever showResend says.
    if (showResend && !isAttemptsExhausted) TextButton(onClick = onResend) { Text("Resend code") }
}

/** The change went through: the transaction PIN is now on or off. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SecuritySuccessDialog(sheetState: SheetState, isActive: Boolean, onDismiss: () -> Unit) = Sheet(sheetState, onDismiss) {
    Text("Transaction PIN updated", fontWeight = FontWeight.Bold, fontSize = 18.sp)
    // isActive true says a code must still be confirmed, false that the change is done; Done only
    // calls onDismiss and does not hide the sheet itself.
    Text(if (isActive) "Please confirm the code to finish." else "Your transaction PIN setting was changed.")
    Button(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text("Done") }
}

/** The change could not be made. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SecurityErrorDialog(isActive: Boolean, sheetState: SheetState, onDismissRequest: () -> Unit) = Sheet(sheetState, onDismissRequest) {
    Text("Something went wrong", fontWeight = FontWeight.Bold, fontSize = 18.sp)
    // Here isActive comes first; true blames the code check, false the PIN change, and OK and a
    // swipe-down both call onDismissRequest.
    Text(if (isActive) "The code could not be checked. Please try again." else "Your transaction PIN could not be changed. Please try again.")
    Button(onClick = onDismissRequest, modifier = Modifier.fillMaxWidth()) { Text("OK") }
}
