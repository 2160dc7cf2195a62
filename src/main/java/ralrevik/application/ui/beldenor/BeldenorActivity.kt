/*
 * Shows a connection screen whose starting state comes from the BELDENOR_STATUS intent extra, and
 * fills in its step texts when BeldenorDataListener reports loaded data through onDetailsLoaded.
 * The loaded BeldenorScreenTwoDM is kept in screenTwoData, and both the tvConnect sheet and the
 * details fragment read it. Until it arrives, those actions do nothing. Which sheet tvConnect
 * opens depends on viewModel.kycStatus, which onCreate and the disconnected and not-initiated
 * states set to KycVerified.
 */
package ralrevik.application.ui.beldenor

import ralrevik.application.data.managers.AnalyticsManager
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseActivity
import co.belrabex.hyperkyc.ui.updateConnectionState
import databinding.ActivityTaxnodeBinding
import listeners.ButtonClickListener
import app.ui.portfolio.KycStatusType
import app.ui.portfolio.LoginPromptBottomSheet
import utils.setClickAction
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.ConnectionStatus
import ralrevik.application.ui.beldenor.models.BeldenorScreenOneDM
import ralrevik.application.ui.beldenor.models.BeldenorScreenTwoDM

/**
 * Implements DetailsCallback so its own BeldenorDataListener can deliver data here, and
 * ButtonClickListener so the toolbar's back click reaches onButtonClick.
 */
