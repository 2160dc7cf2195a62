package scroll

import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.adapter.composeOn

/**
 * The round "back to top" button of a long form, in the lowered call shape: [onClick] scrolls the
 * form up; bit 1 of [default] means no [modifier] was given.
 */
fun ScrollToTopButton(onClick: () -> Unit, modifier: Modifier?, composer: Composer?, changed: Int, default: Int) {
    val m = if (default and 2 != 0) Modifier else modifier ?: Modifier
    composer!!.composeOn {
        SmallFloatingActionButton(onClick = onClick, modifier = m.testTag("scroll_to_top")) { Text("↑") }
    }
}
