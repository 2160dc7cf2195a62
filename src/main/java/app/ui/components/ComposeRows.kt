/*
 * Composable row layouts for label-and-value lines: a shimmering placeholder bar pair, a plain
 * title/subtitle row, and a status row whose value colour and icon follow a ProfitStatus. Both
 * content rows read colours and typography from StyleLocal and lay out the same order: an optional
 * leading icon, the title, an optional info icon, a weighted ContentBox holding the end-aligned
 * value, and optional trailing text. Because the ContentBox takes weight 1f with fill, it absorbs
 * all leftover width, so long values are cut with an ellipsis rather than pushing the trailing
 * text out. The onClick callback is attached only to the info icon, never to the whole row.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer
import app.ui.bottomsheet.VerticalSpacer
import app.ui.icons.AppResources
import app.ui.icons.CardIcon
import app.ui.icons.CardIconPainter
import app.model.ProfitStatus

/**
 * Loading skeleton for a label/value row; the caller owns shimmerState, so several placeholders
 * sharing one state animate together.
 */
@Composable
fun ShimmerPlaceholder(
    shimmerState : ShimmerState,
    modifier: Modifier = Modifier
) {
    // SpaceBetween pushes the two bars to opposite edges, mimicking a title on the left and a
    // value on the right.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Text with empty content is used only to get a text-line-tall box that the shimmer
        // modifier paints; its width comes from the fillMaxWidth fraction, not from the text.
        Text(
            text = "",
            modifier = Modifier
                .fillMaxWidth(0.3f)
                .shimmer(StyleLocal.current.shapes.shimmerBrush, shimmerState),
              )
        Text(
            text = "",
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .shimmer(StyleLocal.current.shapes.shimmerBrush, shimmerState),
            )
    }
}

/**
 * Title on the left with the subtitle end-aligned in the remaining space; subtitle and trailing
 * text colours fall back to the highlighted-dependent content colour when their overrides are
 * null.
 */
@Composable
fun TitleSubtitleRow(
    title: String,
    subTitle: String,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,  // Optional icon resource
    trailingText: String? = null,  // Optional trailing text
    highlighted: Boolean = false,
    bold: Boolean = false,
    subTitleColor: Color? = null,
    trailingTextColor: Color? = null,
    showInfoIcon: Boolean = false,
    enabled: Boolean = true,
    onClick: (() -> Unit) = {}
) {
    val colors = StyleLocal.current.colors
    val contentColor = if (highlighted)  colors.primary.color else colors.secondary.color
    val iconColor = if (highlighted)  colors.icon.highlighted else colors.icon.regular
    val textStyle = StyleLocal.current.typography.body
    // bold affects only the subtitle and trailing text; the title always uses the plain body
    // style.
    val subTitleStyle = textStyle.copy(fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal)
    val subContent : Color = subTitleColor ?: contentColor
    val trailingColor: Color = trailingTextColor ?: contentColor
    Row(modifier = modifier) {
        // Optional Icon at the start
        iconRes?.let {
            // The title doubles as the leading icon's content description, so screen readers hear
            // the row label once for the icon.
            Icon(painter = painterResource(it), contentDescription = title, modifier = Modifier.size(16.dp), tint = iconColor)
            VerticalSpacer(8.dp) // Add space after icon
        }

        Text(text = title, color = contentColor, style = textStyle)

        if (showInfoIcon) {
            VerticalSpacer(8.dp)
            // Only this icon is clickable, and only when showInfoIcon is true; with the default
            // onClick the tap does nothing.
            Icon(imageVector = AppResources.infoIcon,
                contentDescription = null,
                modifier = Modifier.size(14.dp).clickable(onClick = onClick),
                tint = colors.status.info
            )
        }
        VerticalSpacer(8.dp)

        // Subtitle takes up the remaining space, aligned to the end
        ContentBox(
            enabled,
            Modifier.weight(1f, true),
            color = subContent,
            contentAlignment = Alignment.CenterEnd
        ) {
            // maxLines = 1 with ellipsis keeps the row one line tall however long the value is.
            Text(
                text = subTitle,
                color = subContent,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = subTitleStyle
            )
        }

        // Optional Spacer and Trailing Text at the end
        trailingText?.let {
            VerticalSpacer(8.dp) // Add space before trailing text
            // Rendered outside the weighted box, so it keeps its full width and the subtitle
            // shrinks instead.
            Text(text = it, color = trailingColor, textAlign = TextAlign.Center, style = subTitleStyle)
        }
    }
}

