/*
 * Draws one helper line of the KYC list: the list calls invoke with its item scope, composer and
 * change bits, and the text is drawn through composeOn on that composer.
 */
package kyc.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.adapter.composeOn

/** The KYC list's helper text item (a lowered item lambda): [text]. */
class KycHelperContent(private val text: String) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.composeOn {
        // Only 16 dp of horizontal padding is applied; no vertical padding is added here.
        Text(text, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.bodySmall)
    }
}
