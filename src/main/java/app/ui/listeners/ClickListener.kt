/*
 * Routes a single click to one of seventeen actions, picked by the integer kind given at
 * construction and applied to the object given as target. Each branch casts target to the one
 * class that branch expects and then calls into it: some pass the work on to a static helper on
 * that class, some dismiss a dialog or sheet after handing back a result bundle, and some reset
 * selection views. The kind and the target type must therefore be paired by whoever builds the
 * listener, because a mismatch fails at the cast with a ClassCastException. No state is kept
 * between clicks except what the targets themselves hold.
 */
package app.ui.listeners

import app.adapter.FragmentHost
import addressform.AddressFormFragment
import android.os.Build
import android.view.View
import androidx.core.app.b_2
import androidx.fragment.app.u_2
import androidx.media3.ui.c_2
import args.FragmentArgs
import co.belrabex.hyperkyc.ui.MainActivity
import co.belrabex.hyperkyc.ui.VideoStatementV2Fragment
import co.belrabex.hyperkyc.ui.form.FormFilesReviewFragment
import co.belrabex.hyperkyc.ui.nfc.NFCReaderFragment
import crypto.CryptoRequest
import crypto.CryptoSdkInit
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.CryptoNetworkObserver
import app.ui.dialog.DetailsDialog
import app.ui.dialog.PermissionDialog
import filter.FilterBuySellDialog
import logging.ErrorLogger
import mainthread.MainThreadScheduler
import ordertype.BackSheetFragment
import reactive.RxObservable
import app.exchange.order.MyOrdersFragment
import permissions.PermissionManager
import schedulers.IoScheduler
import app.instant.OptionsBottomSheet
import status.OptionsStatusDialog
import theme.ColorTheme
import app.valteria.DateRangePickerSheet
import navigation.ActivityRestarter
import org.json.JSONException
import org.json.JSONObject
import ralrevik.application.Ralrevik
import ralrevik.application.ui.activity.ScannerActivity
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.user.account.AccountActivity
import ralrevik.application.ui.user.enterpin.EnterPinActivity

/**
 * Click listener shared by several screens; [kind] selects the action performed on [target].
 */
class ClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind outside 0 to 16, negatives included, falls to the else branch, which casts
        // target to EnterPinActivity and calls its onBackPressed.
        when (kind) {
            // Kinds 0 to 4 pass straight through to a static method on the target's own class;
            // kinds 1 to 4 also pass the clicked view.
            0 -> c_2.a(target as c_2)
            1 -> MainActivity.B1(target as MainActivity, view)
            2 -> VideoStatementV2Fragment.p1(target as VideoStatementV2Fragment, view)
            3 -> FormFilesReviewFragment.m1(target as FormFilesReviewFragment, view)
            4 -> NFCReaderFragment.r1(target as NFCReaderFragment, view)
            5 -> {
                // back button: go back to the previous screen
                val scannerActivity = target as ScannerActivity
                scannerActivity.onBackPressed()
            }
            6 -> {
                val mDialog = target as DetailsDialog
                // The request is built only when a checkbox exists and is ticked, so a null or
                // unticked checkbox skips the network step, but the negative callback below still
                // runs in every case.
                mDialog.checkBox?.takeIf { cb -> cb.isChecked }?.also {
                    try {
                        // A fresh JSONObject replaces any earlier data, so each click sends only
                        // the current message and footer.
                        mDialog.data = JSONObject()
                        mDialog.data!!.put("text_message", mDialog.message)
                        mDialog.data!!.put("tick_message", mDialog.footer)
                        val requestJson = mDialog.data.toString()
                        val disposables = mDialog.disposables
                        CryptoSdkInit.initialize()
                        val request = CryptoRequest(11, requestJson)
                        // The request is subscribed on the scheduler from IoScheduler and observed
                        // on the one from MainThreadScheduler, so CryptoNetworkObserver receives
                        // its result there.
                        val single = RxObservable(request)
                            .subscribeOn(IoScheduler.instance)
                            .observeOn(MainThreadScheduler.get())
                        val observer = CryptoNetworkObserver(mDialog)
                        single.subscribe(observer)
                        // Putting the observer into the dialog's disposables container ties its
                        // subscription to the lifetime that container manages.
                        disposables.add(observer)
                    } catch (e: JSONException) {
                        ErrorLogger.log("CryptoNetworkDialog", e.message)
                    }
                }
                val listener = mDialog.listener
                if (listener != null) {
                    listener.onNegative()
                }
            }
            7 -> {
                val dialog = target as ConfirmDialog
                // The value 1 is passed to the callback before the dialog closes, so the choice
                // reaches the caller even though the dialog then goes away.
                dialog.callback.onFingerprintChoice(1)
                dialog.dismiss()
            }
            8 -> {
                val f = target as MyOrdersFragment
                // The flag makes this one-shot: after the completed tab is shown, isLoaded is
                // false, so later clicks do nothing until something sets it true again.
                if (f.isLoaded) {
                    f.showCompletedTab()
                    f.isLoaded = false
                }
            }
            9 -> ActivityRestarter.restartApp((target as InstantHomeFragment).context)
            10 -> {
                val sheet = target as OptionsBottomSheet
                // The manager is initialised with the application instance before either refresh,
                // which refreshes against the sheet's context first and the application second.
                PermissionManager.Companion.getInstance().init(Ralrevik.getInstance())
                PermissionManager.Companion.getInstance()
                PermissionManager.refresh(sheet.requireContext())
                PermissionManager.Companion.getInstance()
                PermissionManager.refresh(Ralrevik.getInstance())
                sheet.dismiss()
                // The dismissal callback runs only after dismiss has been requested, so it runs on
                // every click of this kind.
                sheet.onDismissed.invoke()
            }
            11 -> {
                val sheet = target as DateRangePickerSheet
                val bundle = FragmentArgs.bundleOf(
                    Pair("data", sheet.selectedLabel),
                    Pair("api", sheet.rangeText)
                )
                // The selected label and range text travel under the keys "data" and "api", tied
                // to the key "optionsDateRange".
                u_2.a(bundle, sheet, "optionsDateRange")
                sheet.dismiss()
            }
            12 -> {
                val sheet = target as BackSheetFragment
                val binding = sheet.requireBinding()

                // All three checks and their text colours are reset together, and selectedItems is
                // emptied so that the stored selection matches what the sheet shows.
                binding.marketCheck.isChecked = false
                binding.limitCheck.isChecked = false
                binding.sllCheck.isChecked = false

                ColorTheme.Companion.applyTextColor(binding.tvMarket, sheet.requireContext(), false)
                ColorTheme.Companion.applyTextColor(binding.tvLimit, sheet.requireContext(), false)
                ColorTheme.Companion.applyTextColor(binding.tvSll, sheet.requireContext(), false)

                sheet.selectedItems.clear()
            }
            13 -> {
                val sheet = target as FilterBuySellDialog
                val binding = sheet.requireBinding()

                // This is the same reset as kind 12, but for the two buy and sell options.
                binding.buyCheck.isChecked = false
                binding.sellCheck.isChecked = false

                ColorTheme.Companion.applyTextColor(sheet.requireBinding().tvBuy, sheet.requireContext(), false)
                ColorTheme.Companion.applyTextColor(sheet.requireBinding().tvSell, sheet.requireContext(), false)

                sheet.selectedItems.clear()
            }
            14 -> {
                val mDialog = target as OptionsStatusDialog
                // The selected statuses are sent back under "data" with the key "optionsStatus"
                // before the dialog closes.
                val str = mDialog.selectedStatuses
                u_2.a(
                    FragmentArgs.bundleOf(
                        Pair("data", str)
                    ), mDialog, "optionsStatus"
                )
                mDialog.dismiss()
            }
            15 -> {
                val fragment = target as AddressFormFragment
                if (Build.VERSION.SDK_INT >= 29) {
                    // A result other than 0, which is Android's PERMISSION_GRANTED, shows a
                    // permission dialog with request code 102; the return then stops openCamera
                    // from running until a later click finds the permission granted.
                    if (fragment.requireActivity().checkSelfPermission("android.permission.CAMERA") != 0) {
                        PermissionDialog(
                            fragment.requireContext(),
                            FragmentHost(fragment, 20),
                            intArrayOf(102)
                        ).show()
                        return
                    }
                } else if (fragment.requireActivity().checkSelfPermission("android.permission.CAMERA") != 0) {
                    PermissionDialog(
                        fragment.requireContext(),
                        b_2(fragment, 22),
                        intArrayOf(102)
                    ).show()
                    return
                }
                // This is reached only when the camera permission is already granted on either SDK
                // branch.
                fragment.openCamera()
            }
            16 -> {
                val activity = target as AccountActivity
                ActivityRestarter.restartActivity(activity)
            }
            else -> {
                (target as EnterPinActivity).onBackPressed()
            }
        }
    }
}
