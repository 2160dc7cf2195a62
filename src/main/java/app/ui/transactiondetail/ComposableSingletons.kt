/*
 * Holds two composable lambdas as object fields. The first is an empty-history message with an
 * icon, title and description in a padded Column. The second is a preview that places that message
 * in the shared Container.
 */
package app.ui.transactiondetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import container.Container
import views.IconMessageView
import ralrevik.application.R

object ComposableSingletons {

    // Wraps the empty state below in the shared container.
    val previewLambda: @Composable () -> Unit = {
        Container(content = emptyStateLambda)
    }

    /**
     * previewLambda reads this field only when it is invoked, after the object is initialised, so
     * declaring it later is not a null hazard.
     */
    val emptyStateLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
        ) {
            IconMessageView(
                R.drawable.no_history_icon,
                stringResource(R.string.dialog_no_history_title),
                stringResource(R.string.dialog_no_history_desc)
            )
        }
    }
}
