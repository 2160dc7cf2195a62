/*
 * Collects a user's occupation and source of funds for KYC and saves them, or shows them read-only
 * once the document is verified. Tapping either field opens an OccupationFundsListDialog, which
 * reports the pick back through the OnOccupationFundsListener callbacks; these store the choice,
 * display it and log an analytics event. On continue, both picks are validated and sent as a
 * SaveKycAmlRequest whose result goes to a SaveKycObserver built on the presenter. onViewCreated
 * must fill the option lists from the country config before updateViewState reads them.
 */
package app.kyc.occupation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import mainthread.MainThreadScheduler
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseFragment
import compat.ContextCompatHelper
import databinding.OccupationFundsBinding
import schedulers.IoScheduler
import crypto.CryptoSdkInit
import kycapi.SaveKycAmlRequest
import kycpresenter.KycPresenter
import kycpresenter.KycView
import kycpresenter.SaveKycObserver
import reactive.RxObservable
import ralrevik.application.R
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.managers.CountryManager
import ralrevik.application.data.managers.KycStatusUtils
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.models.country.CountryConfigResponse
import ralrevik.application.data.models.country.FundsSources
import ralrevik.application.data.models.country.OccupationOptions
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.data.remote.apimanager.KycVerificationStatus
import ralrevik.application.ui.kyc.kycGlobal.KycActivity
import ralrevik.application.utils.Utils

class OccupationFundsFragment : BaseFragment(), View.OnClickListener, OnOccupationFundsListener, KycView {

    /**
     * Created in onViewCreated, so any use before then hits an uninitialized lateinit property.
     */
    lateinit var presenter:KycPresenter<OccupationFundsFragment>
    /**
     * Both selections stay null until the dialog reports a pick; the continue check treats null as
     * not chosen.
     */
    var selectedOccupation: OccupationOptions? = null
    var selectedFundsSource: FundsSources? = null
    lateinit var occupationList : ArrayList<OccupationOptions>
    lateinit var fundsSourceList: ArrayList<FundsSources>
    lateinit var binding: OccupationFundsBinding
    /**
     * Overwritten in onViewCreated from the "docType" argument, which becomes null when there are
     * no arguments or no such key.
     */
    var docType:String? ="";

    companion object {
        const val NONE = 0
    }

    /**
     * Called by the list dialog with the picked entry: stores it for the continue check, shows its
     * description and logs its id as a string.
     */
    override fun onFundsSourceSelected(mFunds: FundsSources) {
        selectedFundsSource = mFunds
        binding.tvFundsSource?.text = mFunds.fundsDescription
        AnalyticsTracker.pushEvent(
            RalreVikEvent(
                AnalyticsProvider.CleverTapAnalytics.value,
                "select-source-of-fund",
                hashMapOf(
                    "source-of-fund-id" to mFunds.id.toString(),
                    "description" to mFunds.fundsDescription
                 )
            )
        )

    }

    override fun onOccupationSelected(mOccupation: OccupationOptions) {
        selectedOccupation = mOccupation
        binding.tvOccupation?.text = mOccupation.occupation
        AnalyticsTracker.pushEvent(
            RalreVikEvent(
                AnalyticsProvider.CleverTapAnalytics.value,
                "select-occupation",
                hashMapOf(
                    "occupation-id" to mOccupation.id.toString(),
                    "description" to mOccupation.occupation
                )
            )
        )

    }

    override fun showLoading() {
        presenter.setLoading(true)
    }

