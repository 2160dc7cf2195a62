/*
 * Collects a six-digit one-time code, inline or in a modal bottom sheet, and reports it the moment
 * the sixth digit arrives. The typed text lives in remembered local state; the caller sees only
 * full codes through onDone and resend taps through onResend, and drives the loading, error and
 * enabled flags. The two extra overloads turn a defaults bit mask into the normal arguments.
 */
package app.auth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.theme.StyleLocal
import app.ui.bottomsheet.TextComponents

/**
 * The OTP step: the 6-digit code sent to [mobileNo]; a full code goes to [onDone], "Resend code"
 * to [onResend] (shown while [isVisible]), the back arrow to [onBackClick]. [isError] marks a
 * refused code; the field takes input while [isEnabled] and not [isLoading]; [showKeyboard] focuses it.
 */
@Composable
fun OtpScreen(
    mobileNo: String,
    isEnabled: Boolean,
    isLoading: Boolean,
    isVisible: Boolean,
    isError: Boolean,
    onResend: () -> Unit,
    onBackClick: () -> Unit,
    onDone: (String) -> Unit,
    showKeyboard: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // The caller never sees partial input; only Resend clears it while the screen stays composed.
    var code by remember { mutableStateOf("") }
    val focus = remember { FocusRequester() }
    val style = StyleLocal.current
    Column(modifier.fillMaxWidth().padding(bottom = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        TextComponents(title = "Enter the code", onBackClick = onBackClick)
        Text("We sent a 6-digit code to $mobileNo", Modifier.padding(horizontal = 16.dp), color = style.colors.text.secondary)
        // onValueChange keeps digits only and cuts at six, so pasting "12a3456789" leaves "123456"
        // and calls onDone; each later edit that still leaves six digits calls it again.
        OutlinedTextField(
            value = code,
            onValueChange = { value ->
                code = value.filter(Char::isDigit).take(6)
                if (code.length == 6) onDone(code)
            },
            enabled = isEnabled && !isLoading,
            isError = isError,
            supportingText = if (isError) ({ Text("The code is wrong or has expired") }) else null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).focusRequester(focus).testTag("otp code"),
        )
        // Text only; the field is already disabled by isLoading.
        if (isLoading) Text("Verifying…", Modifier.padding(horizontal = 16.dp), color = style.colors.text.secondary)
        // Clearing first means a code typed after a resend starts from empty and reaches onDone
        // again at six digits.
        if (isVisible) TextButton(onClick = { code = ""; onResend() }, modifier = Modifier.padding(horizontal = 8.dp)) { Text("Resend code") }
    }
    // Keyed on Unit, so focus is asked for once each time this condition becomes true, not on
    // every recomposition; runCatching swallows any exception requestFocus throws.
    if (showKeyboard && isEnabled) LaunchedEffect(Unit) { runCatching { focus.requestFocus() } }
}

/** [OtpScreen] in a bottom sheet, composed while [sheetState] is shown; dismissing it is [onBackClick]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OtpBottomSheet(
    sheetState: SheetState,
    mobileNo: String,
    isEnabled: Boolean,
    isLoading: Boolean,
    isVisible: Boolean,
    isError: Boolean,
    showKeyboard: Boolean,
    onBackClick: () -> Unit,
    onResend: () -> Unit,
    onDone: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // While the sheet is hidden and not heading anywhere else, nothing is composed; during its
    // open and close animations it is.
    if (!sheetState.isVisible && sheetState.targetValue == androidx.compose.material3.SheetValue.Hidden) return
    // Swipe-down or a scrim tap calls onBackClick, like the back arrow; OtpScreen gets no
    // modifier, so modifier applies to the sheet alone.
    ModalBottomSheet(onDismissRequest = onBackClick, sheetState = sheetState, modifier = modifier) {
        OtpScreen(mobileNo, isEnabled, isLoading, isVisible, isError, onResend, onBackClick, onDone, showKeyboard)
    }
}

/** [OtpScreen] in its lowered call shape (OtpScreenLambda's restart); bit 8 of [defaults] is no keyboard choice, bit 9 no modifier. */
@JvmName("OtpScreenLowered")
fun OtpScreen(
    mobileNo: String, isEnabled: Boolean, isLoading: Boolean, isVisible: Boolean, isError: Boolean,
    onResend: () -> Unit, onBackClick: () -> Unit, onDone: (String) -> Unit, showKeyboard: Boolean, modifier: Modifier?,
    composer: Composer, changed: Int, defaults: Int,
) = composer.composeOn {
    // showKeyboard is forced true when bit 8 is set, and modifier becomes Modifier when bit 9 is
    // set or it is null; changed is not read. E.g. defaults 0x300 gives a keyboard and the default
    // modifier whatever was passed.
    OtpScreen(
        mobileNo, isEnabled, isLoading, isVisible, isError, onResend, onBackClick, onDone,
        showKeyboard = if (defaults and (1 shl 8) != 0) true else showKeyboard,
        modifier = if (defaults and (1 shl 9) != 0 || modifier == null) Modifier else modifier,
    )
}

/** [OtpBottomSheet] in its lowered call shape (OtpSheetLambda's restart); bit 10 of [defaults] is no modifier. */
@OptIn(ExperimentalMaterial3Api::class)
@JvmName("OtpBottomSheetLowered")
fun OtpBottomSheet(
    sheetState: SheetState, mobileNo: String, isEnabled: Boolean, isLoading: Boolean, isVisible: Boolean, isError: Boolean,
    showKeyboard: Boolean, onBackClick: () -> Unit, onResend: () -> Unit, onDone: (String) -> Unit, modifier: Modifier?,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = composer.composeOn {
    // Only bit 10 is read: set, or a null modifier, gives Modifier; showKeyboard passes as given
    // and both changed words are unused.
    OtpBottomSheet(
        sheetState, mobileNo, isEnabled, isLoading, isVisible, isError, showKeyboard, onBackClick, onResend, onDone,
        modifier = if (defaults and (1 shl 10) != 0 || modifier == null) Modifier else modifier,
    )
}
