/*
 * Provides two stateless composables for filter screens: a reset/apply button pair and a tappable
 * row with an icon, title, one-line subtitle and trailing arrow. Callers pass the enabled flags,
 * text and click callbacks, and the composables only forward taps to those callbacks. Colours and
 * typography come from the StyleLocal.localStyle composition local, so they follow whichever style
 * is provided above them.
 */
package filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import app.ui.bottomsheet.ButtonComponents
import app.ui.icons.AppResources

/**
 * The apply label defaults to a string resource, looked up during composition, unless the caller
 * passes its own text; the reset label is always read from a resource.
 */
@Composable
internal fun ResetApplyButtons(
    onReset: () -> Unit,
    onApply: () -> Unit,
    applyEnabled: Boolean,
    resetEnabled: Boolean,
    modifier: Modifier = Modifier,
    applyText: String = stringResource(2131951823)
) {
    // Both buttons take weight(1f), so they split the width left after the 12dp gap evenly,
    // whatever their label lengths.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Reset sits on the left with the secondary style; each button is disabled independently
        // by its own flag.
        ButtonComponents.secondaryTextButton(
            text = stringResource(2131951910),
            onClick = onReset,
            modifier = Modifier.weight(1f),
            enabled = resetEnabled
        )
        ButtonComponents.textButton(
            text = applyText,
            onClick = onApply,
            modifier = Modifier.weight(1f),
            enabled = applyEnabled
        )
    }
}


/**
 * The icon argument is a drawable resource id that is passed to painterResource.
 */
@Composable
internal fun ClickableTitleRow(icon:Int, title: String, subTitle: String, onClick:  () -> Unit, modifier: Modifier =Modifier) {
    // clickable comes before padding, so the padded margin also responds to taps.
    Row(
        modifier = modifier
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp), // Spacing between LeadingItem and texts
        verticalAlignment = Alignment.CenterVertically // Align LeadingItem and texts vertically
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = title,
            tint = StyleLocal.localStyle.current.colors.icon.accent(),
            modifier = Modifier.size(20.dp)
        )

        Text(
            text = title,
            style = StyleLocal.localStyle.current.typography.body,
            color = StyleLocal.localStyle.current.colors.primary.normal()
        )

        // Row measures the unweighted title and icons first, and the subtitle gets only the
        // leftover width, cut to one ellipsized line; a long title can shrink the subtitle to
        // nothing.
        Text(
            text = subTitle,
            style = StyleLocal.localStyle.current.typography.body,
            color = StyleLocal.localStyle.current.colors.secondary.normal(),
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )


        // The arrow keeps its place at the row's end because the subtitle, not the title, absorbs
        // the spare width.
        Icon(
            imageVector = AppResources.arrowIcon,
            contentDescription = title,
            tint = StyleLocal.localStyle.current.colors.icon.muted(),
            modifier = Modifier.size(20.dp)
        )

    }
}
