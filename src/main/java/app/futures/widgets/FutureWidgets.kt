package app.futures.widgets

import ui.consent.CheckboxWithText
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.core.Outcome
import app.repository.FutureAccount
import ralrevik.application.R

/** The futures container's progress bar, in its lowered call shape. */
object Bar {
    /** A thin indeterminate bar across the top while [visible]. */
    @JvmStatic
    fun progress(changed: Int, default: Int, composer: Composer, modifier: Modifier?, visible: Boolean) {
        composer.composeOn {
            if (visible) {
                LinearProgressIndicator(modifier = (modifier ?: Modifier).fillMaxWidth().testTag("futures_progress"))
            }
        }
    }
}

/**
 * The dimmed layer behind the coach-mark sheet while [visible]: a tap outside the sheet closes the
 * coach marks ([onDismiss]); [onClick] gets taps the layer itself takes. Lowered call shape.
 */
fun CoachMarkOverlay(
    changed: Int,
    default: Int,
    composer: Composer,
    modifier: Modifier?,
    onDismiss: () -> Unit,
    onClick: () -> Unit,
    visible: Boolean,
) {
    composer.composeOn {
        if (visible) {
            Box(
                (modifier ?: Modifier).fillMaxSize().background(Color.Black.copy(alpha = 0.5f))
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        onClick()
                        onDismiss()
                    }
                    .testTag("futures_coach_overlay")
            )
        }
    }
}

/**
 * The create-account message of the futures section (lowered call shape): a user without a
 * futures account accepts the futures terms and creates one ([createUser]); while it is created a
 * spinner shows, a failure shows the server's message, and once [createUserResult] succeeds
 * [navigateToFutures] runs. [cancelable] lets the user close it ([onSelect] then opens the pair
 * picker instead); [showCoachMarks] runs after the account is created, [hideCoachMarks] before
 * the message shows. Nothing shows until the futures data [isLoaded].
 */
fun MixedMessage(
    visible: Boolean,
    cancelable: Boolean,
    createUser: () -> Unit,
    onSelect: () -> Unit,
    showCoachMarks: () -> Unit,
    hideCoachMarks: () -> Unit,
    isLoaded: Boolean,
    navigateToFutures: () -> Unit,
    createUserResult: Outcome<String, FutureAccount>?,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    composer.composeOn {
        if (visible && isLoaded) {
            var consent by rememberSaveable { mutableStateOf(false) }
            var requested by rememberSaveable { mutableStateOf(false) }
            LaunchedEffect(Unit) { hideCoachMarks() }
            LaunchedEffect(createUserResult) {
                if (requested && createUserResult is Outcome.Success) {
                    navigateToFutures()
                    showCoachMarks()
                }
            }
            AlertDialog(
                modifier = (modifier ?: Modifier).testTag("futures_create_account"),
                onDismissRequest = { if (cancelable) onSelect() },
                title = { Text(stringResource(R.string.futures_create_account_title)) },
                text = {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(stringResource(R.string.futures_create_account_message))
                        // The consent row (a check box and its label) is the first commit's ui.consent.CheckboxWithText.
                        (CheckboxWithText(R.string.futures_create_account_consent, { consent = it }, consent) as Any as @Composable () -> Unit)()
                        if (requested && createUserResult is Outcome.Failure) {
                            Text(createUserResult.message, color = Color(0xFFD32F2F))
                        }
                    }
                },
                confirmButton = {
                    if (requested && createUserResult == null) {
                        CircularProgressIndicator(modifier = Modifier.padding(8.dp))
                    } else {
                        Button(enabled = consent, onClick = { requested = true; createUser() }) {
                            Text(stringResource(R.string.futures_create_account_action))
                        }
                    }
                },
                dismissButton = {
                    if (cancelable) TextButton(onClick = onSelect) { Text(stringResource(R.string.futures_create_account_later)) }
                },
            )
        }
    }
}
