/*
 * Frame layout that inflates the snackbar layout into itself and keeps its data binding public so
 * callers can fill in its views.
 */
package ralrevik.application.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import bindings.SnackbarBinding
import ralrevik.application.R

class RalrevikSnackbarView : FrameLayout {

    /**
     * Assigned in the constructor, so it is ready as soon as the view exists.
     */
    var binding: SnackbarBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val inflater = LayoutInflater.from(context)
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.snackbar, this, true
            )
    }
}
