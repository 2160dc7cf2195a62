package Of

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import kotlin.math.roundToInt

/**
 * The leverage sheet's state: the allowed range ([minLeverage]..[maxLeverage]), the leverage as
 * typed ([leverageText]) and on the slider ([sliderValue]), the margin currency, whether it can be
 * changed and the error for a value out of range. [futureMainState] sets it up for a pair; the
 * buttons, the text field and the slider change it.
 */
class AccountScreenState {
    var minLeverage = 1f
        private set
    var maxLeverage = 1f
        private set
    val leverageText = mutableStateOf("1")
    val sliderValue = mutableFloatStateOf(1f)
    val currency = mutableStateOf("")
    val isEnabled = mutableStateOf(true)
    val errorText = mutableStateOf<String?>(null)

    /** The leverage chosen: the slider's value rounded to a whole step. */
    val leverage: Int get() = sliderValue.floatValue.roundToInt()

    /** Sets the sheet up: its range, the current [leverage], the [fiatCurrency] and whether it is [enabled]. */
    fun futureMainState(min: Float, max: Float, leverage: Float, fiatCurrency: String, enabled: Boolean) {
        minLeverage = min
        maxLeverage = maxOf(min, max)
        currency.value = fiatCurrency
        isEnabled.value = enabled
        set(leverage)
    }

    fun onIncrementButton() = set(sliderValue.floatValue.roundToInt() + 1f)

    fun onDecrementButton() = set(sliderValue.floatValue.roundToInt() - 1f)

    fun onSliderValueChange(value: Float) = set(value.roundToInt().toFloat())

    /** Typed text: a whole number in range moves the slider; anything else shows the range as an error. */
    fun onLeverageChange(text: String) {
        val digits = text.filter { it.isDigit() }.take(4)
        leverageText.value = digits
        val value = digits.toIntOrNull()
        if (value == null || value < minLeverage || value > maxLeverage) {
            errorText.value = "Enter a leverage from ${minLeverage.roundToInt()}x to ${maxLeverage.roundToInt()}x"
        } else {
            errorText.value = null
            sliderValue.floatValue = value.toFloat()
        }
    }

    private fun set(value: Float) {
        val clamped = value.coerceIn(minLeverage, maxLeverage)
        sliderValue.floatValue = clamped
        leverageText.value = clamped.roundToInt().toString()
        errorText.value = null
    }
}
