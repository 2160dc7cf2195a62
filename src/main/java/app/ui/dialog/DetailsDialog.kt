/*
 * Shows a warning dialog whose title, message, footer and close-button text are copied from public
 * fields in onCreate, so they must be set before the dialog is first shown. Its checkbox restyles
 * the confirm button through CheckedChangeHandler; confirm closes the dialog and calls the
 * InfoDialog listener's onPositive, while cancel only closes it. Every dismiss clears the
 * WarningMessageManager's currentDialog reference when a warningListener is set.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity

import app.adapter.CallbackAdapter

import org.json.JSONObject

import ralrevik.application.R
import ralrevik.application.data.managers.WarningMessageManager
import io.reactivex.disposables.CompositeDisposable

class DetailsDialog(activity: FragmentActivity?) : Dialog(activity!!) {

    var checkBox: AppCompatCheckBox? = null
    var confirmButton: LinearLayout? = null
    private val context: Context? = activity
    var cancelButton: LinearLayout? = null
    var data: JSONObject? = null
    var listener: InfoDialog.InfoDialogListener? = null

    var warningListener: DetailsListener? = null

    interface DetailsListener

    var title: String = ""
    var message: String = ""
    var buttonText: String = ""
    val subtitle: String = ""
    var footer: String = ""


    override fun dismiss() {
        super.dismiss()
        // warningListener must be a CallbackAdapter whose target is a WarningMessageManager; any
        // other type throws ClassCastException after the dialog has already closed.
        warningListener?.apply {
            val api = (warningListener as CallbackAdapter).target as WarningMessageManager
            api.currentDialog = null
        }
    }

    val disposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.autobuy_warning_dialog_layout)

        val window = this.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The 0x00 alpha byte makes the window background fully transparent, so only the layout's
        // own drawing shows.
        window?.setBackgroundDrawable(ColorDrawable(0x00FFFFFF))
        setCanceledOnTouchOutside(false)

        findViewById<AppCompatTextView>(R.id.tv_title)?.text = title
        findViewById<AppCompatTextView>(R.id.tv_message)?.text = message
        findViewById<AppCompatTextView>(R.id.tv_footer)?.text = footer
        findViewById<ImageView>(R.id.iv_dialog)
        checkBox = findViewById(R.id.checkBox)
        // Mode 0 makes the handler cast this dialog back to DetailsDialog and swap confirmButton's
        // background; toggles only arrive after onCreate returns, by which point confirmButton is
        // set.
        checkBox?.setOnCheckedChangeListener(CheckedChangeHandler(this, 0))
        val allow_button_text = subtitle
        findViewById<AppCompatTextView>(R.id.tv_allow_button)?.text = allow_button_text
        findViewById<AppCompatTextView>(R.id.tv_close_button)?.text = buttonText
        cancelButton = findViewById<LinearLayout>(R.id.cancel)
        cancelButton?.setOnClickListener( {
            dismiss()
        })
        confirmButton = findViewById<LinearLayout>(R.id.confirm)
        confirmButton?.setOnClickListener {
            // dismiss runs first, so onPositive is called after currentDialog has been cleared.
            dismiss()
            listener?.onPositive()
        }
        // An empty subtitle hides the cancel view and also leaves tv_allow_button with empty text.
        if(subtitle.isEmpty()){
            cancelButton?.visibility=View.GONE
        }
    }
}