    /**
     * The loading flag is reset inside runOnUiThread, so this can be called from any thread. The
     * cast is nullable, so a detached fragment skips the refresh, but a host that is not a
     * KycActivity throws.
     */
    override fun closeKyc() {
        activity?.runOnUiThread { presenter.setLoading(false) }
        val mActivity = activity as KycActivity?
        mActivity?.refreshTabFragment()
    }




    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_continue -> {

                AnalyticsTracker.pushEvent(
                    RalreVikEvent(
                        AnalyticsProvider.CleverTapAnalytics.value,
                        "continue"
                    )
                )
                // Source of funds is checked first, so with nothing chosen only "Kindly select
                // your source of funds" appears; the occupation toast shows only when funds are
                // chosen and occupation is not.
                var isValidate = true
                if (selectedFundsSource == null) {
                    Utils.showToast(activity, "Kindly select your source of funds")
                    isValidate = false
                } else if (selectedOccupation == null) {
                    Utils.showToast(activity, "Kindly select your occupation")
                    isValidate = false
                }
                if (isValidate) {

                    // Logged only after validation passes, unlike the "continue" event above,
                    // which fires on every tap.
                    AnalyticsTracker.pushEvent(
                        RalreVikEvent(
                            AnalyticsProvider.CleverTapAnalytics.value,
                            "save-kyc-aml-api-initiate",
                            hashMapOf(
                                "occupation-id" to selectedOccupation?.id.toString(),
                                "source-of-fund-id" to selectedFundsSource?.id.toString()
                            )
                        )
                    )

                    // Copied into locals so the null check can smart-cast them; the progress
                    // indicator is shown before that check, and the request is built only when
                    // both ids are non-null.
                    val occupationId = selectedOccupation?.id
                    val fundsSourceId = selectedFundsSource?.id
                    presenter.progress.show()
                    if (occupationId != null && fundsSourceId != null) {
                        val disposables = presenter.disposables
                        CryptoSdkInit.initialize()
                        val request = SaveKycAmlRequest(occupationId, fundsSourceId)
                        // Save in the background and deliver the result on the main thread
                        val single = RxObservable(request).subscribeOn(IoScheduler.io).observeOn(MainThreadScheduler.get())
                        // The observer joins the presenter's disposables, which onDestroyView
                        // clears, tying the save to this view's lifetime.
                        val observer = SaveKycObserver(presenter)
                        single.subscribe(observer)
                        disposables.add(observer)
                    }
                }

            }
            // Both fields open the same dialog class, and the "type" argument tells it apart: 1
            // from the occupation field, 2 from the funds field. The dialog reports back to this
            // fragment as its listener.
            R.id.tv_occupation -> {
                if (activity != null && activity?.supportFragmentManager != null) {
                    val bundle = Bundle()
                    bundle.putInt("type", 1)
                    val dialog = OccupationFundsListDialog(this@OccupationFundsFragment)
                    dialog.arguments = bundle
                    activity?.supportFragmentManager?.let {
                        dialog.show(
                            it,
                            "OccupationFundsListDialog"
                        )
                    }
                }
            }
            R.id.tv_funds_source -> {
                if (activity != null && activity?.supportFragmentManager != null) {
                    val bundle = Bundle()
                    bundle.putInt("type", 2)
                    val dialog = OccupationFundsListDialog(this@OccupationFundsFragment)
                    dialog.arguments = bundle
                    activity?.supportFragmentManager?.let {
                        dialog.show(
                            it,
                            "OccupationFundsListDialog"
                        )
                    }
                }
            }
        }
    }


    /**
     * Inflated with no parent and not attached, leaving the fragment system to add the root;
     * binding is set here before onViewCreated uses it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.occupation_funds,
            null,
            false,
            null
        )
        return binding.root
    }

    /**
     * Pairs with onStop: each start reattaches the view that the previous stop detached.
     */
    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnContinue.setOnClickListener(this)
        binding.tvOccupation.setOnClickListener(this)
        binding.tvFundsSource.setOnClickListener(this)

        presenter = KycPresenter()
        presenter.attachView(this)

        // The country config's data must be a CountryConfigResponse or the cast throws; both lists
        // are copied here, before updateViewState reads them.
        occupationList = ArrayList()
        fundsSourceList = ArrayList()
        occupationList.addAll((CountryManager.getInstance().getCountryConfig().data as CountryConfigResponse).occupationOptionsList)
        fundsSourceList.addAll((CountryManager.getInstance().getCountryConfig().data as CountryConfigResponse).fundsSourcesList)

        val docTypeBundle = arguments
        docType = docTypeBundle?.getString("docType")

        updateViewState()

    }

    /**
     * A Verified status for docType locks and grays both fields, fills them from the saved
     * declaration and hides continue; any other status unlocks the fields and shows continue.
     */
    fun updateViewState(){
        if (KycStatusUtils.getDocumentStatus(docType) == KycVerificationStatus.Verified.value) {
            binding.tvFundsSource.isEnabled = false
            binding.tvOccupation.isEnabled = false
            activity?.let {
                val colorId = ContextCompatHelper.getColor(it, R.color.colorDisabledText)
                binding.tvFundsSource.setTextColor(colorId)
                binding.tvOccupation.setTextColor(
                    ContextCompatHelper.getColor(
                        it,
                        R.color.colorDisabledText
                    )
                )
            }
            binding.tvFundsSource.setBackgroundResource(R.drawable.bg_kyc_verified)
            binding.tvOccupation.setBackgroundResource(R.drawable.bg_kyc_verified)

            // Matches the saved fundsSourceId against the options, so a saved id of 3 shows the
            // description of the option with id 3. No match leaves the text unchanged, and with
            // duplicate ids the last match wins.
            for (item in fundsSourceList) {
                if (item.id == KycStatusUtils.getKycDetails().declaration.fundsSourceId) {
                    binding.tvFundsSource.text = item.fundsDescription
                }
            }

            // Same lookup for the saved occupationId.
            for (item in occupationList) {
                if (item.id == KycStatusUtils.getKycDetails().declaration.occupationId) {
                    binding.tvOccupation.text = item.occupation
                }
            }

            binding.btnContinue.visibility = View.GONE
        } else {
            binding.tvFundsSource.isEnabled = true
            binding.tvOccupation.isEnabled = true
            binding.btnContinue.visibility = View.VISIBLE
        }
    }


}