class BeldenorActivity : BaseActivity(),
    BeldenorDataListener.DetailsCallback, ButtonClickListener {

    /**  reference to BeldenorViewModel instance **/
    internal val viewModel: BeldenorViewModel by viewModels()
    /**
     * Last login prompt shown, kept so a new one can dismiss it before it is replaced.
     */
    private var portfolioBottomSheet:LoginPromptBottomSheet?=null

    /* lateinit var reference to [ActivityTaxnodeBinding] */
    private lateinit var beldenorBinding: ActivityTaxnodeBinding

    /* reference to BeldenorDataListener */
    private lateinit var beldenorListener: BeldenorDataListener

    /**
     * Latest details sheet opened by showStatusSheet, or null before the first one.
     */
    internal var beldenorSheet:BeldenorDetailsSheet?= null

    /**
     * Null until onDetailsLoaded runs; showStatusSheet and onDetailsClick both skip their work
     * while it is null.
     */
    private var screenTwoData:BeldenorScreenTwoDM? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        beldenorBinding = DataBindingUtil.setContentView<ActivityTaxnodeBinding>(
            this,
            R.layout.activity_beldenor
        )
        // The safe call skips the toolbar setup when the binding has no toolbar; setting callback
        // to this activity routes toolbar clicks to onButtonClick.
        beldenorBinding.toolbarBeldenor?.apply {
            imageViewbackButton.visibility=View.GONE
            imageViewBackButton.visibility=View.VISIBLE
            val title = getString(R.string.str_beldenor)
            textViewTitle.text=title
            this.callback=this@BeldenorActivity
        }


        /* initialize BeldenorDataListener*/
        beldenorListener = BeldenorDataListener(this)

        /* pass result to showLoading, indicating data loading [true] /data loaded [false] */
        beldenorBinding.setShowLoading(true)



        // Set before the status branch so showStatusSheet takes the details branch unless
        // kycStatus is changed later.
        viewModel.kycStatus=KycStatusType.KycVerified

        // A missing extra yields DEFAULT_STATUS, which is then matched against the
        // ConnectionStatus values like any other number.
        val beldenorStatus =
            intent.getIntExtra("BELDENOR_STATUS", DEFAULT_STATUS)
        // Connected shows layoutNotAvailable, while Initiate, Disconnected, NotInitiate and Failed
        // show layoutConnect; each picks its own end drawable for textSelectCrypto.
        when (beldenorStatus) {
            ConnectionStatus.Initiate.value -> {
                beldenorBinding.layoutConnect.isVisible = true
                beldenorBinding.layoutNotAvailable.isVisible = false
                beldenorBinding.textSelectCrypto.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.beldenor_status_initiated, 0
                )
            }

            ConnectionStatus.Connected.value -> {
                showConnectedState()
            }

            ConnectionStatus.Disconnected.value -> {
                showDisconnectedState()
            }

            ConnectionStatus.NotInitiate.value, ConnectionStatus.Failed.value -> {
                showNotInitiatedState()
            }

            else -> {
                // An unlisted status only clears the drawables, leaving layout visibility as
                // inflated.
                beldenorBinding.textSelectCrypto.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }
        }

        /* click action on tvConnect*/
        setClickAction({
            // The sheet that opens depends on viewModel.kycStatus at click time, not at creation.
            showStatusSheet()
        }, beldenorBinding.tvConnect)

        /* click action on tvExplore*/
        setClickAction({
            it.openBrowser(BELDENOR_BASE_URL)
        }, beldenorBinding.tvExplore)

        /* observe messages from the view model */
        viewModel.toastFlow.observe(this) { message ->
            message?.let {
                // Each non-null message first calls updateConnectionState and then shows the
                // toast; a null message is ignored.
                updateConnectionState()
                showToast(message)
            }
        }
    }

    /**
     * Does nothing when kycStatus is null. Otherwise the status is compared by its int value, so
     * any status other than KycVerified opens the login prompt.
     */
    fun showStatusSheet(){
        val kycStatus=viewModel.kycStatus
        kycStatus?.let { kycStatusType->
            when(kycStatusType.value){
                KycStatusType.KycVerified.value -> {
                    // Any sheet already shown is dismissed first, so beldenorSheet only ever refers
                    // to the latest instance.
                    beldenorSheet?.dismissAllowingStateLoss()
                    // Requires onDetailsLoaded to have run first; until then screenTwoData is null
                    // and no sheet is shown.
                    val screenTwoData= this.screenTwoData ?: return
                    val bottomSheet=BeldenorDetailsSheet()
                    bottomSheet.arguments = Bundle().apply {
                        putParcelable("BELDENOR_SCREEN_DETAIL", screenTwoData)
                    }
                    beldenorSheet=bottomSheet
                    bottomSheet.show(supportFragmentManager,"BeldenorBottomSheetDialog")
                }
                else->{
                    // The previous prompt is dismissed so portfolioBottomSheet always tracks the
                    // one now showing.
                    portfolioBottomSheet?.dismissAllowingStateLoss()
                    val bottomSheet=LoginPromptBottomSheet()
                    bottomSheet.arguments = Bundle().apply {
                        // The raw int value is passed, so the receiving sheet has to interpret it.
                        putInt("USER_STATUS_TYPE_BELDENOR", kycStatusType.value)
                    }
                    portfolioBottomSheet=bottomSheet
                    bottomSheet.show(supportFragmentManager,"PortfolioBottomSheetDialog")
                }
            }
        }
    }


    /**
     * Runs when the listener has data. It stops listening, ends the loading state, stores the
     * second-screen model and copies the first-screen texts into the views.
     */
    override fun onDetailsLoaded(
        beldenorScreenOneDM: BeldenorScreenOneDM,
        beldenorScreenTwoDM: BeldenorScreenTwoDM
    ) {
        // Removing the listener from the textMessages/taxnodes reference keeps later database
        // changes from calling this method again; a null subscription skips the removal.
        val subscription = beldenorListener.subscription
        subscription?.let {
            AnalyticsManager.instance
                .firebaseDatabase.getReference("textMessages/taxnodes")
                .removeEventListener(it)
        }

        /* pass result to showLoading, indicating data loading [true] /data loaded [false] */
        beldenorBinding.setShowLoading(false)
        // Stored before the views are filled, so tvConnect and buttonView can use it from here on.
        screenTwoData = beldenorScreenTwoDM
        val title = beldenorScreenOneDM.title
        beldenorBinding.textSelectCrypto.text = title
        beldenorBinding.textStepTitle.text = beldenorScreenOneDM.desc
        beldenorBinding.textDesc.text = beldenorScreenOneDM.subDesc


        /* set data on textViewStepOneTitle */
        beldenorScreenOneDM.stepList!!.let { stepList ->
            val headingOne = stepList.first().step_title
            // stepList must be non-null and hold at least two entries. Step one uses the first
            // entry, step two uses index 1 and step three uses the last entry. With three entries
            // that maps to 0, 1 and 2. With exactly two entries, step three repeats step two.
            beldenorBinding.textViewStepOneTitle.text = headingOne
        }

        /* set data on textViewStepOneDesc */
        beldenorScreenOneDM.stepList!!.let { stepList ->
            val descOne = stepList.first().step_desc
            beldenorBinding.textViewStepOneDesc.text = descOne
        }

        /* set data on textViewStepTwoTitle */
        beldenorScreenOneDM.stepList!!.let { stepList ->
            val headingTwo = stepList[1].step_title
            beldenorBinding.textViewStepTwoTitle.text = headingTwo
        }

        /* set data on textViewStepTwoDesc  */

        beldenorScreenOneDM.stepList!!.let { stepList ->
            val descTwo = stepList[1].step_desc
            beldenorBinding.textViewStepTwoDesc.text = descTwo
        }

        /* set data on textViewStepThreeTitle  */

        beldenorScreenOneDM.stepList!!.let { stepList ->
            val headingThree = stepList.last().step_title
            beldenorBinding.textViewStepThreeTitle.text = headingThree
        }

        /* set data on textViewStepThreeDesc  */
        beldenorScreenOneDM.stepList!!.let { stepList ->
            val descThree = stepList.last().step_desc
            beldenorBinding.textViewStepThreeDesc.text = descThree
        }
    }

    /**
     * The click listeners for buttonView and viewTaxReport are attached only here, so they stay
     * unset in every other state.
     */
    fun showConnectedState() {
        beldenorBinding.layoutConnect.isVisible = false
        beldenorBinding.layoutNotAvailable.isVisible = true
        beldenorBinding.textSelectCrypto.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.beldenor_status_connected, 0)
        beldenorBinding.buttonView.setOnClickListener(this::onDetailsClick)
        beldenorBinding.viewTaxReport.setOnClickListener(this::onReportsClick)
    }

    /**
     * Does nothing until onDetailsLoaded has stored screenTwoData; after that it pushes a details
     * fragment built from it.
     */
    private fun onDetailsClick(v:View){
        val beldenorScreenTwoData = screenTwoData
        beldenorScreenTwoData?.let { beldenorScreenTwoDM ->
            val fragment=BeldenorDetailsFragment.create(beldenorScreenTwoDM)
            pushFragment(fragment)
        }
    }

    private fun onReportsClick(v:View){
        startActivity<BeldenorReportsActivity>()
    }

    /**
     * Like the Initiate layout but with the disconnected drawable. It also resets kycStatus so
     * tvConnect opens the details sheet.
     */
    internal fun showDisconnectedState() {
        beldenorBinding.layoutConnect.isVisible = true
        beldenorBinding.layoutNotAvailable.isVisible = false
        beldenorBinding.textSelectCrypto.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.beldenor_status_disconnected, 0)
        viewModel.kycStatus=KycStatusType.KycVerified
    }

    /**
     * Same as showDisconnectedState except textSelectCrypto shows no drawable.
     */
    fun showNotInitiatedState() {
        beldenorBinding.layoutConnect.isVisible = true
        beldenorBinding.layoutNotAvailable.isVisible = false
        beldenorBinding.textSelectCrypto.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        viewModel.kycStatus=KycStatusType.KycVerified
    }

    /**
     * Only imageViewBackButton is handled; clicks on any other id are ignored. The view must be
     * non-null because it is dereferenced with !!.
     */
    override fun onButtonClick(view: View?) {
        if (view!!.id==R.id.imageViewBackButton){
            onBackPressed()
        }
    }

    internal companion object {
        /**
         * Fallback used when the intent carries no BELDENOR_STATUS.
         */
        const val DEFAULT_STATUS = 0
    }

}
