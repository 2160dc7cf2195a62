// The design system's state view (an icon, a title, a message and a button, for empty and error states) in its
// lowered call shape (explicit composer, changed and default-mask ints).
package designsystem

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.theme.StyleLocal

object StateViews {
    /**
     * A centred column: [icon] (a drawable id; 0 for none), [title], [message], then [buttonText]'s button that
     * runs [onClick], and below it [secondaryText]'s text button that runs [onSecondaryClick] when a secondary
     * text is given. The arguments after [modifier] size and style it; a set bit of [default] (bits 8 to 16)
     * leaves that one at its default: [titleMaxLines] and [messageMaxLines] 0 mean unlimited, [iconSize] 120 dp,
     * [spacing] 8 dp between the parts, [padding] 24 dp around them, [titleStyle]/[messageStyle] the theme's
     * title and body text, [buttonModifier] the full-width button, [buttonEnabled] true.
     */
    @JvmStatic
    fun StateView(
        icon: Int,
        title: String,
        message: String,
        secondaryText: String?,
        buttonText: String,
        onSecondaryClick: () -> Unit,
        onClick: () -> Unit,
        modifier: Modifier?,
        titleMaxLines: Int,
        messageMaxLines: Int,
        iconSize: Float,
        spacing: Float,
        padding: Float,
        titleStyle: TextStyle?,
        messageStyle: TextStyle?,
        buttonModifier: Modifier?,
        buttonEnabled: Boolean,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) = composer.composeOn {
        // Argument i keeps its value unless bit i of default is set.
        fun given(index: Int) = default and (1 shl index) == 0
        val style = StyleLocal.current
        Column(
            (if (given(7)) modifier ?: Modifier else Modifier).padding((if (given(12)) padding else 24f).dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy((if (given(11)) spacing else 8f).dp),
        ) {
            if (icon != 0) {
                Image(painterResource(icon), contentDescription = null, modifier = Modifier.size((if (given(10)) iconSize else 120f).dp))
            }
            Text(
                title,
                style = (if (given(13)) titleStyle else null) ?: style.typography.title,
                color = style.colors.text.primary,
                textAlign = TextAlign.Center,
                maxLines = if (given(8) && titleMaxLines > 0) titleMaxLines else Int.MAX_VALUE,
            )
            Text(
                message,
                style = (if (given(14)) messageStyle else null) ?: style.typography.body2,
                color = style.colors.text.secondary,
                textAlign = TextAlign.Center,
                maxLines = if (given(9) && messageMaxLines > 0) messageMaxLines else Int.MAX_VALUE,
            )
            Button(
                onClick = onClick,
                enabled = if (given(16)) buttonEnabled else true,
                modifier = (if (given(15)) buttonModifier else null) ?: Modifier.fillMaxWidth(),
            ) { Text(buttonText) }
            if (secondaryText != null) {
                TextButton(onClick = onSecondaryClick) { Text(secondaryText) }
            }
        }
    }
}
