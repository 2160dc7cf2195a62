package app.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import app.adapter.composeOn
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal

/**
 * The design system's buttons under the names the account, statement and filter screens call
 * them by: each one draws the matching button of ButtonComponents.kt.
 */
object ButtonComponents {

    /** The filled gradient button filling its width; [slim] makes it the small size. */
    @Composable
    fun actionButton(
        label: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        slim: Boolean = false,
        enabled: Boolean = true,
    ) {
        ActionButton(
            title = label,
            onClick = onClick,
            modifier = modifier,
            size = if (slim) ButtonSize.Small else ButtonSize.Big,
            enabled = enabled,
            fillWidth = true,
        )
    }

    /**
     * The filled button labelled by a string resource. While it is disabled and
     * [shouldAutomaticallyShowPendingText] is set, it shows the loading indicator instead of the label.
     */
    @Composable
    fun resourceButton(
        textResource: Int,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        isEnabled: Boolean = true,
        shouldAutomaticallyShowPendingText: Boolean = false,
    ) {
        ActionButton(
            title = stringResource(textResource),
            onClick = onClick,
            modifier = modifier,
            enabled = isEnabled,
            fillWidth = true,
            isLoading = !isEnabled && shouldAutomaticallyShowPendingText,
        )
    }

    /** The outlined text button. */
    @Composable
    fun secondaryTextButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
    ) {
        SecondaryTextButton(title = text, onClick = onClick, modifier = modifier, enabled = enabled, fillWidth = true)
    }

    /**
     * The outlined text button in its lowered call shape: [style] sets the size, [fillWidth] spreads it across;
     * default mask bits 2..5 give the modifier, Big, enabled and not filling.
     */
    fun secondaryTextButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier,
        style: ButtonStyle,
        enabled: Boolean,
        fillWidth: Boolean,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
        default: Int,
    ) {
        val m = if (default and 4 != 0) Modifier else modifier
        val s = if (default and 8 != 0) ButtonStyle.Big else style
        val e = if (default and 16 != 0) true else enabled
        val f = if (default and 32 != 0) false else fillWidth
        composer.composeOn { SecondaryTextButton(title = text, onClick = onClick, modifier = m, size = s.size, enabled = e, fillWidth = f) }
    }

    /** The filled text button. */
    @Composable
    fun textButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
    ) {
        TextButton(title = text, onClick = onClick, modifier = modifier, enabled = enabled, fillWidth = true)
    }
}

/** An on/off switch; toggling it runs [onCheckedChange] (the caller flips the state). */
@Composable
fun SwitchControl(
    checked: Boolean,
    onCheckedChange: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Switch(checked = checked, onCheckedChange = { onCheckedChange() }, modifier = modifier)
}

/** The same switch as the margin sheet names it: [enabled] is its on state. */
@Composable
fun SwitchControl(
    enabled: Boolean,
    onCheckedChanged: () -> Unit,
) {
    SwitchControl(checked = enabled, onCheckedChange = onCheckedChanged, modifier = Modifier)
}

/**
 * A divider line filling [modifier]'s size, in [color] (or [colors], the name some callers use);
 * the style's subtle divider colour when neither is given.
 */
@Composable
fun DividerComposable(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    colors: Color = Color.Unspecified,
) {
    val fill = when {
        color.isSpecified -> color
        colors.isSpecified -> colors
        else -> StyleLocal.localStyle.current.colors.divider.subtle()
    }
    Box(modifier = modifier.background(fill))
}

/** An inline alert card (title, message, coloured by [type]), as [showAlert] draws it. */
@Composable
fun AlertDialog(
    title: String,
    message: String,
    type: SnackbarType,
    modifier: Modifier = Modifier,
) {
    showAlert(title = title, message = message, type = type, modifier = modifier)
}

/** [VerticalSpacer] with its height as the raw Dp value (a Float), as lowered callers pass it. */
@Composable
fun VerticalSpacer(height: Float) = VerticalSpacer(height.dp)

/** [VerticalSpacer] with its height in whole dp. */
@Composable
fun VerticalSpacer(height: Int) = VerticalSpacer(height.dp)

/** A thin determinate progress bar ([progress] from 0 to 1) across the width, in the primary colour. */
@Composable
fun ProgressBar(progress: Float, modifier: Modifier = Modifier) {
    androidx.compose.material3.LinearProgressIndicator(
        progress = { progress.coerceIn(0f, 1f) },
        modifier = modifier.fillMaxWidth(),
    )
}