/**
 * Variant of TitleSubtitleRow whose value area is coloured by status: success and failed get their
 * status colours, any other status the primary colour.
 */
@Composable
fun StatusRow(
    title: String,
    subTitle: String,
    status: ProfitStatus,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,  // Optional icon resource
    trailingText: String? = null,  // Optional trailing text
    percentText: String? = null,
    highlighted: Boolean = false,
    bold: Boolean = false,
    showInfoIcon: Boolean = false,
    enabled: Boolean = true,
    showStatusIcon: Boolean = true,
    onClick: (() -> Unit) = {}
) {
    val colors = StyleLocal.current.colors
    val titleColor = if (highlighted)  colors.primary.color else colors.secondary.color
    val subColor: Color =
        when (status) {
            ProfitStatus.RowStatusSuccess -> colors.status.success
            ProfitStatus.RowStatusFailed -> colors.status.failure
            else -> colors.primary.color
        }
    // Picks the status icon to match subColor; every status other than success or failed maps to
    // null.
    val statusR =
        when (status) {
            ProfitStatus.RowStatusSuccess -> AppResources.successIcon
            ProfitStatus.RowStatusFailed -> AppResources.failureIcon
            else -> null
        }
    val iconColor = if (highlighted)  colors.icon.highlighted else colors.icon.regular
    val textStyle = StyleLocal.current.typography.body
    val subTitleStyle = textStyle.copy(fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal)
    Row(modifier = modifier) {
        // Optional Icon at the start
        iconRes?.let {
            Icon(painter = painterResource(it), contentDescription = title, modifier = Modifier.size(16.dp), tint = iconColor)
            VerticalSpacer(8.dp) // Add space after icon
        }

        Text(text = title, color = titleColor, style = textStyle)

        if (showInfoIcon) {
            VerticalSpacer(8.dp)
            Icon(imageVector = AppResources.infoIcon,
                contentDescription = null,
                modifier = Modifier.size(14.dp).clickable(onClick = onClick),
                tint = colors.status.info
            )
        }
        VerticalSpacer(8.dp)

        // Status icon, percentage and subtitle take up the remaining space, aligned to the end
        ContentBox(
            enabled,
            Modifier.weight(1f, true),
            color = subColor,
            contentAlignment = Alignment.CenterEnd
        ) {
            Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                // The icon is drawn only when showStatusIcon is set and status is not
                // RowStatusNone; in that case statusR is force-unwrapped.
                if (showStatusIcon && status != ProfitStatus.RowStatusNone) {
                    CardIconPainter(
                        CardIcon.IconResource(statusR!!),
                        size = 10.dp, tint = subColor
                    )
                    VerticalSpacer(4.dp)
                }
                // A blank or null percentText is skipped; for example "12.5" is shown as "(12.5%)"
                // before the subtitle, separated by a 2.dp gap.
                percentText?.let {
                    if (it.isNotBlank()) {
                        Text(
                            text = "($it%)",
                            color = subColor,
                            textAlign = TextAlign.End,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = subTitleStyle
                        )
                        VerticalSpacer(2.dp)
                    }
                }
                Text(
                    text = subTitle,
                    color = subColor,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = subTitleStyle
                )
            }
        }

        // Optional Spacer and Trailing Text at the end
        trailingText?.let {
            // Unlike TitleSubtitleRow, the trailing text uses a 4.dp gap and takes the status
            // colour rather than a separate override.
            VerticalSpacer(4.dp) // Add space before trailing text
            Text(text = it, color = subColor, textAlign = TextAlign.Center, style = subTitleStyle)
        }
    }
}
