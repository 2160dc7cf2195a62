/*
 * Shows the receive addresses saved for the currently selected coin and keeps them in step with
 * the server, but only for users who pass an access check on verification and country.
 * onViewCreated binds a RecyclerView to the shared addresses list and may start a sync.
 * syncReceiveAddresses asks ApiManager2 for the list. onEvent handles the
 * ReceiveAddressListResponse message from MessageBus and either shows the express-listing panel or
 * calls populateAddressList. populateAddressList reloads addresses from the local ContactManager
 * repository and refreshes the adapter. isExpressListing is set in onEvent and read by the other
 * two methods, and events are only received between onResume and onPause.
 */
package app.ui.receive

import logging.ErrorLogger
import bindings.ReceiveAddressBinding
import country.CountryDetailProvider
import app.ui.listeners.ViewClickRouter
import app.ui.listeners.ClickActionRouter
import bus.MessageBus
import bus.MessageSubscriber
import prefs.PreferenceStore
import verification.AccountVerification
import database.ContactManager
import helpers.ActivityHelper
import compat.ContextCompatHelper
import imageloading.ImageLoader
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import addreceiveaddress.SendReceiveAddressFragment
import decoration.SpacingItemDecoration
import callbacks.CallbackWrapper
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import ralrevik.application.R
import ralrevik.application.Ralrevik
import ralrevik.application.data.local.database.model.ContactData
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.managers.CountryManager
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.models.firebase.settings.CoinAddressAlert
import ralrevik.application.data.remote.apimanager.MessageType
import ralrevik.application.data.remote.apimanager.ApiManager2
import ralrevik.application.data.remote.apimanager.ResponseCode
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.data.remote.apimanager.responses.ReturnReceiveAddressList
import ralrevik.application.ui.sendrecieveaddress.SendReceiveAddressActivity
import ralrevik.application.ui.webview.WebViewForLinksActivity
import ralrevik.application.utils.Utils
import ralrevik.application.utils.NetworkUtils

class ReceiveAddressFragment : BaseFragment() {

    private var hasLoaded: Boolean = false
    /**
     * populateAddressList clears and refills this same instance rather than reassigning it; it is
     * the list handed to the adapter in onViewCreated, and notifyDataSetChanged is called after
     * each refill.
     */
    private val addresses = ArrayList<ContactData>()
    /**
     * Null until onViewCreated, and it stays null if the fragment has no host activity at that
     * point; every use goes through a safe call.
     */
    private var adapter : FutureUiState? = null
    /**
     * Captured in onViewCreated; only the no-network toast in syncReceiveAddresses reads this
     * field, while other code calls getActivity() directly.
     */
    private var activity : FragmentActivity?=null
    private var binding : ReceiveAddressBinding?=null
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var controller: LayoutAnimationController
    /**
     * Filled from Utils.getCoinAddressAlerts() in onViewCreated and scanned for an entry whose
     * fullName matches the selected coin.
     */
    private val coinAlerts = ArrayList<CoinAddressAlert>()
    /**
     * Set to true when any alert matches the selected coin, and passed to the adapter once, when
     * the adapter is built.
     */
    private var hasMatchingAlert = false
    private var alertMessage = ""
    /**
     * Turned on in onEvent by the server's XpressCoinList return code or by the coin's own flag;
     * no code here sets it back to false.
     */
    private var isExpressListing = false
    /**
     * Holds the server's err text for the express panel, or an empty string when the response has
     * none.
     */
    private var expressError = ""

    companion object {
        /**
         * Used both as the log tag and as the tag passed to replaceFragment in openBitcoinScreen.
         */
        val TAG: String = ReceiveAddressFragment::class.java.simpleName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With retainInstance false, the fragment and all its fields are recreated on
        // configuration changes instead of being kept.
        retainInstance = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the container attaches the returned root itself; every
        // later view access goes through this nullable binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.receive_address, container, false, null)
        return binding?.root
    }

