/*
 * Holds one shared composable lambda that shows the empty-wallet caption with 12 dp padding, in
 * the secondary text color and a caption-based body style.
 */
package app.wallet.ui

import androidx.compose.material3.Text
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.StyleLocal
import app.theme.typography.toBodyStyle
import androidx.compose.foundation.layout.ColumnScope

object CardContentSingletons {
    /**
     * The ColumnScope receiver lets this lambda go straight into a Column content slot, and the
     * object reuses this one instance.
     */
    val cardContentLambda: @Composable (ColumnScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.label_wallet_empty),
            modifier = Modifier.padding(12.dp),
            color = StyleLocal.current.colors.secondaryText.color,
            style = StyleLocal.current.typography.caption.toBodyStyle(),
        )
    }
}
