/*
 * Shows the futures listing's empty-result message above a secondary text button that calls
 * onClearSearch. Both sit centred in a padded column tagged "futures_listing_empty" for tests,
 * with colours and text style taken from the StyleLocal theme.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.adapter.composeOn
import app.theme.StyleLocal
import app.ui.bottomsheet.SecondaryTextButton

/**
 * The futures listing's empty state, in its lowered call shape (default mask bit 1 is the modifier): no pair
 * matches the search, and a button that clears it ([onClearSearch]).
 */
fun EmptyListingContent(onClearSearch: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int, default: Int) {
    // Bit 1 of default, or a null modifier, falls back to Modifier. With default = 2 a passed
    // modifier is ignored; with default = 0 it is kept. The resolved modifier starts the chain, so
    // the caller's modifiers apply before the fill, padding and tag.
    val resolved = if (default and 2 != 0 || modifier == null) Modifier else modifier
    composer.composeOn {
        val style = StyleLocal.current
        Column(
            resolved.fillMaxWidth().padding(24.dp).testTag("futures_listing_empty"),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(stringResource(R.string.futures_listing_empty), color = style.colors.textSecondary.main, style = style.typography.body)
            SecondaryTextButton(title = stringResource(R.string.futures_listing_clear_search), onClick = onClearSearch)
        }
    }
}