    /**
     * Called only while this fragment is registered on MessageBus, that is between onResume and
     * onPause.
     */
    @MessageSubscriber
    fun onEvent(messageEvent: MessageEvent?) {
        messageEvent?.let {

            if (it.type == MessageType.ReceiveAddressListResponse.value) {
                // The data must be a ReturnReceiveAddressList or null; this cast runs before the
                // try block, so its exception is not caught there.
                val returnReceiveAddressList = messageEvent.data as ReturnReceiveAddressList?

                if (PreferenceStore.getBoolean("isRoomDataBaseVersionUpdate")){
                    // After a database version update, this marks the selected coin as synced so
                    // onViewCreated skips the one-off sync next time; for the symbol BTC the key
                    // is isSyncReceiveUpdateCallBTC.
                    PreferenceStore.putBoolean("isSyncReceiveUpdateCall" + CoinManager.getInstance().getSelectedCoin().currencySymbol, true)
                }

                try {

                    // The list is re-enabled and the spinner stopped only when a pull-to-refresh
                    // was in progress.
                    if (binding?.swipeRefreshLayout?.isRefreshing == true) {
                        binding?.addressRecyclerView?.isClickable = true
                        binding?.addressRecyclerView?.isEnabled = true
                        binding?.swipeRefreshLayout?.isRefreshing = false
                    }
                    
                    // Access check: when a country check is required, any one of sending allowed,
                    // receiving allowed or account verified is enough; otherwise only verification
                    // counts. On failure it shows the verify message and returns, leaving the list
                    // as it was.
                    if( CountryManager.getInstance().getSettings().isCountryCheckRequired()){
                        if (CountryDetailProvider.getInstance().countryDetail.isAllowsSending || CountryDetailProvider.getInstance().countryDetail.isAllowsReceiving || (Ralrevik.getInstance().dependencyGraph.isAccountVerified())) {
                        } else {
                            showVerifyAccountMessage()
                            return
                        }
                    }else{
                        if (Ralrevik.getInstance().dependencyGraph.isAccountVerified()) {
                        } else {
                            showVerifyAccountMessage()
                            return
                        }

                    }



                    /**
                     * function left to customize receive address listing start
                     * */
                    if (returnReceiveAddressList?.returncode == ResponseCode.XpressCoinList.value || CoinManager.getInstance().getSelectedCoin().isExpressListing){
                        // Either condition switches the screen into express mode for the rest of
                        // this fragment's life.
                        isExpressListing = true
                        expressError = returnReceiveAddressList?.err ?: ""
                    }
                    // In express mode the add button is always hidden. A response with contacts
                    // shows the list, and an empty or missing one shows the explanatory panel
                    // instead.
                    if (isExpressListing){
                        binding?.addAddressButton?.visibility = View.GONE
                        /**         customise view when express listing enabled    **/
                        if (returnReceiveAddressList != null && returnReceiveAddressList.getContacts() != null && returnReceiveAddressList.getContacts()!!.size > 0){
                            binding?.addressRecyclerView?.visibility = View.VISIBLE
                            binding?.expressListingLayout?.visibility = View.GONE
                            binding?.addressListHeader?.visibility = View.VISIBLE
                            binding?.messageTextView?.visibility = View.GONE
                        }else{
                            // This is the empty case. It shows the coin icon, the server's error
                            // text and a "Read more" link, then returns without touching the list.
                            binding?.addressRecyclerView?.visibility = View.GONE
                            binding?.expressListingLayout?.visibility = View.VISIBLE
                            binding?.messageTextView?.visibility = View.VISIBLE
                            binding?.readMoreTextView?.visibility = View.VISIBLE
                            binding?.addressListHeader?.visibility = View.GONE
                            this.binding?.coinIconImage?.let { imageView ->
                                ImageLoader.with(requireContext() ).s(CoinManager.getInstance().getSelectedCoin().iconV3Blue)
                                    .e().M(imageView).l()
                            }

                            binding?.messageTextView?.text = expressError
                            // The span covers the whole text, from 0 to length, so a tap anywhere
                            // on "Read more" opens the express-listing page.
                            val ss = SpannableStringBuilder("Read more")
                            // Without LinkMovementMethod the TextView does not pass taps to a
                            // ClickableSpan.
                            binding?.readMoreTextView?.movementMethod = LinkMovementMethod.getInstance()

                            ss.setSpan(object : ClickableSpan() {
                                override fun onClick(view: View) {
                                    // context!! throws if the fragment is detached when the link
                                    // is tapped.
                                    WebViewForLinksActivity.start(context!!, "ralrevik-xpress-listing/", "")
                                }

                            }, 0, ss.length, 0)

                            binding?.readMoreTextView?.text = ss
                            return
                        }
                        // The list is rebuilt from the local repository, not from the contacts in
                        // this response; the response only decides which layout to show.
                        populateAddressList()
                        return
                    }
                    /**
                     * function left to customize receive address listing end
                     * */
                    if (returnReceiveAddressList != null) {
                        // Outside express mode, a null or empty response leaves the current list
                        // and message unchanged.
                        if (returnReceiveAddressList.getContacts() != null && returnReceiveAddressList.getContacts()!!.size > 0){
                            populateAddressList()

                        }
                    }


                }catch (e: Exception) {
                    ErrorLogger.logException(e, TAG, "onEvent")
                    // The whole response is serialized into the log so the failing payload can be
                    // inspected.
                    ErrorLogger.logMessage(TAG, Gson().toJson(returnReceiveAddressList) + "Please try again(Code 5)")
                }

            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the register in onResume, so responses that arrive while the fragment is
        // paused are not handled here.
        MessageBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        try {
            // A registration failure is logged rather than crashing the screen.
            MessageBus.getDefault().register(this)
        }catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onResume")
        }

      
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity = getActivity()

        ActivityHelper.hideKeyboard(
            getActivity()
        )

        // One-off sync per coin after a database version update. It runs while
        // isRoomDataBaseVersionUpdate is set and onEvent has not yet stored the per-coin flag.
        var isSyncCall = PreferenceStore.getBoolean("isSyncReceiveUpdateCall" + CoinManager.getInstance().getSelectedCoin().currencySymbol)
        if (PreferenceStore.getBoolean("isRoomDataBaseVersionUpdate") && !isSyncCall) {
            syncReceiveAddresses()
        }

        if (Utils.getCoinAddressAlerts().size>0) {
            coinAlerts.addAll(Utils.getCoinAddressAlerts())
            for (alert in coinAlerts){
                // The comparison is case-sensitive because ignoreCase is false; several matches
                // just set the same values again.
                if (alert.fullName.equals(CoinManager.getInstance().getSelectedCoin().fullName, false)){
                    hasMatchingAlert = true
                    alertMessage = getString(R.string.maintenance_mode_message)
                }

            }
        }

        controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_from_right)

        // This reads whatever an earlier event set on this instance; on a freshly created fragment
        // it is still false.
        if (!isExpressListing) { //special case to hide label and adding express listing error
            binding?.messageTextView?.text= CoinManager.getInstance().getSelectedCoin().receiveAddressListScreenText
        }

        adapter = getActivity()?.let {
            FutureUiState(this, it, FormScreen(this), addresses, hasMatchingAlert)
        }

        this.binding?.addressRecyclerView?.layoutManager = LinearLayoutManager(getActivity())
        this.binding?.addressRecyclerView?.adapter = adapter
        // Vertical spacing of 10dp, converted to pixels for the current display density.
        this.binding?.addressRecyclerView?.addItemDecoration(
            SpacingItemDecoration(
                Utils.dpToPx(resources.displayMetrics, 10),
                -1
            )
        )
        this.binding?.addressRecyclerView?.layoutAnimation = controller
        // On first creation the list is still empty, so this only renders the empty state and arms
        // the layout animation.
        adapter?.notifyDataSetChanged()
        binding?.addressRecyclerView?.scheduleLayoutAnimation()

        // The coin's setting decides whether the add button and hint show; the access check below
        // can override this by hiding the button and showing the verify message.
        if (CoinManager.getInstance().getSelectedCoin().isMultipleReceiveAddressGenerationAllowed){
            binding?.addAddressButton?.visibility = View.VISIBLE
            binding?.messageTextView?.visibility = View.VISIBLE
        }else{
            binding?.addAddressButton?.visibility = View.GONE
            binding?.messageTextView?.visibility = View.GONE
        }


        // Unlike onEvent, this check does not return, so the rest of the setup still runs. It
        // reads AccountVerification, while onEvent and syncReceiveAddresses read CountryManager
        // settings.
        if (AccountVerification.isCountryCheckRequired()) {
            if (CountryDetailProvider.getInstance().countryDetail.isAllowsSending || CountryDetailProvider.getInstance().countryDetail.isAllowsReceiving || Ralrevik.getInstance().dependencyGraph.isAccountVerified()) {
            } else {
                showVerifyAccountMessage()
            }
        }else
        {
            if (Ralrevik.getInstance().dependencyGraph.isAccountVerified()) {
            } else {
                showVerifyAccountMessage()
            }
        }
        context?.let {
            // The refresh spinner cycles through four colors, two colors repeated in turn.
            binding?.swipeRefreshLayout?.setColorSchemeColors(ContextCompatHelper.getColor(it, R.color.default_rounded_button_start), ContextCompatHelper.getColor(it, R.color.default_button_start), ContextCompatHelper.getColor(it, R.color.default_rounded_button_start), ContextCompatHelper.getColor(it, R.color.default_button_start))
        }

        // The spinner is stopped either by onEvent when the response arrives or by the early exits
        // in syncReceiveAddresses.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            syncReceiveAddresses()
        }

