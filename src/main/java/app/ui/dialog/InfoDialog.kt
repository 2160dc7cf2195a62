/*
 * Shows a general message dialog whose texts are plain fields, set directly or from string
 * resource ids, and read once in onCreate, so changes after the first show do not appear. An empty
 * title or message hides that view, the icon is always hidden, and an empty footer hides the
 * button that reports onPositive. Each button dismisses first and then calls one of the two
 * InfoDialogListener methods.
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

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import ralrevik.application.R

class InfoDialog(private val context: Context?) : Dialog(context!!) {

    @JvmField var title: String? = ""
    @JvmField var message: String? = ""
    @JvmField var buttonText: String? = ""
    @JvmField var footer: String? = ""
    @JvmField var listener: InfoDialogListener? = null

    interface InfoDialogListener {
        fun onPositive()
        fun onNegative()
    }

    /**
     * Each resource setter resolves the id through the constructor's context; a null id leaves the
     * current text unchanged.
     */
    fun setTitle(title: Int?) {
        title?.let { this.title = context?.getString(it) }
    }
    fun setMessage(message: Int?) {
        message?.let { this.message = context?.getString(it) }
    }
    fun setButtonText(buttonText: Int?) {
        buttonText?.let { this.buttonText = context?.getString(it) }
    }
    fun setFooter(footer: Int?) {
        footer?.let { this.footer = context?.getString(it) }
    }

    var primaryButton: LinearLayout? = null
    var iconView: ImageView? = null
    var messageView: AppCompatTextView? = null
    var titleView: AppCompatTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.info_dialog_layout)
        val window = this.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(0x00FFFFFF))
        setCanceledOnTouchOutside(false)
        titleView = findViewById<AppCompatTextView>(R.id.tv_title)
        if (title.isNullOrEmpty()) {
            titleView?.visibility = View.GONE
        } else {
            titleView?.text = title
        }
        messageView = findViewById<AppCompatTextView>(R.id.tv_message)
        messageView?.text = message
        if (message.isNullOrEmpty()) {
            messageView?.visibility = View.GONE
        } else {
            messageView?.text = message
        }
        iconView = findViewById<ImageView>(R.id.iv_dialog)
        iconView?.setImageDrawable(null)
        iconView?.visibility = View.GONE
        titleView?.setTextColor(ContextCompat.getColor(getContext(), R.color.black))
        findViewById<AppCompatTextView>(R.id.tv_allow_button)?.text = footer
        findViewById<AppCompatTextView>(R.id.tv_close_button)?.text = buttonText
        // The view with id cancel reports onPositive and the view with id confirm reports
        // onNegative, whereas DetailsDialog calls onPositive from its confirm view.
        primaryButton = findViewById<LinearLayout>(R.id.cancel)
        primaryButton?.setOnClickListener {
            dismiss()
            listener?.onPositive()
        }
        findViewById<LinearLayout>(R.id.confirm)?.setOnClickListener {
            dismiss()
            listener?.onNegative()
        }
        // With no footer only the onNegative view stays visible.
        if (footer.isNullOrEmpty()) {
            primaryButton?.visibility = View.GONE
        }
    }
}
