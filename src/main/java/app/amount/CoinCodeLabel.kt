package app.amount

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.adapter.composeOn
import app.theme.StyleLocal

/** The quantity field's unit after its text: the coin's code (a lowered content lambda). */
class CoinCodeLabel(private val coinCode: String) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.composeOn {
        Text(coinCode, style = StyleLocal.current.typography.body, color = StyleLocal.current.colors.text.secondary)
    }
}
