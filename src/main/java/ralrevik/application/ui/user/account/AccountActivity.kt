/*
 * Runs the account screen: it fills the profile header from values stored in PreferenceStore,
 * shows or hides sections according to stored feature flags, sends each row tap to another screen
 * and runs the logout flow. onCreate binds the layout and calls init, which creates the
 * AccountPresenter and wires every row to onClick; only after that do the view-filling steps run.
 * Network calls are built from presenter.helper as RxJava chains that work on the io scheduler and
 * deliver on the main thread, and their subscriptions are collected in
 * presenter.apiResponseListener. Results come back through the AccountView and
 * AccountDetailListener callbacks on this activity. The flag-driven sections are re-applied from
 * refreshContent and from the country-success MessageEvent, and the presenter is detached in
 * onDestroy.
 */
package ralrevik.application.ui.user.account

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import bindings.AccountBinding
import com.bumptech.glide.Glide
import crash.recordException
import injection.InjectionHelper
import app.ui.dialog.ConnectivityMonitor
import app.ui.dialog.InfoDialog
import app.telemetry.DecimalUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import json.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.AccountDetailListener
import app.common.nav.startKyc as goToKyc
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefs.PreferenceStore
import presentation.AccountPresenter
import presentation.AccountView
import app.account.AccountViewModelHolder
import presentation.LogoutObserver
import presentation.ProfileObserver
import presentation.TradeFeesObserver
import region.RegionUtils
import navigation.ActivityRestarter
import sdkcore.ControllerProvider
import sdkcore.SdkFacade
import sdktask.Job
import common.StringUtils
import tasks.WalletSyncTask
import app.di4.AnalyticsTracker
import ralrevik.application.R
import ralrevik.application.Ralrevik
import ralrevik.application.data.local.database.RoomDataBaseHelper
import ralrevik.application.data.managers.CountryManager
import ralrevik.application.data.managers.EventManager
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.models.getaccountdetails.EmailVerification
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.data.remote.apimanager.ConnectionStatus
import ralrevik.application.data.remote.apimanager.MessageType
import ralrevik.application.data.remote.apimanager.responses.ResponseGetAccountDetail
import ralrevik.application.ui.activity.AboutUsActivity
import ralrevik.application.ui.activity.SecurityCenterActivity
import ralrevik.application.ui.earnings.EarningsActivity
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.exchange.models.TradePair
import ralrevik.application.ui.kyc.kycIndia.KyrActivity
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.ui.orders.OrderHistoryActivity
import ralrevik.application.ui.referral.NewReferralActivity
import ralrevik.application.ui.support.SupportCenterActivity
import ralrevik.application.ui.beldenor.BeldenorActivity
import ralrevik.application.ui.tradestatement.ValteRiaActivity
import ralrevik.application.ui.webview.DraroTiaActivity
import ralrevik.application.ui.webview.WebViewForLinksActivity
import ralrevik.application.utils.AppVersionUtils
import ralrevik.application.utils.NetworkUtils
import ralrevik.application.utils.Utils

/**
 * Serves as the click listener for every row and as the AccountView that AccountPresenter calls
 * back, so presenter results and taps both arrive in this one object.
 */
class AccountActivity : BaseActivity(), View.OnClickListener, AccountDetailListener, AccountView {

    /**
     * Assigned by DataBindingUtil.setContentView in onCreate; every method that touches views
     * reads it, so none of them may run before that call.
     */
    lateinit var mBinding: AccountBinding

    /**
     * Created and attached in init and detached in onDestroy; the logout dialog checks
     * isViewAttached before using its mvpView.
     */
    lateinit var presenter: AccountPresenter<AccountActivity>

    /**
     * Created on the first showLoginDialog call and reused after that, so later calls only show it
     * again.
     */
    var progressDialog: ConnectivityMonitor? = null

    /**
     * Holds the first pair from TradeManager. onCreate assigns it only when the region is not
     * India, the user is logged in and the pair list is non-empty; showTradeFees reads it, so it
     * must be set before that callback arrives.
     */
    lateinit var tradePair: TradePair
    /**
     * Read from the launch extras; together with blogLastEndpoint it decides whether onCreate
     * forwards to the web view.
     */
    var isFromDeepLink: Boolean = false

    /**
     * Last status id received from the beldenorStatus LiveData, with 0 standing for a null status;
     * the belde_nor_section tap reads it.
     */
    var beldeNorStatus: Int = 0
    /**
     * Scoped to this activity through androidx viewModels(), so it survives configuration changes
     * and is shared with the LiveData observers registered here.
     */
    val accountViewModel: AccountViewModel by viewModels()
    /**
     * Obtained from Koin and used in onResume to load account data and start the status poller.
     */
    val accountViewModelHolder: AccountViewModelHolder by viewModel()
    /**
     * Filled from the extras in onCreate; a missing extra turns into the text "null" through
     * Kotlin's nullable toString, and isBlogUrl then rejects it because it has no scheme.
     */
    var blogLastEndpoint: String = ""
    /**
     * Injected lazily by Koin on first use.
     */
    private val analytics: AnalyticsTracker by inject()

