package ralrevik.application.ui.activity

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

/** ScannerActivity's views (built in code): the scanner area with its flash button, and the code field. */
class ScannerBinding(
    val root: LinearLayout,
    val backButton: ImageView,
    val scannerView: ScannerView,
    val flashButton: ImageView,
    val codeInput: EditText,
)
