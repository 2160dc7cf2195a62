package ralrevik.application.utils

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import androidx.core.view.doOnLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Paints the text with a left-to-right gradient from [startColor] to [endColor] (the same colour
 * twice paints it flat), once the view has its width; [scope] is the screen's, so a view gone
 * with its screen is left alone.
 */
fun TextView.applyGradientText(scope: CoroutineScope, startColor: Int, endColor: Int) {
    scope.launch {
        doOnLayout { view ->
            val width = (view as TextView).paint.measureText(text.toString())
            view.paint.shader = LinearGradient(0f, 0f, width, 0f, startColor, endColor, Shader.TileMode.CLAMP)
            view.invalidate()
        }
    }
}

/** [view]'s text in a gradient from [startColor] to [endColor] (the login card's call shape). */
@JvmName("applyGradientTextTo")
fun applyGradientText(view: TextView, scope: CoroutineScope, startColor: Int, endColor: Int) =
    view.applyGradientText(scope, startColor, endColor)