    /**
     * Called through the AccountView interface once logout is confirmed. It records the event,
     * queues a LOGOUT_USER job on the SDK task handler when a default SDK instance exists, then
     * clears local data and restarts. A throwable raised while submitting the job is logged at
     * level 1 and not rethrown, so the local cleanup still runs.
     */
    override fun logout(message: String) {
        // analytics logout_confirmed
        analytics.trackEvent("logout_confirmed") { }
        val sdkInstance = SdkFacade.defaultInstance
        if (sdkInstance != null) {
            val controller = ControllerProvider.getController(sdkInstance)
            val instance = controller.sdkInstance
            try {
                // The job is queued rather than run inline, so logoutUser runs later on the
                // handler and still holds this activity as its argument.
                instance.taskHandler.submit(Job("LOGOUT_USER", false) {
                    controller.logoutUser(this@AccountActivity)
                })
            } catch (t: Throwable) {
                instance.logger.log(1, t) { "${controller.tag} logoutUser() : " }
            }
        }
        // The safe call skips clearAll when the DAO is null.
        RoomDataBaseHelper.getInstance(this).accountDao()?.clearAll()
        Utils.handleLogout(message, true, this)
        // Runs last, after the SDK job has been queued and the stored account rows have been
        // cleared.
        ActivityRestarter.restart(this)
    }

    /**
     * Re-applies the same four flag-driven sections as onEvent, then asks for the referral status
     * again when both conditions allow it.
     */
    override fun refreshContent() {
        super.refreshContent()
        updateEarningsVisibility()
        updateReferralVisibility()
        updateUpiLabels()
        setupBeldeNorSection()
        if (Utils.isLoggedIn() && PreferenceStore.getBoolean("PREF_IS_REFERRAL_ALLOW"))
            presenter.loadReferralStatus()
    }

    /**
     * Sends an analytics event whose name is the given text and which carries no properties.
     */
    fun trackScreen(message: String) {
        analytics.trackEvent(message) { }
    }

    /**
     * Hides the earnings row when PREF_IS_EARN_ALLOW is false.
     */
    fun updateEarningsVisibility() {
        val isEarnAllowed = PreferenceStore.getBoolean("PREF_IS_EARN_ALLOW")
        mBinding.llEarnings.visibility = if (isEarnAllowed) View.VISIBLE else View.GONE
    }

    /**
     * Hides the referral card when PREF_IS_REFERRAL_ALLOW is false.
     */
    fun updateReferralVisibility() {
        val isReferralAllowed = PreferenceStore.getBoolean("PREF_IS_REFERRAL_ALLOW")
        mBinding.cardReferral.visibility = if (isReferralAllowed) View.VISIBLE else View.GONE
    }

    /**
     * Chooses between two title and subtitle string pairs, depending on whether adding a UPI is
     * allowed.
     */
    fun updateUpiLabels() {
        if (PreferenceStore.getBoolean("PREF_IS_ADD_UPI_ALLOW")) {
            mBinding.upiTitle.text = getString(R.string.title_upi_management)
            mBinding.upiSubtitle.text = getString(R.string.subtitle_upi_management)
        } else {
            mBinding.upiTitle.text = getString(R.string.status_upi)
            mBinding.upiSubtitle.text = getString(R.string.subtitle_upi)
        }
    }

    /**
     * Ignores both arguments and redraws from stored preferences. It returns early while the
     * activity is finishing, so views of a closing screen are left untouched.
     */
    override fun onAccountDetailLoaded(detail: ResponseGetAccountDetail?, isCountryChanged: Boolean) {
        if (isFinishing)
            return
        showProfileViews()
        showContentState(true)
    }

