/*
 * Bundles many unrelated callback interfaces into one adapter, so a single object can be handed to
 * players, tasks, dialogs, tab mediators, scroll views and database helpers. Each callback casts
 * `target` to the one type that callback expects and works on it, so pairing an instance with the
 * wrong callback fails with a ClassCastException at call time. Where one interface serves several
 * uses, `kind` picks the branch. The only state is the two constructor fields; they are fixed at
 * construction and shared by every callback.
 */
package app.adapter

import addressform.AddressFormFragment
import app.playback.PlaybackListener
import android.Manifest
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.ColorSpace
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import app.ui.dialog.DetailsDialog
import app.ui.dialog.PermissionDialog
import app.ui.portfolio.PortfolioOverviewFragment as Host
import app.ui.portfolio.PortfolioFragment
import click.ItemClickListener
import co.belrabex.hyperkyc.ui.WorkflowLoadingActivity
import colorspace.DoubleFunction
import colorspace.RgbSpace
import colorspace.TransferParameters
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFd1jSDK
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.storage.n_2
import com.google.firebase.storage.o_2
import com.google.firebase.storage.p_2
import coroutines.Builders
import coroutines.DispatcherHolder
import crash.NativeComponent
import crash.NativeComponentProxy
import deferred.ComponentProvider
import deferred.DeferredValue
import events.EventChannel
import java.util.Locale
import app.listeners.ListenerNotifier as ListenerRegistry
import orders.OrderHistoryFragment
import permissions.PermissionHandler as PermissionRequest
import persistence.LogEventStore
import androidx.media3.common.Player as PlayerController
import profile.AccountsDeniedListener
import profile.AccountsGrantedListener
import app.profile3.ProfileFragment
import stream.EmissionSource
import text.TextConcat as ConditionLogHelper
import transactions.TransactionHistoryFragment
import common.StringUtils
import viewmodels.OrderSelectionTask
import ralrevik.application.data.local.database.model.ContactData
import tracking.TrackingManager
import ralrevik.application.data.remote.apimanager.CreditDebitType
import ralrevik.application.data.remote.apimanager.PaymentType
import ralrevik.application.data.remote.apimanager.responses.TransactionDetail
import ralrevik.application.ui.exchange.presenters.ExchangePresenter
import ralrevik.application.ui.history.DetailHistoryActivity
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.ui.orders.models.OrderHistory
import ralrevik.application.views.CutCopyPasteEditText

/**
 * The only `kind` values tested are 5 (activity result), 14 (item click), and 0 and 1 (transform);
 * any other value falls to the else branch of whichever callback runs.
 */
class CallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) :
    DoubleFunction, PlayerController.Listener, ListenerRegistry.Event<Any?>, ActivityResultCallback<Any?>,
    AFd1jSDK.AFa1zSDK, LogEventStore.Function<Any?, Any?>, DeferredValue.Handler<Any?>, Continuation<Any?, Any?>,
    p_2.a_2<Any, n_2.a_2>, DetailsDialog.DetailsListener, EmissionSource, ItemClickListener,
    NestedScrollChange, TabLayoutMediator.TabConfigurationStrategy, CutCopyPasteEditText.OnCutCopyPasteListener,
    PermissionDialog.Listener {

    /**
     * Casts each listener passed in to PlaybackListener, so the registry must hold only that type.
     */
    override fun invoke(listener: Any?) {
        (listener as PlaybackListener).onPlaybackEvent()
    }

    override fun c(listener: Any, snapshot: n_2.a_2) {
        @Suppress("UNCHECKED_CAST")
        val task = target as n_2<n_2.a_2>
        @Suppress("UNCHECKED_CAST")
        val completeListener = listener as OnCompleteListener<n_2.a_2>
        // `o_2.c.b(task)` runs before the listener is notified, and the listener receives
        // `target`, not the `snapshot` argument.
        o_2.c.b(task)
        completeListener.onComplete(task)
    }

    override fun onActivityResult(output: Any?) {
        when (kind) {
            5 -> {
                // With kind 5, the result goes to a static helper on the activity; otherwise
                // `target` must be a one-argument function that takes the ActivityResult directly.
                val activity = target as WorkflowLoadingActivity
                val result = output as ActivityResult
                WorkflowLoadingActivity.B1(activity, result)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as Function1<ActivityResult, Any?>
                val result = output as ActivityResult
                callback.invoke(result)
            }
        }
    }

    override fun onAvailable(provider: ComponentProvider<Any?>) {
        val proxy = target as NativeComponentProxy
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val component = provider.get() as NativeComponent
        // Each call replaces whatever component the reference held before.
        proxy.componentRef.set(component)
    }

    // Drains the presenter's pending queue into the emitter
    override fun subscribe(emitter: EventChannel.Emitter) {
        val presenter = target as ExchangePresenter
        // `pendingQueue` is read again on every pass, and the loop stops only when `queue.g()`
        // returns true; each element is cast to String before it is emitted.
        while (true) {
            val queue = presenter.pendingQueue
            if (queue.g()) return
            val message = queue.poll() as String
            emitter.emit(message)
        }
    }

    override fun onItemClick(item: Any?) {
        when (kind) {
            14 -> {
                val historyFragment = target as TransactionHistoryFragment
                val transactionDetail = item as TransactionDetail
                val contactData = Bundle()

                val paymentType = transactionDetail.paymentType
                val transactionValue = PaymentType.Transaction.value
                // Entries whose payment type is null or differs from Transaction are ignored, and
                // no screen opens.
                if (paymentType != null && paymentType == transactionValue) {
                    contactData.putInt("paymentType", transactionDetail.paymentType ?: -1)
                    contactData.putString("GUID", transactionDetail.guid)
                    val creditDebit = transactionDetail.creditDebit
                    val credited = CreditDebitType.Credited
                    val creditedValue = credited.value
                    // Credited and debited entries are crypto transfers
                    val isCrypto: Boolean = if (creditDebit == null || creditDebit != creditedValue) {
                        val creditDebit2 = transactionDetail.creditDebit
                        val debitedValue = CreditDebitType.Debited.value
                        creditDebit2 != null && creditDebit2 == debitedValue
                    } else true

                    if (isCrypto) {
                        contactData.putString("ContactName", transactionDetail.name)
                        contactData.putString("ContactNumber", transactionDetail.cryptoAddress)
                        val creditDebit1 = transactionDetail.creditDebit
                        val creditedValue1 = credited.value
                        // Inside the crypto branch, anything other than Credited must be Debited,
                        // so this selects the sent case; only that case adds the
                        // isBitcoinSendScreen flag.
                        val isBitcoinSend = creditDebit1 == null || creditDebit1 != creditedValue1
                        if (isBitcoinSend) {
                            contactData.putInt("ContactType", ContactData.ContactType.BitcoinSent.value)
                            contactData.putInt("transactionType", ContactData.ContactType.BitcoinSent.value)
                            contactData.putBoolean("isBitcoinSendScreen", true)
                        } else {
                            contactData.putInt("ContactType", ContactData.ContactType.BitcoinReceive.value)
                            contactData.putInt("transactionType", ContactData.ContactType.BitcoinReceive.value)
                        }
                    } else {
                        val name = transactionDetail.name
                        // Names holding one of the merchant numbers are shown as the merchant contact
                        if (StringUtils.isEmpty(name) || (name == null || !name.contains("15550100100", false))
                            && (name == null || !name.contains("5550100200", false))
                        ) {
                            contactData.putString("ContactName", transactionDetail.name)
                            contactData.putString("ContactNumber", transactionDetail.name)
                            contactData.putInt("ContactType", ContactData.ContactType.BitcoinSent.value)
                        } else {
                            // The merchant branch shows a fixed label as the name but still passes
                            // the raw name as the number.
                            contactData.putString("ContactName", "Examplepay")
                            contactData.putString("ContactNumber", transactionDetail.name)
                            contactData.putInt("ContactType", ContactData.ContactType.Merchant.value)
                        }
                    }

                    // If the fragment is detached and has no activity, the click returns without
                    // starting the detail screen.
                    val transactionIntent = Intent(historyFragment.activity ?: return, DetailHistoryActivity::class.java)
                    transactionIntent.putExtras(contactData)
                    historyFragment.activity?.startActivity(transactionIntent)
                }
            }
            else -> {
                val orderFragment = target as OrderHistoryFragment
                val orderHistory = item as OrderHistory
                val viewModel = orderFragment.ordersViewModel()
                // Joins both currency codes with a dash; for example, from "BTC" and to "EUR" give
                // "BTC-EUR".
                val tradingPair = ConditionLogHelper.concat(
                    orderHistory.fromCurrency, "-", orderHistory.toCurrency
                )
                // Tracking happens before the coroutine starts, so it is recorded even if the
                // selection task later fails.
                TrackingManager.trackOrder(orderHistory.orderId, tradingPair)
                // The task runs in viewModelScope, so it is cancelled when the view model is
                // cleared; adding the view model's error handler to the dispatcher routes uncaught
                // failures there.
                Builders.launchDefault(
                    viewModel.viewModelScope,
                    DispatcherHolder.dispatcher.plus(viewModel.errorHandler),
                    null,
                    OrderSelectionTask(viewModel, orderHistory, null),
                    2
                )
            }
        }
    }

    override fun onClearClicked() {
        val addressFormFragment = target as AddressFormFragment
        // Clearing the text happens first, and the fragment is notified afterwards; a null binding
        // skips the clear but still sends the notification.
        addressFormFragment.binding?.inputField?.text?.clear()
        addressFormFragment.onInputCleared()
    }

    override fun onPermissionConfirmed() {
        val profileFragment = target as ProfileFragment
        val request = PermissionRequest(profileFragment, arrayOf(Manifest.permission.GET_ACCOUNTS))
        // Both listeners are assigned before request(200) runs, and the handler is then kept on
        // the fragment so it stays reachable afterwards.
        request.grantedListener = AccountsGrantedListener(profileFragment)
        request.deniedListener = AccountsDeniedListener()
        request.request(200)
        profileFragment.permissionHandler = request
    }

    override fun d(view: NestedScrollView, scrollY: Int, oldScrollY: Int) {
        val host = target as Host
        host.parentFragment?.let { parent ->
            (parent as? PortfolioFragment)?.let { fragment ->
                val up = oldScrollY > scrollY
                (fragment.activity as? MainActivity)?.setNavVisible(up)
            }
        }
        (host.parentFragment as? PortfolioFragment)
            ?.setShadowVisible(scrollY > 0)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val titles = target as Array<String>
        // The position must lie inside the titles array, or this throws.
        val title = titles[position]
        // Locale.ROOT keeps the uppercasing the same on every device locale.
        val uppercaseTitle = title.uppercase(Locale.ROOT)
        tab.setText(uppercaseTitle)
    }

    override fun transform(value: Double): Double {
        return when (kind) {
            0 -> RgbTransferFunctions.transferFunction(target as ColorSpace.Rgb).applyAsDouble(value)
            1 -> {
                val rgb = target as RgbSpace
                // coerceIn clamps the base curve's output to [min, max] and throws if min exceeds
                // max.
                rgb.baseTransfer.transform(value).coerceIn(rgb.min, rgb.max)
            }
            else -> {
                // Power curve above the threshold, linear segment below it
                val params = target as TransferParameters
                val scale = params.scale
                val result: Double
                if (value >= params.threshold) {
                    // For example, with scale 1, offset 0, gamma 2 and powerOffset 0, an input of
                    // 0.5 at or above the threshold gives 0.5² = 0.25.
                    result = Math.pow(scale * value + params.offset, params.gamma) + params.powerOffset
                } else {
                    val linear = params.linearSlope * value
                    result = params.linearOffset + linear
                }
                result
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val tcs = target as TaskCompletionSource<Any?>
        // A task that failed without an exception leaves the source untouched; the try-setters do
        // not throw if the source was already completed elsewhere.
        if (task.isSuccessful) {
            tcs.trySetResult(task.result)
        } else if (task.exception != null) {
            tcs.trySetException(task.exception!!)
        }
        // The continuation's own result is always null; the outcome travels only through the
        // completion source.
        return null
    }

    override fun onConfigurationChanged(enabled: Boolean) {
        // The flag passes through unchanged, with `target` as the first argument.
        AFb1vSDK.e(target as AFb1vSDK, enabled)
    }

    override fun apply(input: Any?): Any? {
        val eventStore = target as LogEventStore
        val db = input as SQLiteDatabase

        // Removes every row of the dropped-events table before the upload time is stamped.
        val deleteDroppedEvents =
            db.compileStatement("DELETE FROM log_event_dropped")
        deleteDroppedEvents.execute()

        val updateGlobalLogEventState =
            db.compileStatement(
                "UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()
            )
        updateGlobalLogEventState.execute()
        // Null is returned whatever the statements did; failures surface only as exceptions from
        // execute.
        return null
    }
}
