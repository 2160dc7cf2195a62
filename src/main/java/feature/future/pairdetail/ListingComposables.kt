/*
 * Holds the two spacer lambdas for the listing column: height 12 before the toggle and 8 before
 * the sticky header.
 */
package feature.future.pairdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.bottomsheet.VerticalSpacer

object ListingComposables {

    val topSpacerContent: @Composable (LazyItemScope.() -> Unit) = {
        VerticalSpacer(12)
    }

    val bottomSpacerContent: @Composable (LazyItemScope.() -> Unit) = {
        VerticalSpacer(8)
    }

}
