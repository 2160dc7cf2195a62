package ralrevik.application.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The app's text field whose listener is told when the user clears it ([OnCutCopyPasteListener]). */
class CutCopyPasteEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    /** Told of the field's clear action. */
    fun interface OnCutCopyPasteListener {
        fun onClearClicked()
    }
}