        binding?.addAddressButton?.setOnClickListener(ClickActionRouter(this,15))

        // Two window flags are combined with a bitwise or: pan the layout instead of resizing it,
        // and keep the keyboard hidden.
        getActivity()?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        CallbackWrapper(InstantHomeFragment(this))

    }

    /**
     * Runs the same access check, reloads addresses for the selected coin from the repository,
     * sets the hint visibility, and then either refreshes the adapter or asks for another sync.
     */
    fun populateAddressList() {
        var isAllowed = false
        isAllowed = if (AccountVerification.isCountryCheckRequired()) {
            if (CountryDetailProvider.getInstance().countryDetail.isAllowsSending || CountryDetailProvider.getInstance().countryDetail.isAllowsReceiving || Ralrevik.getInstance().dependencyGraph.isAccountVerified())
                true
            else{
                showVerifyAccountMessage()
                false
            }
        } else {
            if (Ralrevik.getInstance().dependencyGraph.isAccountVerified())
                true
            else {
                showVerifyAccountMessage()
                false
            }
        }

        if (isAllowed){
            val receiveAddresses = this.addresses
            try {

                // The repository is filtered by the BitcoinReceive contact type and the coin
                // symbol. If the repository or its result is null, the list stays empty, which
                // leads to a sync below.
                receiveAddresses.clear()
                ContactManager.repository?.getContacts(ContactData.ContactType.BitcoinReceive.value, CoinManager.getInstance().getSelectedCoin().currencySymbol)?.let {
                    receiveAddresses.addAll(it)
                }


                // The message is hidden first, and outside express mode it is shown again only for
                // exactly one address: 1 address shows it, 3 hide it, and 0 leave it hidden.
                binding?.messageTextView?.visibility = View.GONE
                if (!isExpressListing) { //special case to hide label and adding express listing error
                    try {
                        if (receiveAddresses.size > 0) {
                            if (receiveAddresses.size <= 1) {
                                binding?.messageTextView?.visibility = View.VISIBLE
                            } else {
                                binding?.messageTextView?.visibility = View.GONE
                            }
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logException(e, TAG, "displayMessage")
                    }
                }
                // If any loaded address is marked default, the adapter is refreshed. If none is,
                // including an empty list, another server fetch is requested, whose response
                // returns here through onEvent.
                if (receiveAddresses.size >= 1) {
                    var setNewAsDefaultCalled = false
                    for (receiveAddress in receiveAddresses) {
                        if (receiveAddress.isDefault) {
                            setNewAsDefaultCalled = true
                            break
                        }
                    }
                    if (!setNewAsDefaultCalled) {
                        syncReceiveAddresses()
                    } else {

                            this.adapter?.notifyDataSetChanged()
                            binding?.addressRecyclerView?.scheduleLayoutAnimation()
                    }
                }else{
                    syncReceiveAddresses()
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e, TAG, "setReceiveAddressAdapter")
            }
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException outside the try block if the fragment is
     * detached. The screen changes only when the host is a SendReceiveAddressActivity, and the
     * analytics event is pushed after the replacement.
     */
    fun openBitcoinScreen(dataToPass: Bundle?) {
        ActivityHelper.hideKeyboard(requireNotNull(getActivity()))
        try {
            if (getActivity() != null && getActivity() is SendReceiveAddressActivity) {
                val frg: Fragment = SendReceiveAddressFragment()
                // The caller's bundle, possibly null, becomes the new fragment's arguments
                // unchanged.
                frg.arguments = dataToPass
                (getActivity() as SendReceiveAddressActivity).replaceFragment(
                    frg,
                    TAG,
                    true
                )

                val coinName = CoinManager.getInstance().getSelectedCoinName()
                val paramsToSend = HashMap<String, Any>()
                paramsToSend["coin"] = coinName
                AnalyticsTracker.pushEvent(
                    RalreVikEvent(
                        AnalyticsProvider.CleverTapAnalytics.value,
                        "wallet-add-receive-tap",
                        paramsToSend
                    )
                )
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "OpenNewBitcoinScreen")
        }
    }

    /**
     * Hides the add button and shows the verification prompt. The click listener is set on the
     * whole TextView, so a tap anywhere on the message is routed, not just on the link text.
     */
    fun showVerifyAccountMessage(){
        binding?.messageTextView?.visibility = View.VISIBLE
        binding?.messageTextView?.text=Html.fromHtml("Please verify your account to get receiving address.\n"+"<font ><b>"+
                " "+"<i> <a  "+"href=>"+" "+" verify now "+"</a></i></b></font>")
        binding?.addAddressButton?.visibility = View.GONE

        binding?.messageTextView?.setOnClickListener(ViewClickRouter(this,21))


    }

    /**
     * Applies the access check, then fetches the list only when a network is available. Both
     * failure paths stop the refresh spinner here, while on success it is stopped in onEvent.
     */
    fun syncReceiveAddresses() {
        try {
            if( CountryManager.getInstance().getSettings().isCountryCheckRequired()){
                if (CountryDetailProvider.getInstance().countryDetail.isAllowsSending || CountryDetailProvider.getInstance().countryDetail.isAllowsReceiving || Ralrevik.getInstance().dependencyGraph.isAccountVerified()) {
                } else {
                    showVerifyAccountMessage()
                    binding?.swipeRefreshLayout?.isRefreshing = false
                    return
                }
            }else{
                if (Ralrevik.getInstance().dependencyGraph.isAccountVerified()) {
                } else {
                    showVerifyAccountMessage()
                    binding?.swipeRefreshLayout?.isRefreshing = false
                    return
                }

            }



            if (NetworkUtils.isNetworkAvailable()) {
                getActivity()?.let {
                    // The host must be a BaseActivity because its mCompositeDisposable is passed
                    // along; any other host makes the cast throw, and the catch below logs it.
                    ApiManager2.fetchReceiveAddressList(
                        (it as BaseActivity).mCompositeDisposable, it
                    )
                }


            } else {
                // This uses the activity field captured in onViewCreated rather than the current
                // host.
                Utils.showToast(activity, "No network connection.")
                binding?.swipeRefreshLayout?.isRefreshing = false
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "syncReceiveBitcoinTaskCall")
        }
    }
}
