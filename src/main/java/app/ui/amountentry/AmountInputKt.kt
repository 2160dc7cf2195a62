/*
 * Builds the Compose UI for typing a money amount and showing balances around it. AmountInputCard
 * is the main entry: it stacks a header label with the currency, an AmountTextField, an animated
 * error line, an optional LabeledValueRow chip, a PercentageSelector and a tappable
 * available-balance caption. The amount text is hoisted. The caller owns the string and receives
 * every edit through callbacks, so the only local state is focus. AmountTextField reports focus
 * upward, and the card combines that focus with errorMessage to colour its border. BalanceRow is a
 * separate tappable row whose approximate marker depends on LocalAmountFieldConfig.
 */
package app.ui.amountentry

import app.ui.bottomsheet.HorizontalSpacer
import app.ui.bottomsheet.VerticalSpacer
import app.ui.bottomsheet.ZCardBordered
import app.ui.bottomsheet.ZDivider
import Dd.formatAmount
import Dh.CheckIcon
import app.theme.LocalColorTokens
import Gh.bold
import Gh.buildImageRequest
import Gh.clickableItem
import Gh.semiBold
import Hh.LocalZTheme
import Hh.ZTheme
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import app.ui.components.PercentageSelector
import app.buysell.LocalAmountFieldConfig
import sf.LoadingContainer

/**
 * One flag, enabled, controls both whether the row is clickable and whether the check icon is
 * drawn. With the default of false, the row is inert and shows no check, so callers must opt in
 * for both.
 */
@Composable
fun BalanceRow(
    title: String,
    amount: Double,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.small)
            .clickableItem(enabled) { onClick() }
            .border(1.dp, ZTheme.colors.outline.border, ZTheme.shapes.card)
            .background(ZTheme.colors.surface.card)
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        // IntrinsicSize.Max sizes the row to the tallest child's intrinsic height, so the semibold
        // title-style amount and the body-style labels share one height.
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = title,
                color = ZTheme.colors.textSecondary.normal,
                maxLines = 1,
                style = ZTheme.typography.body
            )
            HorizontalSpacer(8.dp)
            // Marks the amount as approximate
            if (!LocalAmountFieldConfig.current.isSource) {
                Text(
                    text = "~",
                    color = ZTheme.colors.icon.subtle,
                    style = ZTheme.typography.body
                )
                HorizontalSpacer(4.dp)
            }
            // weight(1f) gives the amount all width left after the fixed texts. Together with one
            // line and ellipsis, a long number is truncated instead of pushing the subtitle and
            // check icon off the row.
            Text(
                text = amount.formatAmount(),
                modifier = Modifier.weight(1f),
                color = ZTheme.colors.state.highlight,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ZTheme.typography.title.semiBold()
            )
            HorizontalSpacer(4.dp)
            Text(
                text = subtitle,
                color = ZTheme.colors.textSecondary.normal,
                maxLines = 1,
                style = ZTheme.typography.body
            )
            HorizontalSpacer(8.dp)
            // When enabled is false only the icon is skipped; the trailing 8dp spacer above still
            // takes space.
            if (enabled) {
                Icon(
                    imageVector = CheckIcon,
                    contentDescription = null,
                    modifier = Modifier.clip(CircleShape).size(20.dp),
                    tint = ZTheme.colors.icon.accent
                )
            }
        }
    }
}

/**
 * The field shows whatever text it is given and only reports edits through onTextChanged, so it
 * changes on screen only if the caller feeds the new string back. Focus is tracked locally for
 * styling and is also reported to the caller.
 */
