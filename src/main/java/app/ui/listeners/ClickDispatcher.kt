package app.ui.listeners

import maps.MapFactory
import android.content.ComponentName
import android.content.Intent
import android.os.SystemClock
import android.view.View
import co.belrabex.hyperkyc.ui.SessionReviewFragment
import co.belrabex.hyperkyc.ui.form.FormFileBSDFragment
import co.belrabex.hyperkyc.ui.nfc.NFCReaderInstructionFragment
import co.belrabex.hypersnapsdk.activities.HVDocsActivity
import co.belrabex.hypersnapsdk.activities.HVQRScannerActivityInternal
import app.ui.dialog.InfoDialog
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.ui.activity.CountrySelectionActivity
import ralrevik.application.ui.activity.PinLockActivity
import ralrevik.application.ui.activity.WalkThroughActivity
import ralrevik.application.ui.earnings.EarningsActivity
import ralrevik.application.ui.referral.ReferralHistoryActivity
import ralrevik.application.ui.user.account.AccountActivity
import ralrevik.application.ui.user.enterpin.EnterPinActivity
import ralrevik.application.utils.Utils
import app.ui.dialog.DetailsDialog
import app.ui.dialog.ConfirmDialog
import orderconfirm.ConfirmOrderDialogFragment
import app.exchange.order.MyOrdersFragment
import updates.UpdatesFragment
import coins.CoinListFragment
import app.valteria.DateRangePickerSheet
import ordertype.BackSheetFragment
import backconfirm.BackConfirmSheet
import exchangeform.ExchangeFormFragment
import app.ui.portfolio.TermsDialogFragment
import referraldialog.ReferralDialogFragment
import addressform.AddressFormFragment
import accountrefresh.AccountRefreshAction
import tasks.AccountLogoutTask
import prefs.PreferenceStore
import repositories.RepositoryProvider
import coroutines.CoroutineLauncher
import logging.ErrorLogger
import navigation.ActivityRestarter
import args.FragmentArgs as BundleFactory
import compat.ContextCompatHelper
import androidx.lifecycle.C_2
import app.adapter.LibraryRunnables
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.remote.apimanager.ApiManager2 as ApiManager
import ralrevik.application.data.remote.apimanager.AnalyticsProvider

/**
 * Shared click listener: [kind] selects which screen's handler runs against [target].
 */
class ClickDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {

            0 -> {
                val activity = target as androidx.media3.ui.c_2
                androidx.media3.ui.c_2.a( activity)
            }

            1 -> {
                // media3's PlayerControlView.TextTrackSelectionAdapter, its first row ("off"): when
                // the player allows it, text-track overrides are cleared and the settings window
                // closes (the adapter's own private click step).
                LibraryRunnables.call(target, "lambda\$onBindViewHolderAtZeroPosition\$0", view)
            }

            2 -> {
                val fragment = target as SessionReviewFragment
                SessionReviewFragment.p1(fragment, view)
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val fragment = target as () -> Unit
                FormFileBSDFragment.FileTypeVH.a( fragment, view)

            }

            4 -> {
                val fragment = target as NFCReaderInstructionFragment
                NFCReaderInstructionFragment.m1(fragment, view)
            }

            5 -> {
                val activity = target as HVDocsActivity
                HVDocsActivity.Q1(activity, view)
            }

            6 -> {
                val activity = target as HVQRScannerActivityInternal
                HVQRScannerActivityInternal.G1(activity, view)
            }

            7 -> {
                val fragment = target as com.clevertap.android.sdk.inapp.w_2
                if (!fragment.p) {
                    fragment.H1()
                } else {
                    fragment.G1()
                }
            }

            8 -> {
                val dialog = target as InfoDialog
                dialog.cancel()
            }

            9 -> {
                // Material's MaterialDatePicker header toggle: confirm follows the selection,
                // the toggle flips between the calendar and text input modes, its description
                // follows and the picker fragment is started anew (the dialog's own private step).
                LibraryRunnables.call(target, "lambda\$initHeaderToggle\$0", view)
            }

            10 -> {
                val fragment = target as UpdatesFragment
                val viewModel = fragment.viewModel
                    ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
                viewModel.markAsSeen(fragment.latestUpdate)
                val updates = fragment.newUpdates
                    ?: throw UninitializedPropertyAccessException("lateinit property newUpdates has not been initialized")
                updates.visibility = 8
            }

