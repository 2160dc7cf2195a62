package app.amount

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.adapter.composeOn
import app.theme.StyleLocal

/** The amount field's unit after its text: the currency's code (a lowered content lambda). */
class CurrencyLabel(private val currency: String) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.composeOn {
        Text(currency, style = StyleLocal.current.typography.body, color = StyleLocal.current.colors.text.secondary)
    }
}
