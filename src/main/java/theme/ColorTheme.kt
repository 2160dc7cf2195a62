package theme

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import ralrevik.application.R

/**
 * The text colour of a filter sheet's option (order type, buy/sell): the theme colour when the
 * option is chosen, grey when it is not.
 */
class ColorTheme {
    companion object {
        @JvmStatic
        fun applyTextColor(view: TextView, context: Context, selected: Boolean) {
            view.setTextColor(ContextCompat.getColor(context, if (selected) R.color.themeColor else R.color.grey))
        }
    }
}