            11 -> {
                val activity = target as PinLockActivity
                if (activity.enteredPin.length > 0) {
                    activity.enteredPin =
                        activity.enteredPin.substring(0, activity.enteredPin.length - 1)
                    activity.pinDigits[activity.enteredPin.length].setText("")
                    activity.clearPinBoxes()
                    activity.fillPinBoxes()
                    activity.updateSubmitButton()
                }
            }

            12 -> {
                val activity = target as WalkThroughActivity

                if (activity.viewPager.currentItem == 0) {
                    AnalyticsTracker.pushEvent(
                        RalreVikEvent(
                            AnalyticsProvider.CleverTapAnalytics.value,
                            "onboarding1-skip"
                        )
                    )
                } else if (activity.viewPager.currentItem == 1) {
                    AnalyticsTracker.pushEvent(
                        RalreVikEvent(
                            AnalyticsProvider.CleverTapAnalytics.value,
                            "onboarding2-skip"
                        )
                    )
                } else if (activity.viewPager.currentItem == 2) {
                    AnalyticsTracker.pushEvent(
                        RalreVikEvent(
                            AnalyticsProvider.CleverTapAnalytics.value,
                            "onboarding3-done"
                        )
                    )
                }

                PreferenceStore.putBoolean("prefIsFirstTimeSync", true)

                if (activity.intent != null) {
                    val intent = Intent(activity.intent)
                    if (activity.intent.hasExtra("intentData")) {
                        intent.putExtra("is_deep_link", "yes")
                        intent.putExtra("uri", activity.intent.getStringExtra("intentData"))
                        intent.putExtra(
                            "intentData",
                            activity.intent.getStringExtra("intentData")
                        )
                    }
                    intent.component = ComponentName(
                        activity,
                        CountrySelectionActivity::class.java
                    )
                    activity.startActivity(intent)
                } else {
                    activity.startActivity(
                        Intent(activity, CountrySelectionActivity::class.java)
                    )
                }

                activity.finish()
            }

            13 -> {
                val fragment = target as DetailsDialog
                fragment.dismiss()
                fragment.listener?.onNegative()
            }

            14 -> {
                val fragment = target as ConfirmDialog
                fragment.callback.onFingerprintChoice(2)
                fragment.dismiss()
            }

            15 -> {
                val activity = target as EarningsActivity
                activity.earningsAdapter?.let { sheet ->
                    if (sheet.isFilterEnabled == true) {
                        activity.earningsAdapter?.isFilterEnabled = false
                        val binding = activity.mBinding
                            ?: throw UninitializedPropertyAccessException("lateinit property mBinding has not been initialized")
                        binding.layoutFilter.tvFilter.text = activity.getString(2131952174)
                        binding.layoutFilter.tvFilter.setTextColor(
                            ContextCompatHelper.getColor(activity, 2131100635)
                        )
                    } else {
                        activity.earningsAdapter?.isFilterEnabled = true
                        val binding = activity.mBinding
                            ?: throw UninitializedPropertyAccessException("lateinit property mBinding has not been initialized")
                        binding.layoutFilter.tvFilter.text = activity.getString(2131952173)
                        binding.layoutFilter.tvFilter.setTextColor(
                            ContextCompatHelper.getColor(activity, 2131100619)
                        )
                    }
                    activity.applyFilter()
                    activity.earningsAdapter?.notifyDataSetChanged()
                }
            }

            16 -> {
                val fragment = target as ConfirmOrderDialogFragment
                fragment.dismiss()
                fragment.listener?.onConfirm()
            }

            17 -> {
                val fragment = target as MyOrdersFragment
                if (fragment.isLoaded) {
                    fragment.showPendingTab()
                    fragment.isLoaded = false
                }
            }

            18 -> {
                val fragment = target as CoinListFragment
                ActivityRestarter.restart(fragment.context)
            }

            19 -> {
                val fragment = target as DateRangePickerSheet
                fragment.selectedRange = fragment.resources.getString(2131952803)
                val binding = fragment.requireBinding()
                binding.cbAll.isChecked = true
                binding.cbToday.isChecked = false
                binding.cbWeek.isChecked = false
                binding.cbMonth.isChecked = false
                binding.cbCustom.isChecked = false
                binding.layoutCustomRange.visibility = 8
            }

            20 -> {
                val fragment = target as BackSheetFragment
                androidx.fragment.app.u_2.a(
                    BundleFactory.empty(),
                    fragment,
                    "back"
                )
                fragment.dismissAllowingStateLoss()
            }

            21 -> {
                val fragment = target as BackConfirmSheet
                androidx.fragment.app.u_2.a(
                    BundleFactory.of(Pair("data", fragment.options)),
                    fragment,
                    "optionsPair"
                )
                fragment.dismiss()
            }

