/*
 * Builds the status and reference part of the receipt. There is a status section with a coloured
 * label, a trade-status row, and a reference section holding ReceiptRow with the copy callback.
 * Two booleans choose the label, the alert colour and the subtitle. ReceiptSection is the shared
 * row layout for both sections.
 */
package app.receipt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.AppIcons
import app.ui.icons.CardIcon
import app.ui.icons.CardIconImage
import app.theme.LocalAppTheme
import app.ui.bottomsheet.AlertType
import app.ui.bottomsheet.BottomSheetContainer
import app.ui.bottomsheet.HorizontalSpacer
import app.ui.components.TitleSubtitleRow

@Composable
fun ReferenceSheet(approved: Boolean, refunded: Boolean, onCopy: () -> Unit, referenceNo: String, modifier: Modifier = Modifier) {
    // The label and alert type are chosen together as a pair, so they always match. For example,
    // approved = false gives transaction_failed with AlertType.Red.
    val tupledIcon = if (approved) R.string.transaction_success to AlertType.Green else R.string.transaction_failed to AlertType.Red
    val trade = tupledIcon.first
    val redBolded = tupledIcon.second
    // refunded only changes the subtitle of the trade-status row and does not depend on approved,
    // so all four combinations can appear.
    val currencyData = if (refunded) {
        R.string.trade_success
    } else {
        R.string.receipt_traded_from
    }
    val off = Arrangement.spacedBy(12.dp)
    BottomSheetContainer(modifier = modifier, verticalArrangement = off) {
        ReceiptSection(title = stringResource(R.string.receipt_content_fragment), icon = CardIcon.IconResource(AppIcons.status)) {
            StatusLabel(label = stringResource(trade), alertType = redBolded)
        }
        // This icon takes the theme's accent primary tint, while the section icons use
        // icon.secondary.
        TitleSubtitleRow(
            title = stringResource(R.string.trade_status),
            subtitle = stringResource(currencyData),
            icon = AppIcons.details,
            singleLine = true,
            iconTint = LocalAppTheme.current.colors.accent.primary,
        )
        ReceiptSection(title = stringResource(R.string.about_you), icon = CardIcon.IconResource(AppIcons.reference)) {
            ReceiptRow(referenceNo = referenceNo, onCopy = onCopy)
        }
    }
}

/**
 * Draws a 16 dp icon and a one-line title, then a spacer, then the trailing content in a
 * full-width row aligned to the end.
 */
@Composable
private fun ReceiptSection(title: String, icon: CardIcon, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit = {}) {
    // The 8 dp spacing also applies on both sides of the spacer, so title and trailing content are
    // at least 8 + 16 + 8 = 32 dp apart.
    val start = Arrangement.spacedBy(8.dp)
    Row(modifier = modifier, horizontalArrangement = start, verticalAlignment = Alignment.Top) {
        val iconSize = 16.dp
        CardIconImage(icon = icon, size = iconSize, tint = LocalAppTheme.current.colors.icon.secondary)
        Text(
            title,
            color = LocalAppTheme.current.colors.text.primary,
            maxLines = 1,
            style = LocalAppTheme.current.typography.titleSmall,
        )
        HorizontalSpacer(iconSize)
        // Trailing content is pushed to the end of the row
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // The content runs inside the inner Row, so RowScope modifiers such as weight apply to
            // that row, not the outer one.
            content()
        }
    }
}
