/*
 * Builds a bottom-sheet body for entering a masked code of length 4: a header, the field, a status
 * row with a button, an optional count alert and an error alert. ConfirmTransactionSheet wraps
 * this body in ZBottomSheetNoBar and maps its own inputs onto it. Its showError seeds the field's
 * checked state, !confirmed drives the error alert, onForget backs the button and onBackClick
 * backs the header. The checked state is local, and only the field can clear it, through
 * onDisable. SheetHideEffect hides a sheet and has to run inside a coroutine.
 */
package app.auth.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.coin.validator
import app.ui.icons.CardIconPainter as CardIcon
import app.ui.icons.CardIcon as CardIconPainter
import app.textfield.AppTextField
import app.theme.StyleLocal
import app.ui.bottomsheet.AlertDialog
import app.ui.bottomsheet.ButtonSize
import app.ui.bottomsheet.PrimaryButton
import app.ui.bottomsheet.SnackbarType
import app.ui.bottomsheet.TextComponents
import app.ui.bottomsheet.VerticalSpacer
import app.ui.bottomsheet.ZBottomSheetNoBar

@Composable
fun OngoingTransactionContent(
    initialChecked: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    showError: Boolean,
    isLoading: Boolean,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    count: Int? = null,
) {
    val safeCount = count.validator()
    // The validated count decides isSafe. A value of at most 1 makes the count alert an Error with
    // a description; for example, 3 makes it an Info with an empty message.
    val isSafe = safeCount <= 1
    // Controls whether the code field is usable; re-seeded whenever initialChecked changes
    val checkedState = remember(initialChecked) { mutableStateOf(initialChecked) }
    // This is the shared horizontal and top inset for the field and both alerts.
    val titlePaddingDp = 16.dp
    // This is the gap between the status area and the button, and also the spacing at the bottom
    // of the column.
    val indentSpacing = 12.dp

    // imePadding lifts the whole column above the on-screen keyboard, so the field and button stay
    // visible while typing.
    Column(
        modifier = modifier.imePadding(),
    ) {
        // The header's back action calls onConfirm, which ConfirmTransactionSheet fills with its
        // onBackClick.
        TextComponents(
            title = stringResource(2131953173),
            alternate = true,
            onBackClick = onConfirm,
        )

        // Editing needs both the checked state and no load in progress; if either one is false,
        // the field is disabled.
        val isFieldEnabled = checkedState.value && !isLoading
        // onDone forwards the entered text to onValueChange. onDisable clears checkedState, which
        // disables the field and hides the warning hint until initialChecked changes and remember
        // seeds the state again.
        AppTextField(
            enabled = isFieldEnabled,
            length = 4,
            onDone = onValueChange,
            alternateColor = true,
            onDisable = { checkedState.value = false },
            modifier = Modifier.padding(horizontal = titlePaddingDp).padding(top = titlePaddingDp),
            isRequired = true,
            placeholder = stringResource(2131953164),
            masked = true,
        )

        // The status area on the left takes the remaining width through weight(1f), and the button
        // sits at the end, 12 dp after it.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = titlePaddingDp).padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(indentSpacing, Alignment.End),
        ) {
            // Crossfades between a progress line (an icon plus a caption) while loading and the
            // hint that depends on checkedState otherwise.
            Crossfade(
                targetState = isLoading,
                modifier = Modifier.weight(1f),
                label = "",
            ) { loading ->
                if (loading) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        CardIcon(icon = CardIconPainter.Resource(2131231636), size = 20.dp)
                        Text(
                            text = stringResource(2131953734),
                            color = StyleLocal.localStyle.current.colors.text.secondary(),
                            style = StyleLocal.localStyle.current.typography.caption,
                        )
                    }
                } else {
                    // The hint fades in and out with checkedState; because it sits inside the
                    // Crossfade, it can appear only while isLoading is false.
                    AnimatedVisibility(
                        visible = checkedState.value,
                        content = ConfirmSheetSingletons.confirmTitleLambda,
                    )
                    // Keeps the row height while the hint is hidden
                    if (!checkedState.value) {
                        Text(
                            text = " ",
                            style = StyleLocal.localStyle.current.typography.caption,
                        )
                    }
                }
            }

            // Calls onDismiss (onForget from ConfirmTransactionSheet) and is disabled while
            // loading; its label is uppercased at runtime from the resource.
            PrimaryButton(
                text = stringResource(2131953175).uppercase(),
                onClick = onDismiss,
                size = ButtonSize.Small,
                enabled = !isLoading,
            )
        }

        // The count alert appears only when a count is passed, and its kind and message follow
        // isSafe.
        AnimatedVisibility(
            visible = count != null,
            modifier = modifier.padding(horizontal = titlePaddingDp).padding(top = titlePaddingDp),
        ) {
            // The label joins the validated number with the plural form that the resource defines
            // for that same quantity.
            val countLabel = "${count.validator()} ${pluralStringResource(2131820547, count.validator())}"
            // A description is shown only in the isSafe case; otherwise the message stays empty.
            val description = if (isSafe) stringResource(2131953178) else ""
            AlertDialog(
                title = countLabel,
                message = description,
                type = if (isSafe) SnackbarType.Error else SnackbarType.Info,
            )
        }

        // The error alert is tied to showError; coming from ConfirmTransactionSheet, it is true
        // whenever confirmed is false.
        AnimatedVisibility(
            visible = showError,
            modifier = modifier.padding(horizontal = titlePaddingDp).padding(top = titlePaddingDp),
            content = ConfirmSheetSingletons.confirmErrorLambda,
        )

        // Adds spacing below the last alert, matching the gap in the row.
        VerticalSpacer(indentSpacing)
    }
}

/**
 * Because this is a suspend function, it has to be called from a coroutine such as LaunchedEffect,
 * and it returns only once sheetState.hide() returns.
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun SheetHideEffect(sheetState: SheetState) {
    sheetState.hide()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmTransactionSheet(
    sheetState: SheetState,
    showError: Boolean,
    onForget: () -> Unit,
    onBackClick: () -> Unit,
    onDone: (String) -> Unit,
    isLoading: Boolean,
    confirmed: Boolean,
    modifier: Modifier = Modifier,
    count: Int? = null
) {
    ZBottomSheetNoBar(
        sheetState = sheetState,
        modifier = modifier
    ) {
        // Mapping: initialChecked takes this sheet's showError, while the content's showError
        // takes !confirmed.
        OngoingTransactionContent(
            initialChecked = showError,
            onDismiss = onForget,
            onConfirm = onBackClick,
            showError = !confirmed,
            isLoading = isLoading,
            onValueChange = onDone,
            count = count
        )
    }
}
