/*
 * Two pieces of the agreement card: a padded heading, and a padded column of two icon rows. Each
 * takes its text from string resources, and the heading takes its typography and colour from
 * StyleLocal.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.StyleLocal
import app.ui.icons.AppResources
import app.ui.icons.CardIcon

/** The agreement card's heading: what the connection shares. */
@Composable
fun NeedleAmount() {
    val style = StyleLocal.current
    Text(
        stringResource(R.string.agreement_card_title),
        Modifier.padding(12.dp),
        style = style.typography.title,
        color = style.colors.text.primary
    )
}

/** The agreement card's points, one icon row each. */
@Composable
fun ContentSection() {
    // The column has no top padding, so when it is stacked under NeedleAmount, the heading's own
    // 12 dp padding supplies the gap.
    Column(Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp)) {
        IconTitleRow(CardIcon.IconResource(AppResources.iconFirst), stringResource(R.string.agreement_point_data))
        IconTitleRow(CardIcon.IconResource(AppResources.iconSecond), stringResource(R.string.agreement_point_revoke))
    }
}
