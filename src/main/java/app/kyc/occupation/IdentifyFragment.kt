/*
 * Builds KycActivity's intro page in code: a title, a numbered list of KycTabFragment's steps and
 * a Start button. Start sends the initiate request off the main thread, saves the returned status
 * and replaces this page with KycTabFragment, or re-enables the button and shows the error. The
 * request is held in one CompositeDisposable that is cleared with the view.
 */
package app.kyc.occupation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kyc.KycApi
import ralrevik.application.ui.kyc.kycGlobal.KycActivity

/**
 * KycActivity's first page for a user who has not started KYC: what the verification asks for
 * (its steps) and Start, which starts the user's KYC on the server (POST api/v1/kyc/initiate),
 * keeps the status it returns and opens the steps (KycTabFragment).
 */
class IdentifyFragment : Fragment() {

    private val disposables = CompositeDisposable()
    private var startButton: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
        }
        root.addView(TextView(context).apply {
            text = "Verify your identity"
            textSize = 22f
        })
        root.addView(TextView(context).apply {
            text = "Verification takes a few minutes and has these steps:"
            setPadding(0, 16, 0, 16)
        })
        KycTabFragment.STEPS.forEachIndexed { index, step ->
            root.addView(TextView(context).apply {
                // The index starts at 0, so the first step shows as "1. " followed by its label.
                text = "${index + 1}. ${step.first}"
                textSize = 16f
                setPadding(0, 8, 0, 8)
            })
        }
        startButton = Button(context).apply {
            text = "Start verification"
            setOnClickListener { startKyc() }
        }
        root.addView(startButton)
        return root
    }

    override fun onDestroyView() {
        // Clearing disposes a running start request, so its callbacks never touch the released
        // button or the activity once the view is gone.
        disposables.clear()
        startButton = null
        super.onDestroyView()
    }

    /** Starts the user's KYC; on success the steps open, otherwise the error shows. */
    fun startKyc() {
        // Only a KycActivity host can show progress and swap pages; under any other host a tap
        // does nothing.
        val activity = activity as? KycActivity ?: return
        val context = activity.applicationContext
        // Disabled while the request runs so repeated taps cannot start KYC twice; on success it
        // stays disabled because the page is replaced.
        startButton?.isEnabled = false
        activity.showProgress()
        disposables.add(
            Single.fromCallable {
                val data = KycApi.post(context, "api/v1/kyc/initiate", com.google.gson.JsonObject())
                // The status is saved only when the reply holds a kycStatus object; the true only
                // gives the Single a value.
                data.getAsJsonObject("kycStatus")?.let { KycApi.saveKycStatus(it) }
                true
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    activity.dismissProgress()
                    activity.replaceFragment(KycTabFragment(), "KycTabFragment", false)
                }, { error ->
                    activity.dismissProgress()
                    // Re-enabled only on failure, so the user can try again.
                    startButton?.isEnabled = true
                    activity.showMessage(error.message)
                })
        )
    }
}
