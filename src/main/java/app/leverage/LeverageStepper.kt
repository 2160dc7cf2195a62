package app.leverage

import Of.TradeScreenContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.ui.amountentry.FieldComposableLambda

/**
 * The futures leverage input (the leverage sheet's [TradeScreenContent]: the typed leverage with its currency,
 * the increment and decrement buttons as (label, action) pairs, the placeholder and the error [hint]) called
 * lowered; its restart block is [FieldComposableLambda] variant 1. Typing and the buttons work while [enabled].
 */
fun LeverageStepper(
    leverage: String, onLeverageChange: (Any?) -> Unit, currency: String, incrementButton: Pair<*, *>,
    decrementButton: Pair<*, *>, placeholder: String, hint: String?, enabled: Boolean, modifier: Modifier?,
    composer: Composer, changed: Int, defaults: Int
) {
    val group = composer.startRestartGroup(1730921447)
    group.composeOn {
        Box(modifier ?: Modifier) {
            TradeScreenContent(
                leverage, onLeverageChange, currency, incrementButton.asButton(), decrementButton.asButton(), placeholder,
                hint, enabled
            )
        }
    }
    @Suppress("UNCHECKED_CAST")
    group.endRestartGroup()?.updateScope(
        FieldComposableLambda(
            leverage, onLeverageChange, currency, incrementButton, decrementButton, placeholder, hint, enabled, modifier,
            changed, defaults
        ) as (Composer, Int) -> Unit
    )
}

@Suppress("UNCHECKED_CAST")
private fun Pair<*, *>.asButton(): Pair<String, () -> Unit> = first.toString() to (second as () -> Unit)
