/*
 * Shows a fullscreen dialog stating an earnings percentage that starts at 0.0 and is replaced by a
 * value fetched over the network. The fetch starts in the constructor, after an analytics event,
 * and only when Utils reports a network; its result reaches an EarningsObserver, which sets
 * earningsValue and calls updateEarningsText. The close icon and the info button both just
 * dismiss.
 */
package app.ui.dialog

import crypto.CryptoSdkInit

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import io.sentry.w_2

import ralrevik.application.R
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.utils.Utils

class EarningsDialog(context: Context?) : Dialog(context!!, R.style.Theme_Dialog_Fullscreen_NoActionBar) {

    var closeIcon: ImageView? = null
    var infoButton: TextView? = null
    var earningsText: TextView? = null
    var earningsValue: String = "0.0"

    init {
        AnalyticsTracker.pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "earning-list-api-initiate"))
        // With no network nothing is requested, and the dialog shows 0.0%.
        if (Utils.isNetworkAvailable()) {
            CryptoSdkInit.initialize()
            val callable = w_2(3)
            val request = Mi.b_2<Any>(callable)
                .d(Si.a_2.b)
                .b(Di.b_2.a())
            val observer = EarningsObserver(this)
            request.a(observer)
            Oi.f_2<Any>().a(observer)
        }
    }

    fun updateEarningsText() {
        // "%%" turns into a single percent sign once the text is formatted
        val earning = earningsValue + "%%"
        val formattedText = context.getString(R.string.earnings_down_to, earning)
        // Example: earningsValue "5.25" is passed as "5.25%%", so after getString the text holds
        // "5.25%%", and this argument-less format reduces it to "5.25%"; the resource text must
        // have no other lone percent sign, or this call would read it as a specifier.
        val formattedValue = String.format(formattedText)
        earningsText?.text = formattedValue
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.dialog_earnings_info)
        val window = this.window
        window?.setBackgroundDrawable(ColorDrawable(0x00FFFFFF))
        setCanceledOnTouchOutside(false)
        closeIcon = findViewById<ImageView>(R.id.closeIcon)
        infoButton = findViewById<TextView>(R.id.infoButton)
        earningsText = findViewById<TextView>(R.id.earningsText)

        closeIcon?.setOnClickListener {
            dismiss()
        }

        infoButton?.setOnClickListener {
            dismiss()
        }

        // If the result arrived before the views existed, earningsText was null and that update
        // was skipped, so this call shows whatever value is stored by now.
        updateEarningsText()
    }
}