@Composable
fun AmountTextField(
    iconUrl: String,
    text: String,
    placeholder: String,
    onTextChanged: (String) -> Unit,
    onDone: () -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    requester: FocusRequester = remember { FocusRequester() },
    hasWarning: Boolean = false
) {
    var isFocused by remember { mutableStateOf(false) }
    // Colour priority is warning, then focus, then idle. For example, a focused field with
    // hasWarning set uses the error colour. animateColorAsState animates each change between these
    // targets.
    val strokeColor by animateColorAsState(
        targetValue = if (hasWarning) {
            LocalZTheme.current.colors.state.error
        } else if (isFocused) {
            LocalZTheme.current.colors.state.highlight
        } else {
            LocalZTheme.current.colors.state.idle
        },
        label = "stroke_color"
    )
    // The cursor is always kept at the end of the text
    val textFieldValue = TextFieldValue(text, TextRange(text.length, text.length))
    // Only the colour differs between focused and unfocused; both use the headline style.
    val textStyle = if (isFocused) {
        LocalZTheme.current.typography.headline.copy(color = LocalZTheme.current.colors.textPrimary.normal)
    } else {
        LocalZTheme.current.typography.headline.copy(color = LocalZTheme.current.colors.textSecondary.normal)
    }
    // onValueChange forwards only the text. Because the value is rebuilt on every recomposition
    // with the cursor at the end, any selection or cursor move the user makes is replaced on the
    // next recomposition.
    BasicTextField(
        value = textFieldValue,
        onValueChange = { onTextChanged(it.text) },
        modifier = modifier
            .focusRequester(requester)
            .onFocusChanged {
                // Local state is updated before the caller is notified, so the stroke and text
                // style follow focus even if the caller ignores the callback.
                isFocused = it.isFocused
                onFocusChanged(it.isFocused)
            },
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        singleLine = true,
        maxLines = 1,
        decorationBox = { innerTextFiled ->
            Column(
                modifier = Modifier.height(IntrinsicSize.Max),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    AsyncImage(
                        model = buildImageRequest(LocalContext.current, iconUrl),
                        contentDescription = null,
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(Brush.linearGradient(LocalZTheme.current.gradients.iconBackground))
                            .size(32.dp)
                    )
                    // The Box overlays the placeholder on the inner field at the same position. It
                    // is shown while the text is blank, so a value of spaces only such as "  "
                    // still shows the placeholder.
                    Box {
                        innerTextFiled()
                        // Resolves to the Row's AnimatedVisibility
                        this@Row.AnimatedVisibility(
                            visible = text.isBlank(),
                            enter = fadeIn(),
                            exit = fadeOut(),
                            label = "placeholder"
                        ) {
                            Text(
                                text = placeholder,
                                color = LocalZTheme.current.colors.textSecondary.normal,
                                style = LocalZTheme.current.typography.headline
                            )
                        }
                    }
                }
                // The divider acts as the field's underline and takes the animated strokeColor.
                // widthIn(min = 150.dp) keeps it at least 150dp wide even when the text is short.
                ZDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .widthIn(min = 150.dp)
                        .height(1.dp)
                        .background(strokeColor)
                        .animateContentSize()
                )
            }
        }
    )
}

/**
 * isSource defaults to the composition local but can be overridden per call. It selects the header
 * label, the balance chip and whether the available text is tappable.
 */
