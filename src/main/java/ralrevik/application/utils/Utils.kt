/*
 * Formats a BigDecimal to at most about twelve digits, paints a TextView's text with a two-color
 * gradient, and shows a styled snackbar on an Activity. The gradient is applied from a coroutine
 * on the given lifecycle scope, after a short delay. The snackbar is drawn only on a live
 * Activity's content view, and any failure is logged.
 */
package ralrevik.application.utils

import android.app.Activity
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.ErrorLogger
import ralrevik.application.data.remote.apimanager.ApiStatus
import common.StringUtils
import java.math.BigDecimal
import java.math.RoundingMode

// Limits the plain representation to 12 digits by cutting the fraction toward zero, marking truncation with "...".
fun formatTruncated(bigDecimal: BigDecimal): String {
    val str = bigDecimal.toPlainString()
    val total = str.replace(".", "").length
    if (total > 12) {
        val scale = bigDecimal.scale()
        // Integer digits (total minus scale) use up the budget first, and the fraction keeps what
        // is left: 1234567.123456789 has 16 digits and scale 9, giving 5, so the result is
        // "1234567.12345...".
        val truncateAfter = 12 - (total - scale)
        // Whole numbers, and values whose integer part alone exceeds twelve digits, skip
        // truncation and fall through to the full string.
        if (scale > 0 && truncateAfter >= 0) {
            val truncated = bigDecimal.setScale(truncateAfter, RoundingMode.DOWN)
            return "${truncated.toPlainString()}..."
        }
    }
    return bigDecimal.toPlainString()
}


// Measures the text, waits briefly, then paints it with a two-color gradient.
fun TextView.setGradientTextColor(lifecycleScope: LifecycleCoroutineScope, StartColor: Int, EndColor: Int) {
    val view = this
    lifecycleScope.launch {

        // The text width is measured once and becomes the gradient's end x, so the gradient runs
        // diagonally from the origin to (width, textSize).
        val textWidth = view.paint.measureText(view.text.toString())

        delay(100)
        val gradient = LinearGradient(
            0f, 0f, textWidth, view.textSize,
            intArrayOf(
                StartColor,  // Start color
                EndColor   // End color
            ),
            null,
            Shader.TileMode.CLAMP
        )

        // Apply the gradient to text paint
        view.paint.shader = gradient
        // View needs to be invalidated to apply the new shader
        view.setTextColor(StartColor)
    }
}


fun showSnackbar(
    context: Context?,
    msg: String,
    actionText: String?,
    errorLevel: ApiStatus.NotificationStyle,
) {
    // An empty message shows nothing.
    if (StringUtils.isEmpty(msg)) return
    try {
        // A null context, a non-Activity context, or a finishing or destroyed Activity shows
        // nothing.
        if (context is Activity && !context.isFinishing && !context.isDestroyed) {
            val rootView = context.window.decorView.findViewById<View>(android.R.id.content)
            if (rootView != null) {
                val snackBar =
                    ApiStatus.make(
                        rootView,
                        msg,
                        actionText,
                        errorLevel
                    )
                snackBar.show()
            }
        }
    } catch (e: Exception) {
        // Any exception from the view lookup, ApiStatus.make or show is logged and not rethrown.
        ErrorLogger.logError(e, "UtilsKt", "showNewSnackbarWithActionClick")
    }
}
