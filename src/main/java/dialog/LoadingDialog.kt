/*
 * Shows a dialog that cannot be cancelled, built in code: the given drawable above the message,
 * centred in a vertical layout with 24 dp padding. The picture animates only while the dialog is
 * on screen, and only when its drawable is Animatable.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Animatable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** A small blocking dialog while something loads: an animated picture and a message. */
class LoadingDialog(context: Context, animatedDrawableId: Int, message: String) : Dialog(context) {

    init {
        // The back key and outside taps do not close it; only a dismiss call does.
        setCancelable(false)
        // 24 dp in pixels, for example 72 at density 3.
        val pad = (24 * context.resources.displayMetrics.density).toInt()
        val image = ImageView(context).apply { setImageResource(animatedDrawableId) }
        val text = TextView(context).apply {
            this.text = message
            gravity = Gravity.CENTER
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            addView(image)
            addView(text)
        })
        setOnShowListener { (image.drawable as? Animatable)?.start() }
        setOnDismissListener { (image.drawable as? Animatable)?.stop() }
    }
}