@Composable
fun AmountInputCard(
    fiatIconUrl: String,
    amount: String,
    available: Double,
    percentage: Double,
    onAmountUpdate: (String) -> Unit,
    onDone: () -> Unit,
    onBalanceClick: () -> Unit,
    onPercentageClick: (Double) -> Unit,
    percentageEnabled: Boolean,
    balance: Double,
    showBalance: Boolean,
    currency: String,
    modifier: Modifier = Modifier,
    errorMessage: String? = null,
    isLoading: Boolean = false,
    isSource: Boolean = LocalAmountFieldConfig.current.isSource
) {
    animateLottieCompositionAsState(
        composition = rememberLottieComposition(LottieCompositionSpec.RawRes(2131886089)).value,
        iterations = 2
    )
    var isFocused by remember { mutableStateOf(false) }
    // A blank or null errorMessage counts as no error, so "" and " " behave like null. With no
    // error and no focus the border is transparent, which hides the frame while idle.
    val strokeColor by animateColorAsState(
        targetValue = if (!errorMessage.isNullOrBlank()) {
            LocalZTheme.current.colors.state.error
        } else if (isFocused) {
            LocalZTheme.current.colors.state.highlight
        } else {
            Color.Transparent
        },
        label = "stroke_color"
    )
    // The label colour reacts only to the error state, not to focus.
    val labelColor by animateColorAsState(
        targetValue = if (!errorMessage.isNullOrBlank()) {
            LocalZTheme.current.colors.state.error
        } else {
            LocalZTheme.current.colors.textSecondary.normal
        },
        label = "label_color"
    )
    ZCardBordered(modifier = modifier, borderColor = strokeColor) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = stringResource(if (isSource) 2131952192 else 2131952194),
                    color = labelColor,
                    style = LocalZTheme.current.typography.caption
                )
                Text(
                    text = currency,
                    color = LocalZTheme.current.colors.textPrimary.normal,
                    style = LocalZTheme.current.typography.caption.bold()
                )
            }
            VerticalSpacer(14.dp)
            // Focus from the field feeds the card's isFocused, and hasWarning comes from the same
            // errorMessage check. As a result, the underline and the card border switch to the
            // error colour together.
            AmountTextField(
                iconUrl = fiatIconUrl,
                text = amount,
                placeholder = "0.00",
                onTextChanged = { onAmountUpdate(it) },
                onDone = onDone,
                onFocusChanged = { isFocused = it },
                modifier = Modifier.padding(bottom = 8.dp),
                hasWarning = !errorMessage.isNullOrBlank()
            )
            // orEmpty covers the null case. If the message is cleared, the exit fade recomposes
            // with an empty string, so the text vanishes before the fade completes.
            AnimatedVisibility(visible = !errorMessage.isNullOrBlank()) {
                Text(
                    text = errorMessage.orEmpty(),
                    color = LocalZTheme.current.colors.state.error,
                    style = LocalZTheme.current.typography.caption
                )
            }
            // The balance chip appears only for the source side.
            if (isSource) {
                LabeledValueRow(balance, currency, Modifier.padding(top = 16.dp))
            }
            // toInt truncates, so 33.9 is shown as 33. The selected Int is widened back to Double
            // before reaching onPercentageClick.
            PercentageSelector(
                percentage = percentage.toInt(),
                onPercentageClick = { onPercentageClick(it.toDouble()) },
                modifier = Modifier.padding(top = 16.dp),
                enabled = percentageEnabled
            )
            VerticalSpacer(12.dp)
            // The caption is the formatted available amount, a space, and the currency code. It is
            // clickable only when isSource is true, so onBalanceClick never fires for a non-source
            // card.
            if (showBalance) {
                LoadingContainer(isLoading) {
                    Text(
                        text = "${available.formatAmount()} $currency",
                        modifier = Modifier.clickable(enabled = isSource, onClick = onBalanceClick),
                        color = LocalZTheme.current.colors.textSecondary.normal,
                        style = LocalZTheme.current.typography.caption
                    )
                }
            }
        }
    }
}

/**
 * Draws a chip with a label, a colon, the formatted value and the currency. The chip fill and
 * border come from LocalColorTokens, while the text colours come from ZTheme.
 */
@Composable
fun LabeledValueRow(
    value: Double,
    currency: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clip(MaterialTheme.shapes.extraSmall)
            .background(LocalColorTokens.current.chipBackground)
            .border(1.dp, LocalColorTokens.current.chipBorder, MaterialTheme.shapes.extraSmall)
            .padding(horizontal = 24.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The colon is appended in code after the resource string, so the translated text itself
        // should not end with one.
        Text(
            text = stringResource(2131952992) + ":",
            color = LocalZTheme.current.colors.textSecondary.normal,
            style = LocalZTheme.current.typography.caption
        )
        Text(
            text = value.formatAmount(),
            color = LocalZTheme.current.colors.textPrimary.normal,
            style = LocalZTheme.current.typography.caption
        )
        Text(
            text = currency,
            color = LocalZTheme.current.colors.textSecondary.normal,
            style = LocalZTheme.current.typography.caption
        )
    }
}
