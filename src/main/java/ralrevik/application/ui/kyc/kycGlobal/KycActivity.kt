/*
 * Runs the identity-verification flow. It shows a loading state, fetches the user's details, then
 * opens either a welcome step or an identify step in content_container, depending on whether KYC
 * was already initiated. currentFragment tracks the fragment placed last, and the refresh,
 * info-dialog and activity-result paths act on it only when it is a KycTabFragment. The
 * companion's loadKycStatus reloads the status later and sends it to a visible document step, to
 * the tabs, or to an error message.
 */
package ralrevik.application.ui.kyc.kycGlobal

import bindings.KycBinding
import injection.InjectionHelper
import listeners.ButtonClickListener
import app.ui.base.BaseActivity
import app.ui.base.BasePresenter
import app.kyc.occupation.IdentifyFragment
import app.kyc.occupation.KycFlow
import kyc.KycInfoDialog
import app.kyc.occupation.KycDocFragment
import app.kyc.occupation.KycTabFragment
import app.runnable.DispatchRunnable
import kyc.KycWelcomeFragment
import ralrevik.application.R
import ralrevik.application.data.managers.KycStatusUtils

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.a_2 as BackStackRecord
import androidx.fragment.app.Fragment

class KycActivity : BaseActivity(), ButtonClickListener {

    @JvmField var currentFragment: Fragment? = null
    /**
     * Attached in onCreate before the fetch starts, and detached once the user details arrive.
     */
    private var loadingHelper: BasePresenter<KycActivity>? = null
    lateinit var mBinding: KycBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectionHelper.inject(this)
        mBinding = KycBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.include.titleText.text = "Verify Identity"
        mBinding.include.contentView.visibility = View.GONE
        mBinding.include.progressView.visibility = View.VISIBLE
        mBinding.include.setListener(this)

        loadingHelper = BasePresenter()
        loadingHelper?.attachView(this)
        mBinding.progressBar.visibility = View.VISIBLE
        // The result comes back through onUserDetailsFetched, which hides progressBar and chooses
        // the first step.
        fetchUserDetails(false)
    }

    fun replaceFragment(fragment: Fragment, TAG: String, isBackStack: Boolean) {
        // Recorded before the transaction, so the tab helpers below see the new fragment at once.
        currentFragment = fragment
        // The branch without a back stack ends with h; the back-stack branch passes TAG to c and
        // ends with g.
        if (!isBackStack)
            BackStackRecord(supportFragmentManager)
                .e(R.id.content_container, fragment, TAG).h()
        else
            BackStackRecord(supportFragmentManager)
                .e(R.id.content_container, fragment, TAG).c(TAG).g()
    }

    fun refreshTabFragment() {
        // Does nothing unless the tracked fragment is a visible KycTabFragment, and the refresh is
        // dropped if that fragment has no activity.
        if (currentFragment != null && currentFragment!!.isVisible && currentFragment is KycTabFragment) {
            val fragment = currentFragment as KycTabFragment
            fragment.activity?.runOnUiThread { fragment.refreshTabFragment() }
        }
    }

    fun showKycInfoDialog() {
        if (currentFragment != null && currentFragment!!.isVisible && currentFragment is KycTabFragment) {
            (currentFragment as KycTabFragment).activity?.let {
                KycInfoDialog(
                    it,
                    KycFlow.KYC,
                    currentFragment as KycTabFragment?
                ).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The tab fragment gets the result before the base activity handles it.
        if (currentFragment is KycTabFragment) {
            (currentFragment as KycTabFragment).onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onUserDetailsFetched() {
        runOnUiThread {
            loadingHelper?.detachView()
            mBinding.progressBar.visibility = View.GONE
            val kycStatusResponse = KycStatusUtils.getKycStatus()
            // For example, a stored status with isKYCInitiated true opens KycWelcomeFragment,
            // while a null status or a false flag opens IdentifyFragment; neither is put on the
            // back stack.
            if ((kycStatusResponse != null) && (kycStatusResponse.isKYCInitiated)) {
                currentFragment = KycWelcomeFragment()
                replaceFragment(
                    currentFragment as KycWelcomeFragment,
                    "KycWelcomeFragment",
                    false
                )
            } else {
                currentFragment = IdentifyFragment()
                replaceFragment(
                    currentFragment as IdentifyFragment,
                    "KycIdentityFragment",
                    false
                )
            }
            // The base handling runs last, after the first step is placed.
            super.onUserDetailsFetched()

        }
    }

    override fun showMessage(str: String?) {
        // Posts to the UI thread and calls the two-argument showMessage overload, so background
        // callbacks such as loadKycStatus's error branch can use it.
        runOnUiThread { showMessage(this, str) }
    }

    override fun onButtonClick(view: View?) {
        when (view!!.id) {
            R.id.image_back -> onBackPressed()
        }
    }

    // Not in the first commit: the static entry that androidx.activity.k_2 runs on this screen.
    companion object {
        /**
         * Loads the user's KYC status again (KycApi.loadUserDetails) and hands it to the visible
         * document step (DispatchRunnable 22, with the steps' statuses read anew), or else refreshes
         * the visible KYC tabs with it; a failure shows its message.
         */
        @JvmStatic
        fun loadKycStatus(activity: KycActivity) {
            // The step is looked up inside the callback, so it reflects which fragments are added
            // and visible when the response arrives, not when the call starts.
            kyc.KycApi.loadUserDetails(activity, activity.mCompositeDisposable) { error ->
                val step = (activity.currentFragment as? KycTabFragment)?.takeIf { it.isAdded }
                    ?.childFragmentManager?.fragments?.firstOrNull { it is KycDocFragment && it.isVisible } as? KycDocFragment
                // An error takes priority over both other cases, so a failed reload leaves the
                // tabs and any visible document step untouched.
                when {
                    error != null -> activity.showMessage(error)
                    step != null -> {
                        step.mTabList = KycTabFragment.buildTabs()
                        DispatchRunnable(step, 22).run()
                    }
                    else -> activity.refreshTabFragment()
                }
            }
        }
    }
}
