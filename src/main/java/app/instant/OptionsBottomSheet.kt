/*
 * Shows a non-cancelable bottom sheet with two buttons and two labels whose texts depend on
 * whether the host activity holds post-notification permission. onCreateView inflates the layout
 * and binds its four child views by hand into a BottomSheetBinding. onViewCreated then reads that
 * binding to set texts and click listeners, so it relies on onCreateView having succeeded first;
 * binding stays null if a lookup fails.
 */
package app.instant

import databinding.BottomSheetBinding
import androidx.viewbinding.ViewBindings as ViewBinder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import common.hasPostNotificationPermission
import app.ui.bottomsheet.NoOpCallback
import app.ui.listeners.ClickListener
import co.belrabex.hyperkyc.ui.FragmentActionClickListener as f_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ralrevik.application.R

class OptionsBottomSheet : BottomSheetDialogFragment() {
    var binding: BottomSheetBinding? = null
    /**
     * Holds a non-null default, so the property always has a callable value.
     */
    var onDismissed: () -> Unit = NoOpCallback(1)

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(2131558753, container, false)
        // Id of the child view checked last, reported when it is missing
        var missingId = 2131361952
        // Each lookup is nested in the previous one, so the first missing view stops the chain and
        // missingId names it; if buttonTwo is absent, missingId already holds its id when the
        // throw runs.
        val buttonOne = ViewBinder.findChildViewById(view, 2131361952) as AppCompatTextView?
        if (buttonOne != null) {
            missingId = 2131361962
            val buttonTwo = ViewBinder.findChildViewById(view, 2131361962) as AppCompatTextView?
            if (buttonTwo != null) {
                missingId = 2131363761
                val labelOne = ViewBinder.findChildViewById(view, 2131363761) as TextView?
                if (labelOne != null) {
                    missingId = 2131363838
                    val labelTwo = ViewBinder.findChildViewById(view, 2131363838) as TextView?
                    if (labelTwo != null) {
                        val root = view as LinearLayout
                        binding = BottomSheetBinding(root, buttonOne, buttonTwo, labelOne, labelTwo)
                        return root
                    }
                }
            }
        }
        // Reached only when a required child is missing; the message uses that id's resource name
        // rather than the raw number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false

        // Stays true when the fragment has no activity or the activity lacks post-notification
        // permission, selecting the first string of each pair below.
        var flag = true
        activity?.let {
            flag = !it.hasPostNotificationPermission
        }

        // Skipped entirely when binding is null, so no texts or listeners are set.
        binding?.apply {
            labelOne.setText(if (flag) R.string.strGnreOccrd else R.string.strGnreOccrdNew)
            buttonTwo.setText(if (flag) R.string.strGoBckHome else R.string.strLogout)
            buttonOne.setText(if (flag) R.string.strTakMeToSetting else R.string.strReloadApp)

            rootView.setOnClickListener(ClickListener(this@OptionsBottomSheet, 10))
            buttonOne.setOnClickListener(f_2(this@OptionsBottomSheet, 16))
        }
    }
}