    /**
     * Draws the logged-in header entirely from PreferenceStore values. When prefCallGetProfile is
     * false, the profile is fetched and ProfileObserver handles the result; otherwise the cached
     * picture URL goes straight to loadProfileImage.
     */
    fun showProfileViews() {
        mBinding.contentLayout.visibility = View.VISIBLE
        mBinding.loadingLayout.visibility = View.VISIBLE
        mBinding.toolbar.root.visibility = View.GONE
        when {
            !PreferenceStore.getBoolean("prefCallGetProfile") -> {
                // The subscription is added to apiResponseListener so the presenter keeps hold of
                // it along with its other calls.
                presenter.apiResponseListener.add(presenter.helper.getProfile().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(ProfileObserver(presenter)))
            }
            else -> loadProfileImage(PreferenceStore.getString("prefDownloadProfilePicUrl", ""))
        }

        // The name row is shown only when a non-empty stored name exists.
        if (!TextUtils.isEmpty(PreferenceStore.getString("prefUserName", ""))) {
            mBinding.tvUserName.visibility = View.VISIBLE
            mBinding.tvUserName.text = PreferenceStore.getString("prefUserName", "")
        } else {
            mBinding.tvUserName.visibility = View.GONE
        }
        val number = PreferenceStore.getString("prefUserNumber")

        val code = PreferenceStore.getString("prefCountryCode")

        // The phone line changes only when both parts are present, and they are joined with no
        // separator: a code of "+91" and a number of "9876543210" give "+919876543210". If either
        // part is missing, tvPhone keeps its previous text.
        if (!StringUtils.isEmpty(number) && !StringUtils.isEmpty(code)) {
            val phone = code + number

            mBinding.tvPhone.text = phone
        }
        val emailString = PreferenceStore.getString("PREF_EMAIL_VERIFICATION")

        // The pending view is reset to hidden first so that each branch below starts from a known
        // state; if parsing gives null, it stays hidden.
        mBinding.emailPendingView.visibility = View.GONE
        when {
            ((!TextUtils.isEmpty(emailString)) || emailString != null) -> {
                // The verification record is stored as JSON under PREF_EMAIL_VERIFICATION and
                // parsed here on every redraw.
                val verification = JsonParser.fromJson(emailString, EmailVerification::class.java) as EmailVerification?

                if (verification != null) {

                    // A non-empty pendingEmailAddress is always the one displayed, with the
                    // pending icon and the pending view visible. Without one, a verified address
                    // gets the inactive arrow and a hidden pending view. An unverified address
                    // gets the pending icon, and an empty unverified address hides tvEmail but
                    // keeps the pending view visible.
                    when {
                        verification.isEmailVerificationStatus ->
                            when {
                                (TextUtils.isEmpty(verification.pendingEmailAddress)) -> {
                                    mBinding.tvEmail.visibility = View.VISIBLE
                                    mBinding.tvEmail.text = verification.emailAddress
                                    mBinding.emailPendingView.visibility = View.GONE

                                    val status = ContextCompat.getDrawable(this@AccountActivity, R.drawable.ic_status)

                                    val updateDrawable = ContextCompat
                                       .getDrawable(this@AccountActivity, R.drawable.ic_arrow_right_inactive)


                                    // The argument order is start, top, end, bottom, so the status
                                    // icon sits before the text and the arrow after it.
                                    mBinding.tvEmail.setCompoundDrawablesWithIntrinsicBounds(status, null, updateDrawable, null)


                                }

                                else -> {
                                    mBinding.tvEmail.visibility = View.VISIBLE
                                    mBinding.tvEmail.text = verification.pendingEmailAddress
                                    mBinding.emailPendingView.visibility = View.VISIBLE
                                    val status = ContextCompat.getDrawable(this@AccountActivity, R.drawable.ic_status)
                                    val updatePending = ContextCompat.getDrawable(this@AccountActivity, R.drawable.ic_pending)
                                    // Here the end drawable is the pending icon, which marks the
                                    // address as still awaiting confirmation.
                                    mBinding.tvEmail.setCompoundDrawablesWithIntrinsicBounds(status, null, updatePending, null)
                                }

                            }

                        else -> {
                            when {
                                (TextUtils.isEmpty(verification.pendingEmailAddress)) -> {
                                    when {
                                        (TextUtils.isEmpty(verification.emailAddress)) -> {
                                            // With no address at all, only the pending view
                                            // remains, and tapping it leads to the profile screen.
                                            mBinding.tvEmail.visibility = View.GONE
                                            val status = ContextCompat.getDrawable(this@AccountActivity, R.drawable.ic_status)
                                            mBinding.tvEmail.setCompoundDrawablesWithIntrinsicBounds(status, null, null, null)
                                            mBinding.emailPendingView.visibility = View.VISIBLE
                                            mBinding.emailPendingView.visibility = View.VISIBLE
                                        }
                                        else -> {
                                            mBinding.tvEmail.visibility = View.VISIBLE
                                            mBinding.tvEmail.text = verification.emailAddress
                                            mBinding.emailPendingView.visibility = View.VISIBLE
                                            val status = ContextCompat.getDrawable(this@AccountActivity, R.drawable.ic_status)
                                            val update = ContextCompat.getDrawable(this@AccountActivity, R.drawable.ic_pending)
                                            mBinding.tvEmail.setCompoundDrawablesWithIntrinsicBounds(status, null, update, null)

                                        }

                                    }
                                }

                                else -> {
                                    mBinding.tvEmail.visibility = View.VISIBLE
                                    mBinding.tvEmail.text = verification.pendingEmailAddress
                                    mBinding.emailPendingView.visibility = View.VISIBLE
                                    val status = ContextCompat.getDrawable(this@AccountActivity, R.drawable.ic_status)
                                    val update = ContextCompat.getDrawable(this@AccountActivity, R.drawable.ic_pending)
                                    mBinding.tvEmail.setCompoundDrawablesWithIntrinsicBounds(status, null, update, null)

                                }

                            }
                        }

                    }

                }


            }
        }
        //set Currency
        when {
            // The currency label is written only when both the country config and its detail
            // exist, for example "Currency: INR"; otherwise the previous text stays.
            CountryManager.getInstance().getCountryConfig() != null -> {
                if (CountryManager.getInstance().getCountryConfig()?.getCountryDetail() != null)
                    mBinding.tvCurrency.text = "Currency: ${CountryManager.getInstance().getCountryConfig()?.getCountryDetail()?.currency}"
            }
        }
    }

