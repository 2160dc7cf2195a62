package formatting

import java.text.NumberFormat

/** Whole numbers as the user's locale writes them ("1,234"). */
object NumberFormatter {
    @JvmStatic
    fun format(value: Int): String = NumberFormat.getIntegerInstance().format(value)
}
