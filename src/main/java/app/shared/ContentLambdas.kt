/*
 * invoke chooses its content by kind at call time, not at construction. Kind 14 draws a centred
 * end-of-list note, and any other kind throws IllegalArgumentException when invoked. The changed
 * mask is not read.
 */
package app.shared

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.adapter.composeOn

/** Shared composable contents, picked by [kind]: 14 is the end-of-list note. */
class ContentLambdas(private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            14 -> composer.composeOn {
                // Full width and 24dp of vertical padding let TextAlign.Center centre the note
                // across the list.
                Text("No more transactions", Modifier.fillMaxWidth().padding(vertical = 24.dp), textAlign = TextAlign.Center)
            }
            else -> throw IllegalArgumentException("No content of kind $kind")
        }
    }
}