    /**
     * When PREF_IS_TAX_NODE_SUPPORT is set, shows the section and observes beldenorStatus for as
     * long as this activity lives. Because refreshContent and onEvent call this again, each call
     * registers a further observer, and every one of them writes the same field and labels.
     */
    fun setupBeldeNorSection() {
        if (PreferenceStore.getBoolean("PREF_IS_TAX_NODE_SUPPORT")) {
            mBinding.beldeNorSection.visibility = View.VISIBLE
            accountViewModel.beldenorStatus.observe(this) { status ->
                with(mBinding) {
                    // A null status is stored as 0. An id that matches none of the four
                    // ConnectionStatus values is still stored, but the label keeps its previous
                    // text.
                    beldeNorStatus = status?.id ?: 0
                    when (beldeNorStatus) {
                        // Each known status gets its own string and colour: primary for Initiate,
                        // normal text for Processing, red for Failed and accent for Completed.
                        ConnectionStatus.Initiate.value -> {
                            tvBeldenorStatus.text = getString(R.string.connect_beldenor)
                            tvBeldenorStatus.setTextAppearance(R.style.TextAppearance_Ralrevik_Body2)
                            tvBeldenorStatus.setTextColor(ContextCompat.getColor(mBinding.root.context, R.color.colorPrimary))
                        }
                        ConnectionStatus.Processing.value -> {
                            tvBeldenorStatus.text = getString(R.string.status_processing)
                            tvBeldenorStatus.setTextAppearance(R.style.TextAppearance_Ralrevik_Body2)
                            tvBeldenorStatus.setTextColor(ContextCompat.getColor(mBinding.root.context, R.color.color_text_primary))
                        }
                        ConnectionStatus.Failed.value -> {
                            tvBeldenorStatus.text = getString(R.string.status_failed)
                            tvBeldenorStatus.setTextAppearance(R.style.TextAppearance_Ralrevik_Body2)
                            tvBeldenorStatus.setTextColor(ContextCompat.getColor(mBinding.root.context, R.color.colorRed))

                        }
                        ConnectionStatus.Completed.value -> {
                            tvBeldenorStatus.text = getString(R.string.status_completed)
                            tvBeldenorStatus.setTextAppearance(R.style.TextAppearance_Ralrevik_Body2)
                            tvBeldenorStatus.setTextColor(ContextCompat.getColor(mBinding.root.context, R.color.colorAccent))
                        }
                    }
                }
            }
        } else {
            mBinding.beldeNorSection.visibility = View.GONE
        }
    }

    /**
     * Reached from onClick when Utils reports a login but the user session does not. It only acts
     * if Utils still reports a login, creating the ConnectivityMonitor once and showing it again
     * whenever it is not already showing.
     */
    fun showLoginDialog() {
        if (Utils.isLoggedIn()) {
            val dialog = progressDialog
            if (dialog == null) {
                progressDialog = ConnectivityMonitor(this, 1, "").also { it.show() }
            } else if (!dialog.isShowing) {
                progressDialog?.show()
            }
        }
    }

    /**
     * Shows the trade and fee layouts, then looks up fees by the stored pair's name in
     * TradeManager instead of reading them from any response. When no fees are found, the layouts
     * stay visible with their old text.
     */
    override fun showTradeFees() {
        val pair = tradePair
        mBinding.tradeLayout.visibility = View.VISIBLE
        mBinding.tradeFeesLayout.visibility = View.VISIBLE

        val tradePairName = pair.tradePairName
        val tradeFees = TradeManager.getInstance().getTradeFees(tradePairName)
        when (tradeFees) {
            null -> {
            }
            else -> {
                with(mBinding) {
                    tvTradeLevel.text = tradeFees.customerLevel
                    Ralrevik.getInstance().userSession
                            .getPartnerLevels(tradeFees.customerLevel)
                    // This replaces the listener set in init with a lambda that calls the same
                    // onClick, so the tap still opens the fee tiers page.
                    tvTradeLevel.setOnClickListener { onClick(it) }
                    when {
                        !TextUtils.isEmpty(tradeFees.tradeValue30Days) -> {

                            val formattedVolume = DecimalUtils.formatAmount(tradeFees.tradeValue30Days.toDouble())
                            tvVolume.text = "Last 30 days volume: $formattedVolume"
                        }
                    }
                }
            }
        }
    }

