package databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/** The views of layout options_bottom_sheet (app.instant.OptionsBottomSheet), bound by the sheet itself. */
class BottomSheetBinding(
    val rootView: LinearLayout,
    val buttonOne: AppCompatTextView,
    val buttonTwo: AppCompatTextView,
    val labelOne: TextView,
    val labelTwo: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
