/*
 * Draws a stateless sheet for editing margin: two toggle tiles whose switches always show opposite
 * states, an amount field, three read-only info rows and a bottom button area. Every value shown
 * comes from the parameters, and every user action goes back out through a callback. The caller
 * therefore owns all state and must pass changed values back in before the sheet shows them. Typed
 * text, for example, appears only after onMarginValueChange leads the caller to recompose the
 * sheet with the new margin string. isIsolated picks which tile looks active, and isWeighted picks
 * between one action button and a cancel-plus-action pair.
 */
package app.margin

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.ButtonSize
import app.ui.bottomsheet.SwitchControl
import app.ui.bottomsheet.VerticalSpacer
import components.actionButton
import components.textButton
import app.ui.icons.AppResources
import inputs.AmountTextField
import app.ui.components.TitleSubtitleRow
import app.ui.bottomsheet.BottomSheetContainer
import styles.bold
import styles.medium
import styles.semiBold
import theme.ACCENT_COLOR
import theme.LocalAppTheme
import theme.appColors
import theme.appShapes
import theme.appTypography
import java.util.Locale

@Composable
fun showMarginSheet(
    margin: String,
    currency: String,
    isIsolated: Boolean,
    symbol: String?,
    currentMargin: String,
    positionId: String,
    maxMargin: String,
    liquidPrice: String,
    isEnabled: Boolean,
    isWeighted: Boolean,
    onAddMaxMargin: () -> Unit,
    onMarginValueChange: (String) -> Unit,
    onReduceButtonClick: () -> Unit,
    onAddButtonClick: () -> Unit,
    onUpdateButtonClick: (Boolean, String?, String?) -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // May be null when no software keyboard controller is available, hence the safe calls wherever
    // the keyboard is hidden.
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(modifier = modifier) {
        Text(
            stringResource(2131953444),
            color = appColors.subtext.primary,
            style = appTypography.body.semiBold()
        )
        VerticalSpacer(height = 8.dp)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The tile and its switch both report onAddButtonClick. clip comes before background
            // and clickable so the fill and the ripple follow the rounded shape. weight(1f) on
            // both tiles splits the row evenly around the 12dp gap.
            Box(
                modifier = Modifier
                    .clip(appShapes.medium)
                    .weight(1f)
                    .background(appColors.surface.secondary)
                    .border(1.dp, appColors.stroke.secondary, appShapes.medium)
                    .clickable { onAddButtonClick() }
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This label gets the primary text color only while isIsolated is true, and
                    // the second tile inverts that rule, so exactly one label looks active at a
                    // time.
                    Text(
                        stringResource(2131952312),
                        color = if (isIsolated) appColors.text.primary else appColors.subtext.primary,
                        style = appTypography.body.medium()
                    )
                    SwitchControl(enabled = isIsolated, onCheckedChanged = onAddButtonClick)
                }
            }
            // Mirrors the first tile but is wired to onReduceButtonClick, and its switch is on
            // only when isIsolated is false.
            Box(
                modifier = Modifier
                    .clip(appShapes.medium)
                    .weight(1f)
                    .background(appColors.surface.secondary)
                    .border(1.dp, appColors.stroke.secondary, appShapes.medium)
                    .clickable { onReduceButtonClick() }
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(2131952415),
                        color = if (isIsolated) appColors.subtext.primary else appColors.text.primary,
                        style = appTypography.body.medium()
                    )
                    SwitchControl(enabled = !isIsolated, onCheckedChanged = onReduceButtonClick)
                }
            }
        }
        VerticalSpacer(height = 20.dp)
        val prefixText = stringResource(2131952370)
        val labelText = stringResource(2131952202)
        // The value is rebuilt on every recomposition with the caret pinned after the last
        // character: margin "12.5" gives TextRange(4). onValueChange forwards only it.text, so
        // caret moves and selections made by the user are not kept.
        val marginValue = TextFieldValue(margin, TextRange(margin.length))
        // isNumber is true only when symbol is non-null, and that same symbol is shown as the
        // suffix.
        AmountTextField(
            text = labelText,
            amount = marginValue,
            onValueChange = { onMarginValueChange(it.text) },
            prefix = prefixText,
            suffix = symbol,
            isNumber = symbol != null,
            readOnly = false,
            supportingText = {
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Locale.ROOT keeps the uppercasing independent of the device locale. Tapping
                    // this label only reports onAddMaxMargin; the field changes only if the caller
                    // then passes in a new margin.
                    Text(
                        stringResource(2131951702).uppercase(Locale.ROOT),
                        modifier = Modifier.clickable { onAddMaxMargin() },
                        style = LocalAppTheme.current.typography.label.bold().copy(color = Color(ACCENT_COLOR))
                    )
                    Text(currency)
                }
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() })
        )
        VerticalSpacer(height = 36.dp)
        Text(
            stringResource(2131952914),
            color = appColors.text.primary,
            style = appTypography.title.medium()
        )
        VerticalSpacer(height = 8.dp)
        // All three rows take their values as preformatted strings and label them with currency as
        // the unit, the liquidPrice row included.
        BottomSheetContainer {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                TitleSubtitleRow(
                    title = stringResource(2131952089),
                    subtitle = currentMargin,
                    icon = AppResources.titleIcon,
                    unit = currency,
                    showUnit = true,
                    showIcon = true
                )
                // The title resource switches on isIsolated, while the value stays maxMargin in
                // both modes.
                TitleSubtitleRow(
                    title = if (isIsolated) stringResource(2131952944) else stringResource(2131952948),
                    subtitle = maxMargin,
                    icon = AppResources.subtitleIcon,
                    unit = currency,
                    showUnit = true,
                    showIcon = true
                )
                TitleSubtitleRow(
                    title = stringResource(2131952235),
                    subtitle = liquidPrice,
                    icon = AppResources.footerIcon,
                    unit = currency,
                    showUnit = true,
                    showIcon = true
                )
            }
        }
        VerticalSpacer(height = 20.dp)
        // When isWeighted is true, a single action button is drawn with no cancel button.
        // Otherwise cancel and action share one row in equal halves with an 8dp gap.
        if (isWeighted) {
            actionButton(
                text = stringResource(2131953695),
                onClick = {},
                modifier = Modifier.weight(1f),
                size = ButtonSize.Big,
                enabled = isEnabled,
                isCurrency = true,
                isWeighted = isWeighted
            )
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                textButton(
                    text = stringResource(2131952324),
                    onClick = onCancelClick,
                    modifier = Modifier.weight(1f),
                    size = ButtonSize.Big,
                    isCurrency = true
                )
                // Hides the keyboard first, then passes isIsolated, positionId and the margin
                // parameter. That margin is the text the field shows, because the field is driven
                // from it. The button is enabled only when isEnabled is true.
                actionButton(
                    text = stringResource(2131953695),
                    onClick = {
                        keyboardController?.hide()
                        onUpdateButtonClick(isIsolated, positionId, margin)
                    },
                    modifier = Modifier.weight(1f),
                    size = ButtonSize.Big,
                    enabled = isEnabled,
                    isCurrency = true
                )
            }
        }
    }
}
