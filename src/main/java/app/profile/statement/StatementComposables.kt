/*
 * Collects the lazy-list item bodies for the statement screen, each a LazyItemScope lambda ready
 * to hand to a lazy list item call.
 */
package app.profile.statement

import ralrevik.application.R
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.VerticalSpacer
import app.theme.StyleLocal
import androidx.compose.material3.Text
import androidx.compose.foundation.lazy.LazyItemScope

object StatementComposables {
    
    /**
     * Delegates to EmptyItem with no arguments.
     */
    val emptyItem: @Composable LazyItemScope.() -> Unit = {
        EmptyItem()
    }
    /**
     * Draws only a 12 dp VerticalSpacer, the same as spacerItem.
     */
    val iconItem: @Composable LazyItemScope.() -> Unit = {
        VerticalSpacer(height = 12.dp)
    }
  
    /**
     * Shows the my_statement string using the primary text color and body style read from
     * StyleLocal.current.
     */
    val textItem: @Composable LazyItemScope.() -> Unit = {
        val textToShow =  stringResource(id = R.string.my_statement)
        Text(
            text = textToShow,
            color = StyleLocal.current.colors.text.primaryText,
            style = StyleLocal.current.typography.body
        )
    }
    
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        VerticalSpacer(height = 12.dp)
    }
    
    /**
     * Adds 12 dp with a plain Spacer and Modifier.height instead of VerticalSpacer.
     */
    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(12.dp))
    }

}