            22 -> {
                val fragment = target as ExchangeFormFragment
                val icon = fragment.requireBinding().tvExchange
                val card = fragment.requireBinding().checkBoxExchange
                fragment.selectOption("Exchange", icon, "layout", checkBox = card)
            }

            23 -> {
                val fragment = target as TermsDialogFragment
                fragment.dismiss()
            }

            24 -> {
                val fragment = target as ReferralDialogFragment
                if (SystemClock.elapsedRealtime() - fragment.lastClickTime > 500) {
                    fragment.dismissAllowingStateLoss()
                    fragment.startActivity(
                        Intent(fragment.activity, ReferralHistoryActivity::class.java)
                    )
                    fragment.activity?.overridePendingTransition(0, 0)
                }
                fragment.lastClickTime = SystemClock.elapsedRealtime()
            }

            25 -> {
                val fragment = target as AddressFormFragment
                if (!fragment.areFieldsFilled()) {
                    Utils.showToast(fragment.activity, "Please fill all fields")
                    CoinManager.getInstance()
                    AnalyticsTracker.trackWalletSendAddressValidationFailed(
                        CoinManager.currentScreenName(),
                        "Please fill all fields"
                    )
                    return
                }

                if (fragment.isTagRequired) {
                    val address = fragment.binding?.etAddress?.text.toString().trim { it <= ' ' }
                    val userEnteredAddress = fragment.binding?.etTag?.text.toString().trim { it <= ' ' }

                    if (address == userEnteredAddress) {
                        Utils.showToast(fragment.mContext, "Address is not valid.")
                        return
                    }

                    val tag = fragment.selectedCoin?.getTagSystemNameWithFormat()
                    val blockchain =
                        fragment.binding?.etTag?.text.toString().trim { it <= ' ' }
                    val displayAddress =
                        fragment.binding?.etAddress?.text.toString().trim { it <= ' ' }

                    fragment.submitAddress(
                        "$displayAddress$tag$blockchain"
                    )
                } else {
                    fragment.submitAddress(
                        fragment.binding?.etAddress?.text.toString().trim { it <= ' ' }
                    )
                }
            }

            26 -> {
                val activity = target as AccountActivity
                val wrapper = ApiManager
                wrapper.fetchAccountDetails(activity.mCompositeDisposable, activity, null)
                wrapper.fetchAccountSettings(activity.mCompositeDisposable, activity)
                wrapper.fetchAccountLimits(activity.mCompositeDisposable, activity)
                wrapper.fetchAccountStatus(activity.mCompositeDisposable, activity)

                val presenter = activity.presenter
                    ?: throw UninitializedPropertyAccessException("lateinit property presenter has not been initialized")
                presenter.fetchCountryDetails(
                    PreferenceStore.getString("prefCountryThreeLaterCode"),
                    false
                )

                val state = activity.accountViewModel.value
                val repository = RepositoryProvider.accountRepository()
                val scope = C_2.b(state)
                CoroutineLauncher.launch(
                    scope,
                    state.dispatcher,
                    block = AccountRefreshAction(repository, state, null)
                )

                if (Utils.isOnline()) {
                    if (Utils.isOnline()) {
                        AccountLogoutTask(activity, activity)
                            .execute(*arrayOf<String>())
                    }
                    wrapper.refreshToken("")
                }

                val properties =
                    MapFactory.singleEntryMap(
                        "my-account-screen",
                        "my-account-screen"
                    )
                AnalyticsTracker.pushEvent(
                    RalreVikEvent(
                        AnalyticsProvider.CleverTapAnalytics.value,
                        "my-account-tap-refresh",
                        properties
                    )
                )

                val viewModel = activity.accountViewModelHolder.value
                viewModel.accountLoader.load()
                viewModel.statusPoller.refresh()
            }

            else -> {
                val activity = target as EnterPinActivity
                try {
                    if (EnterPinActivity.enteredPin.length > 0) {
                        EnterPinActivity.enteredPin = EnterPinActivity.enteredPin
                            .substring(0, EnterPinActivity.enteredPin.length - 1)
                        activity.pinBoxes[EnterPinActivity.enteredPin.length].setText("")
                        activity.resetImageBoxes()
                        activity.fillImageBoxes()
                        activity.updateSubmitButton()
                    }
                } catch (exception: Exception) {
                    ErrorLogger.logException(
                        exception,
                        "EnterPinActivity",
                        "setListeners"
                    )
                }
            }
        }
    }
}
