package footer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/** A list's end while a page loads: a progress indicator centred in [modifier]. */
@Composable
fun LoadingFooter(modifier: Modifier = Modifier) {
    Box(modifier.padding(16.dp).testTag("loading_footer"), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