    override fun onError(error: String) {

    }

    override fun showContent(content: String) {
        mBinding.tvContent.text = content
    }

    override fun showToast(message: String) {
        Utils.showToast(this, message)
    }

    /**
     * Must run after mBinding is assigned and before anything uses the presenter. Each row shares
     * this activity as its listener, so every tap is routed through onClick by view id.
     */
    fun init() {

        presenter = AccountPresenter(this)
        // Attaching registers this activity as the presenter's view; the isViewAttached checks in
        // the logout dialog depend on it.
        presenter.attach(this)

        //click listener
        mBinding.llKyc.setOnClickListener(this)
        mBinding.tradeLayout.setOnClickListener(this)
        mBinding.llAddBank.setOnClickListener(this)
        mBinding.llNotification.setOnClickListener(this)
        mBinding.llKyr.setOnClickListener(this)
        mBinding.llSecurity.setOnClickListener(this)
        mBinding.llSupport.setOnClickListener(this)
        mBinding.llBlog.setOnClickListener(this)
        mBinding.llRateUs.setOnClickListener(this)
        mBinding.llReferral.setOnClickListener(this)
        mBinding.llAbout.setOnClickListener(this)
        mBinding.llEditProfile.setOnClickListener(this)
        mBinding.tvLogout.setOnClickListener(this)
        mBinding.emailPendingView.setOnClickListener(this)
        mBinding.llStatement.setOnClickListener(this)
        mBinding.tvTradeLevel.setOnClickListener(this)
        mBinding.llEarnings.setOnClickListener(this)
        mBinding.beldeNorSection.setOnClickListener(this)
        mBinding.llOrders.setOnClickListener(this)
        mBinding.braveRewardsLayout.setOnClickListener(this)
        // The toolbar wired here is the guest toolbar, which onCreate shows only when no user is
        // logged in.
        mBinding.toolbar.title.text = resources.getString(R.string.account_guest_title)
        mBinding.toolbar.backButton.setOnClickListener {
            finish()
        }
        mBinding.toolbar.menuButton.setOnClickListener {
            startActivity(Intent(this, NotificationActivity::class.java))
        }
    }

    override fun onReload() {
        super.onReload()
    }

