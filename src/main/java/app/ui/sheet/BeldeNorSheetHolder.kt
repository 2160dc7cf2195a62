/*
 * Defines the body of the BeldeNor connection sheet: a headline title, a subtitle, three
 * icon-and-title rows and a footnote. All styling comes from the current LocalStyle theme. The
 * holder exposes the body as a ColumnScope extension lambda, so a caller invokes it inside its own
 * column, which supplies the vertical stacking and any padding.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.bottomsheet.VerticalSpacer
import app.ui.icons.AppResources
import app.ui.icons.CardIcon
import app.theme.StyleLocal as LocalStyle
import app.ui.typography.textStyle

/**
 * Holder object for the BeldeNor connection sheet content.
 */
object BeldeNorSheetHolder {

    /**
     * Renders AgreementContent with a no-op onAgree, so an agree request from that content
     * has no effect here.
     */
    private val placeholderLambda: @Composable () -> Unit = {
        AgreementContent(onAgree = {})
    }

    /**
     * Reads LocalStyle.current on every composition, so colors and fonts follow whatever style the
     * enclosing composition provides. Spacing is fixed: 4dp between title and subtitle, 16dp
     * before the rows, 8dp between rows and 12dp before the footnote. The title converts its
     * headline style with textStyle(), while the subtitle and footnote use their typography values
     * directly. The footnote uses the secondary text color.
     */
    val sheetStyle: @Composable ColumnScope.() -> Unit = {
        val style = LocalStyle.current

        // Title
        Text(
            text = stringResource(R.string.beldenor_connect_title),
            style = style.typography.headline.textStyle(),
            color = style.colors.text.color(),
        )

        VerticalSpacer(4.dp)

        // Subtitle
        Text(
            text = stringResource(R.string.beldenor_connect_subtitle),
            style = style.typography.subtitle,
            color = style.colors.text.color(),
        )

        VerticalSpacer(16.dp)

        // Icon rows
        IconTitleRow(
            icon = CardIcon.IconResource(AppResources.iconFirst),
            title = stringResource(R.string.beldenor_connect_first),
        )

        VerticalSpacer(8.dp)

        IconTitleRow(
            icon = CardIcon.IconResource(AppResources.iconSecond),
            title = stringResource(R.string.beldenor_connect_second),
        )

        VerticalSpacer(8.dp)

        IconTitleRow(
            icon = CardIcon.IconResource(AppResources.iconThird),
            title = stringResource(R.string.beldenor_connect_third),
        )

        VerticalSpacer(12.dp)

        // Footnote
        Text(
            text = stringResource(R.string.beldenor_connect_footnote),
            style = style.typography.body,
            color = style.colors.secondaryText.color(),
        )
    }
}
