package app.ui.portfolio

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The portfolio header's eye icon: given the header's state (the layout binds screenState to it),
 * a tap masks the values or shows them again.
 */
class HideValuesToggle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun setScreenState(state: BuySellScreenState?) {
        setOnClickListener(state?.let { s -> OnClickListener { s.toggleHideValues() } })
    }
}
