/*
 * Builds the content of the clear button that TextField shows through AnimatedVisibility while the
 * text is not blank. Each call paints the AppResources.clear icon at 20 dp, tinted from the shared
 * contentColor state. Its click handler is kept in the composer's remembered slot, so the same
 * lambda is reused across recompositions until a callback changes.
 */
package app.textfield

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.icons.AppResources
import app.ui.icons.CardIcon
import app.ui.icons.CardIconPainter

class ClearButtonVisibility(
    private val onValueChange: Function1<String, Unit>,
    private val onClear: Function0<Unit>?,
    private val contentColor: State<Color>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        val icon = CardIcon.Resource(AppResources.clear)
        val tint = contentColor.value
        val iconSize = 20.dp
        composer.startReplaceableGroup(-1521472632)
        // Both callbacks are checked with `or` instead of `||`, so composer.changed runs for each
        // and records both values. The cached handler is rebuilt when either callback differs from
        // the last composition.
        val valueChangeChanged = composer.changed(onValueChange)
        val anyChanged = valueChangeChanged or composer.changed(onClear)
        var slot = composer.rememberedValue()
        if (anyChanged || slot === Composer.Empty) {
            // The field is emptied first, so onClear runs only after onValueChange has already
            // received the empty string.
            val clearText: () -> Unit = {
                onValueChange.invoke("")
                onClear?.invoke()
            }
            slot = clearText
            composer.updateRememberedValue(slot)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = slot as Function0<Unit>
        composer.endReplaceableGroup()
        CardIconPainter.paint(icon, Modifier.clickable(onClick = onClick), iconSize, null, tint, composer, 3456, 0)
    }
}
