/*
 * Returns a composable lambda instead of drawing directly, so the modifier is captured now and the
 * row is emitted each time the lambda is invoked. The row gets its own 12dp padding, while the
 * caller's modifier goes to the text column, together with a weight, and to both texts.
 */
package app.kyc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.LocalStyle
import typography.TextStyles.emphasized

// Row with an illustration followed by a title and a subtitle.
internal fun KycInfoRow(modifier: Modifier): @Composable () -> Unit = {
    val normalPadding = Modifier.padding(12.dp)
    Row(
        modifier = normalPadding,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = 2131231566),
            contentDescription = null,
            modifier = Modifier.size(56.dp)
        )
        // weight comes from RowScope and gives the column all width left after the 56dp image and
        // the 16dp gap, so long texts wrap instead of pushing the image out.
        val pendingLayout = modifier.weight(1.0f)
        Column(
            modifier = pendingLayout,
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(2131952745),
                modifier = modifier,
                color = LocalStyle.current.colors.textPrimary.toColor(),
                style = emphasized(LocalStyle.current.typography.title)
            )
            // This is the same modifier the title gets, so anything the caller adds to it applies
            // to both texts as well as to the column.
            Text(
                text = stringResource(2131952757),
                modifier = modifier,
                color = LocalStyle.current.colors.textSecondary.toColor(),
                style = LocalStyle.current.typography.body
            )
        }
    }
}