    /**
     * Shows the message first and then, only for a logged-in user, starts a wallet sync with this
     * activity passed in both argument positions.
     */
    override fun showErrorAndSync(message: String) {
        Utils.showToast(this, message)
        if (Utils.isLoggedIn()) {
            WalletSyncTask(this, this).execute()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful return from the profile screen triggers a redraw, so edits made there
        // appear here; every other result is passed to super unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_GO_TO_PROFILE) {
            showProfileViews()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The main screen is started explicitly before this one finishes, and the slide animation
        // is applied afterwards.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * Dispatches on view id; a null view matches no branch. Rows that need an account check two
     * things in turn: Utils.isLoggedIn failing leads to showNotLoggedIn, while a failing
     * userSession check leads to showLoginDialog.
     */
    override fun onClick(view: View?) {
        when (view?.id) {

            R.id.ll_add_bank -> {
                when {
                    Utils.isLoggedIn() ->
                        when {
                            (Ralrevik.getInstance().userSession.isLoggedIn()) -> {
                                trackScreen("Bank")
                                startActivity(Intent(this, DraroTiaActivity::class.java))
                            }
                            else -> showLoginDialog()
                        }
                    else -> showNotLoggedIn()
                }

                // This event is sent on every add-bank tap, whatever the login checks decided.
                analytics.trackEvent("dashboard_link") {
                    "event_name" hasValue ("add_bank")
                    "source" hasValue ("my-account-screen")
                    "screen_name" hasValue ("my-account-screen")
                }
            }

            R.id.ll_kyc -> {
                when {
                    Utils.isLoggedIn() ->
                        when {
                            (Ralrevik.getInstance().userSession.isLoggedIn()) -> {
                                trackScreen("KYC")
                                goToKyc(this)
                            }
                            else -> showLoginDialog()
                        }
                    else -> showNotLoggedIn()
                }
            }
            R.id.ll_earnings -> {
                startActivity(Intent(this, EarningsActivity::class.java))
            }
            // Both profile entries start the screen for a result with REQUEST_GO_TO_PROFILE, so
            // onActivityResult can redraw the header afterwards.
            R.id.email_pending_view -> {
                trackScreen("User Profile")
                val intent = profileScreenIntent()
                intent.putExtra("fromScreen", "Account")
                startActivityForResult(intent, REQUEST_GO_TO_PROFILE)
            }
            R.id.ll_edit_profile -> {
                val params = hashMapOf("source" to "my-account-screen", "screen_name" to "my-account-screen")
                // The edit row also logs a my-account-profile-edit event with source and screen
                // properties before opening the profile screen.
                EventManager.logEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "my-account-profile-edit",
                        params))
                trackScreen("User Profile")
                val intent = profileScreenIntent()
                intent.putExtra("fromScreen", "Account")
                startActivityForResult(intent, REQUEST_GO_TO_PROFILE)
            }
            R.id.ll_orders -> {
                startActivity(Intent(this, OrderHistoryActivity::class.java))
                // startActivity does not block, so the event is sent right after the launch is
                // requested.
                analytics.trackEvent("dashboard_link") {
                    "event_name" hasValue ("orders")
                    "source" hasValue ("my-account-screen")
                    "screen_name" hasValue ("my-account-screen")
                }
            }
            R.id.ll_notification -> {
                when {
                    Utils.isLoggedIn() -> startActivity(Intent(this, NotificationActivity::class.java))
                    else -> showNotLoggedIn()
                }
            }
            R.id.ll_security -> {
                trackScreen("Security Centre")
                when {
                    Utils.isLoggedIn() -> startActivity(Intent(this, SecurityCenterActivity::class.java))
                    else -> showNotLoggedIn()
                }
            }

            R.id.ll_referral -> {
                when {
                    Utils.isLoggedIn() -> {
                        EventManager.logEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "my-account-refer-and-earn"))
                        startActivity(Intent(this, NewReferralActivity::class.java))
                    }
                    else -> showNotLoggedIn()
                }
            }
            R.id.ll_statement -> {
                when {
                    Utils.isLoggedIn() -> {
                        trackScreen("Statement")
                        EventManager.logEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "trade-statement-tap"))
                        startActivity(Intent(this, ValteRiaActivity::class.java))
                    }
                    else -> showNotLoggedIn()
                }
            }
            R.id.ll_kyr -> {
                startActivity(Intent(this, KyrActivity::class.java))
            }
            // The fee tiers page opens only for a logged-in user, while trade_layout below opens
            // the pricing page for anyone; both pass an empty Country extra.
            R.id.tv_trade_level -> {
                when {
                    Utils.isLoggedIn() -> {
                        val intent = Intent(this, WebViewForLinksActivity::class.java)
                        intent.putExtra("intentData", "https://coinvault.example/in/fees/vip-fee-tiers/")
                        intent.putExtra("Country", "")
                        startActivity(intent)
                    }
                    else -> showNotLoggedIn()
                }
            }
            R.id.trade_layout -> {
                val intent = Intent(this, WebViewForLinksActivity::class.java)
                intent.putExtra("intentData", "https://coinvault.example/features/pricing")
                intent.putExtra("Country", "")
                startActivity(intent)

            }
            R.id.belde_nor_section -> {
                // A tap does nothing while the status equals Initiate. Any other stored value,
                // including the default 0, is passed on under BELDENOR_STATUS.
                if (beldeNorStatus == ConnectionStatus.Initiate.value) {
                    return
                }
                trackScreen("TaxNodes")
                val intent = Intent(this, BeldenorActivity::class.java)
                intent.putExtra("BELDENOR_STATUS", beldeNorStatus)
                startActivity(intent)
            }
            R.id.ll_about -> {
                trackScreen("About Coinvault")
                startActivity(Intent(this, AboutUsActivity::class.java))
            }
            R.id.ll_blog -> {
                // Besides the screen event, a blog-view-count event is logged before the web view
                // opens.
                trackScreen("Blog")
                EventManager.logEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "blog-view-count"))
                val intent = Intent(this, WebViewForLinksActivity::class.java)

                intent.putExtra("intentData", "https://coinvault.example/blog/")
                intent.putExtra("Country", "")
                startActivity(intent)

            }
            R.id.ll_support -> {
                startActivity(Intent(this, SupportCenterActivity::class.java))

            }
            R.id.ll_rate_us -> {
                trackScreen("Rate Us")
                // The store app is tried first through the market scheme. NO_HISTORY keeps it out
                // of the back stack, and NEW_DOCUMENT with MULTIPLE_TASK open it in a separate
                // task.
                val uri = Uri.parse("market://details?id=" + packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                val flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                goToMarket.addFlags(flags)
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    // ActivityNotFoundException means nothing handles the market scheme, so the
                    // web store page is opened instead.
                    startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)))
                }
            }
            // One event is sent before the launch and a dashboard_link event after it, each with
            // its own properties.
            R.id.brave_rewards_layout -> {
                trackScreen("Brave Wallet Tab")
                analytics.trackEvent("Brave Wallet_Menu") { }
                startActivity(Intent(this, BraveRewardsActivity::class.java))
                analytics.trackEvent("dashboard_link") {
                    "event_name" hasValue ("brave_rewards")
                    "source" hasValue ("my-account-screen")
                    "screen_name" hasValue ("my-account-screen")
                }
            }
            R.id.tv_logout -> {

                // The confirmation dialog shows the cancel label as its button text and the yes
                // label as its footer. The logout request is issued from onNegative, and
                // onPositive does nothing.
                InfoDialog(this).apply {
                    setTitleText(R.string.logout_title)
                    setMessage(R.string.logout_message)
                    setButtonText(R.string.cancel_label)
                    setFooter(R.string.yes_label)
                    listener = object : InfoDialog.InfoDialogListener {
                        override fun onPositive() {

                        }

                        override fun onNegative() {
                            // The context is read before the attach check so that the toast and
                            // error paths below can use it.
                            val context = presenter.context
                            if (presenter.isViewAttached()) {
                                try {
                                    // Loading is shown before the network check, which is why the
                                    // offline and exception paths both hide it again.
                                    presenter.mvpView.showLoading()
                                    // When offline, loading is hidden, a toast is shown and no
                                    // request is made.
                                    // If an exception is thrown while building the call, it is
                                    // recorded, and loading is hidden with a generic error if the
                                    // view is still attached.
                                    if (NetworkUtils.isConnected()) {
                                        // LogoutObserver receives the response, and the
                                        // subscription joins the presenter's other calls in
                                        // apiResponseListener.
                                        presenter.apiResponseListener.add(presenter.helper.logout()
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribeWith(LogoutObserver(presenter)))
                                    } else if (presenter.isViewAttached()) {
                                        presenter.mvpView.hideLoading()
                                        Utils.showToast(context, "No network connection.")
                                    }
                                } catch (e: Exception) {
                                    e.recordException("Logout API Call", "logout")
                                    if (presenter.isViewAttached()) {
                                        presenter.mvpView.hideLoading()
                                        presenter.mvpView.onError(context.getString(R.string.something_went_wrong))
                                    }
                                }
                            }
                        }
                    }
                }.show()


            }
        }


    }

    /**
     * Runs in a fixed order: injection, binding, header wiring, init, deep-link handling, then
     * view setup split by login state and region, then the observers and network requests.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectionHelper.inject(this)

        mBinding =
                DataBindingUtil.setContentView(this, R.layout.accounts_screen_activity)

        mBinding.headerBar.toolBarTitleTv.text = getString(R.string.my_account_text)

        mBinding.headerBar.backButton.setOnClickListener {
            finish()
        }
        mBinding.headerBar.notificationTv.setOnClickListener {
            startActivity(Intent(this, NotificationActivity::class.java))
        }
        init()
        if (intent != null) {
            when {
                (intent.hasExtra("PREF_INTENT_VERIFY_EMAIL")) -> {
                    val verifyEmail = intent.getStringExtra("PREF_INTENT_VERIFY_EMAIL")!!
                    try {
                        // The deep-link value is handed to the presenter; any exception is
                        // recorded and not rethrown, so the screen still finishes building.
                        presenter.postDeepLinkEvent(verifyEmail)

                    } catch (ex: Exception) {
                        ex.recordException("AccountActivity", "deepLinkEventPost")
                    }
                }
            }
        }
        val extras = intent.extras
        if (extras != null) {
            isFromDeepLink = extras.getBoolean("isFromDeepLink")
            blogLastEndpoint = (extras.getString("blogLastEndpoint") as String?).toString()
        }
        // Forwards to the web view only when the launch came from a deep link and the endpoint
        // shares the blog base's scheme and host; the path is not checked.
        if (isFromDeepLink && blogLastEndpoint.isNotEmpty() && isBlogUrl(blogLastEndpoint)) {
            val intent = Intent(this, WebViewForLinksActivity::class.java)
            intent.putExtra("intentData", blogLastEndpoint)
            intent.putExtra("Country", "")
            startActivity(intent)
        }

        if (Utils.isLoggedIn()) {
            showProfileViews()
        } else {
            // Guest layout: logout, content and loading are hidden and the guest toolbar is shown.
            mBinding.tvLogout.visibility = View.GONE
            mBinding.contentLayout.visibility = View.GONE
            mBinding.loadingLayout.visibility = View.GONE
            mBinding.toolbar.root.visibility = View.VISIBLE
        }

        if (!RegionUtils.isIndia()) {
            // The KYR row is shown only when RegionUtils reports India.
            mBinding.llKyr.visibility = View.GONE
        }

        updateEarningsVisibility()
        updateReferralVisibility()
        mBinding.tvVersion.text = when {
            !"production".equals("production", true) ->
                String.format("Version %s", AppVersionUtils.getVersionName(Ralrevik.getInstance().packageName)).plus(" (453)")
            else ->
                String.format("Version %s", AppVersionUtils.getVersionName(Ralrevik.getInstance().packageName))
        }

        updateUpiLabels()
        setupBeldeNorSection()

        // This observer is registered only when the flag is set; it shows the rewards layout for
        // true and hides it for false or null.
        when {
            (PreferenceStore.getBoolean("PREF_IS_BERAVE_REWARD_ALLOW")) ->
                accountViewModel.braveRewardStatus.observe(this) { isEnabled ->
                    mBinding.braveRewardsLayout.visibility = if (isEnabled == true) View.VISIBLE else View.GONE
                }
        }
        when {
            Utils.isLoggedIn() ->
                lifecycleScope.launch(Dispatchers.IO) {
                    accountViewModel.loadAccountStatus()
                }
            else -> Unit
        }

        when {
            // In India the fee layout is hidden. Elsewhere, fees are requested only for a
            // logged-in user with at least one trade pair, using the first pair and the "buy"
            // side.
            RegionUtils.isIndia() -> mBinding.tradeFeesLayout.visibility = View.GONE
            else -> when {
                (!Utils.isLoggedIn() || (TradeManager.getInstance().getTradePairs() == null || TradeManager.getInstance().getTradePairs().isEmpty())) -> Unit
                else ->
                    with(TradeManager.getInstance().getTradePairs()[0]) {
                        tradePair = this
                        val tradePairName = tradePair.tradePairName
                        if (!NetworkUtils.isConnected()) {
                            // When offline, the message goes through the presenter's view and no
                            // request is built.
                            presenter.mvpView.showMessage("No Internet Connection")
                        } else {
                            presenter.apiResponseListener.add(presenter.helper.getTradeFees(tradePairName, "buy")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(TradeFeesObserver(presenter, tradePairName)))
                        }
                    }
            }
        }

        if (Utils.isLoggedIn() && PreferenceStore.getBoolean("PREF_IS_REFERRAL_ALLOW"))
            presenter.loadReferralStatus()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        val inflater = menuInflater
        inflater.inflate(R.menu.menu_main_account, menu)

        return true
    }

    /**
     * The presenter is detached after super.onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    /**
     * An EventBus subscriber that is called by reflection, which is why it carries the unused
     * suppression. Only the country-API success type re-applies the four flag-driven sections.
     */
    @Suppress("unused")
    @Subscribe
    fun onEvent(messageEvent: MessageEvent) {
        if (messageEvent.type == MessageType.EventCallCountryAPISuccessFeature.value) {
            updateEarningsVisibility()
            updateReferralVisibility()
            updateUpiLabels()
            setupBeldeNorSection()
        }
    }

    /**
     * On every resume, a logged-in user triggers a new account load and another statusPoller
     * start. The new badge is shown only when the earnings data exists and isNew is true; null
     * earnings hide it.
     */
    override fun onResume() {
        super.onResume()
        if (Utils.isLoggedIn()) {
            val holder = accountViewModelHolder
            holder.accountLoader.load()
            holder.statusPoller.start()
        }
        when (Ralrevik.getInstance().getEarnings()?.isNew) {
            true -> mBinding.newBadge.visibility = View.VISIBLE
            else ->
                mBinding.newBadge.visibility = View.GONE
        }
    }

    /**
     * Compares only scheme and host against the blog base, ignoring case, so any path on that host
     * passes. A URL with a different scheme fails, and so does a string with no scheme at all.
     */
    private fun isBlogUrl(url: String): Boolean {
        val blogUri = Uri.parse("https://coinvault.example/blog/")
        val uri = Uri.parse(url)
        return blogUri.scheme.equals(uri.scheme, true) &&
                blogUri.host.equals(uri.host, true)
    }

    /**
     * A null or empty URL leaves the current image in place. Glide shows the placeholder while
     * loading and ties the request to this activity's lifecycle.
     */
    override fun loadProfileImage(url: String?) {
        if (!url.isNullOrEmpty()) {
            val load = Glide.with(this).load(url).placeholder(R.drawable.ic_profile_placeholder)
            load.into(mBinding.ivProfile)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * Shared by both profile launches in onClick and the check in onActivityResult; changing
         * it in only one of those places would stop the header from refreshing after a profile
         * edit.
         */
        private const val REQUEST_GO_TO_PROFILE = 303
    }
}
