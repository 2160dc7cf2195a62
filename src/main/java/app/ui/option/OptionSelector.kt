/*
 * Renders a two-way choice between a custom value and a max value, followed by a full-width
 * divider. The caller owns the selection: isMax decides which row is on, and tapping either row
 * only reports its value through onSelect.
 */
package app.ui.option

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.localStyle
import app.ui.bottomsheet.SwitchRow
import ralrevik.application.R

@Composable
fun OptionSelector(
    isMax: Boolean,
    onSelect: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // Gets !isMax while the next row gets isMax, so exactly one of the two rows is on.
        SwitchRow(
            stringResource(R.string.custom),
            !isMax,
            { onSelect(false) },
        )
        SwitchRow(
            stringResource(R.string.max),
            isMax,
            { onSelect(true) },
        )
    }
    // This is a sibling after the Row, so the caller's modifier and the horizontal padding don't
    // reach the divider.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = localStyle.current.colors.border.primary
    )
}
