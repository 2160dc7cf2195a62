/*
 * Builds the know-your-rights screen in code, without a layout file: a title, then one numbered
 * line for each entry of the rights string array, in a vertical list padded on all sides and
 * wrapped in a ScrollView.
 */
package ralrevik.application.ui.kyc.kycIndia

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.ui.base.BaseActivity
import ralrevik.application.R

/** "Know your rights" (India): the rights of a crypto investor on the exchange, one per line, from the app's texts. */
class KyrActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 16dp in pixels: at density 2.0 that is 32 px, and each rights line gets half of that (16
        // px) above it.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val list = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        list.addView(TextView(this).apply {
            id = R.id.kyr_title
            text = getString(R.string.kyr_title)
            textSize = 20f
        })
        resources.getStringArray(R.array.kyr_rights).forEachIndexed { i, right ->
            list.addView(TextView(this).apply {
                // The index starts at 0, so the first right is shown with the number 1.
                text = getString(R.string.kyr_right_line, i + 1, right)
                setPadding(0, pad / 2, 0, 0)
            })
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }
}
