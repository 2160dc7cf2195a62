/*
 * Runs one of many unrelated jobs, chosen by the integer tag kind, on whatever thread calls run,
 * after casting the two stored values to the types that branch expects. A kind paired with values
 * of the wrong types fails with ClassCastException only when run executes, not at construction.
 * The fields are read-only, so one instance can run repeatedly and does the same work each time.
 * Several branches share one guard pattern: they skip the work when ExceptionGuard reports their
 * class disabled, and otherwise send any Throwable to ExceptionGuard.handle instead of letting it
 * escape. Any kind outside 0..26, negatives included, falls into the last branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import sdk.SdkFacade
import security.SecurityModule
import sdk.SecurityViewModel

import inapp.InAppInstanceProvider
import inapp.InAppTestHolder
import inapp.InAppUtils
import inapp.RepositoryErrorLog

import android.app.Activity
import android.content.Context
import android.os.StrictMode
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat

import core.model.SdkInstance

import co.belrabex.hypersnapsdk.activities.HVDocReviewActivity
import co.belrabex.hypersnapsdk.activities.HVRetakeActivity

import com.facebook.GraphRequest
import com.google.android.gms.tasks.TaskCompletionSource

import io.sentry.m1_2

import java.io.File

import org.json.JSONException

import extractor.SeekIndex

import attribution.AttributionIdentifiers
import utility.DeviceInfoProvider

import ralrevik.application.ui.kyc.kycGlobal.KycActivity
import ralrevik.application.utils.Utils

import instant.home.adapter.InstantHomeAdapter
import appcheck.AppCheckManager
import appcheck.StoredToken
import appcheck.TokenStorage
import appevents.AccessTokenAppId
import appevents.AnonymousIds
import appevents.EventQueue
import appevents.EventStore
import appevents.SessionEvents
import concurrent.DelegatingFuture
import exceptions.SdkBlockedException
import app.core.ExceptionGuard
import payloads.InstallPayload
import platform.PlatformException
import platform.PlatformSdk
import app.coreutils.SdkUtils
import sync.BlankAppIdLog
import sync.BlockedLog
import sync.FailureLog
import sync.StartLog
import sync.SyncHandler
import tracking.ViewObserver
import updates.UpdatesViewModel

/**
 * Runnable whose work is picked by [kind]; [target] and [argument] are the values it acts on.
 */
class SwitchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Builds kind 15 and swaps the order, so the completer becomes target and the runnable becomes
     * argument, which is the order branch 15 casts them in.
     */
    constructor(runnable: Runnable, completer: DelegatingFuture.Completer) : this(15, completer, runnable)

    /**
     * Dispatches on kind; each branch reads target and argument in its own fixed order, so
     * changing a caller's argument order means changing the matching branch too.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 runs argument and then advances the task.
                val task = target as SerialRunner.Task
                val runnable = argument as Runnable
                try {
                    runnable.run()
                } finally {
                    // next() runs in finally, so the task still advances when the runnable throws,
                    // and the exception then continues to the caller.
                    task.next()
                }
            }
            // Hands both values to k_2.a unchanged; argument may be null.
            1 -> AndroidComposeViewAccessibilityDelegateCompat.k_2.a(
                    target as AndroidComposeViewAccessibilityDelegateCompat,
                    argument as LongSparseArray<*>?)
            2 -> {
                val dispatcher = target as androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher
                val counters = argument as androidx.media3.exoplayer.DecoderCounters
                // Kind 2 passes the decoder counters to the dispatcher's listener on the thread
                // running this runnable.
                dispatcher.listener.onAudioDisabled(counters)
            }
            3 -> {
                val frame = target as frames.FrameRenderer.Frame
                (argument as frames.FrameRenderer).onFrame(frame.first, frame.second)
            }
            4 -> {
                val period = target as source.ProgressivePeriod
                val seekIndex = argument as SeekIndex
                // The argument index is stored only when headers is null; otherwise a fixed index
                // built with the same sentinel that the live check below compares against is
                // stored.
                period.seekIndex = if (period.headers == null) seekIndex else SeekIndex.Fixed(-9223372036854775807L)
                // Duration is always read from the argument index, even when a fixed index
                // replaced it in the line above.
                period.durationUs = seekIndex.durationUs()
                var live = false
                // Live needs both an unknown length and the sentinel duration; for example,
                // lengthKnown false with duration -9223372036854775807 gives live true and
                // dataType 7, and any other duration gives false and 1.
                if (!period.lengthKnown && seekIndex.durationUs() == -9223372036854775807L) {
                    live = true
                }
                period.live = live
                period.dataType = if (live) 7 else 1
                (period.listener as source.ProgressiveSource).onSourceInfoRefreshed(
                        period.durationUs, seekIndex.isSeekable(), period.live)
                // Loading starts only on the first refresh, while prepared is still false.
                if (!period.prepared) {
                    period.startLoading()
                }
            }
            5 -> {
                val dispatcher = target as androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher
                val counters = argument as androidx.media3.exoplayer.DecoderCounters
                synchronized(counters) {}
                val listener = dispatcher.listener
                // Kind 5 forwards the counters to the video listener, like kind 2 does for audio.
                listener.onVideoDisabled(counters)
            }
            6 -> {
                target as tracks.TrackSelectionHelper
                ArrayList<Any>(0)
                throw NullPointerException()
            }
            // Kind 7 passes the activity and a nullable file to H1.
            7 -> HVDocReviewActivity.H1(target as HVDocReviewActivity, argument as File?)
            // Kind 8 passes the activity and a nullable list to I1.
            8 -> HVRetakeActivity.I1(target as HVRetakeActivity, argument as List<*>?)
            9 -> {
                val context = target as Context
                val applicationId = argument as String
                // Kind 9 publishes an install event for applicationId, under the PlatformSdk
                // guard.
                if (!ExceptionGuard.isDisabled(PlatformSdk)) {
                    try {
                        try {
                            val attributionIds = AttributionIdentifiers.getIdentifiers(context)
                            val sharedPreferences = context.getSharedPreferences(
                                    "com.facebook.sdk.attributionTracking",
                                    0)
                            // The key and the request path both embed the id; for applicationId
                            // "123" they are "ping123" and "123/activities".
                            val pingKey = "ping" + applicationId
                            // 0 is the default when no ping time was stored, which the check below
                            // reads as never pinged.
                            val lastPing = sharedPreferences.getLong(pingKey, 0L)
                            val json = try {
                                InstallPayload.build(
                                        InstallPayload.EventType.MOBILE_INSTALL_EVENT,
                                        attributionIds,
                                        AnonymousIds.get(context),
                                        PlatformSdk.limitEventUsage(context),
                                        context)
                            } catch (e: JSONException) {
                                // A JSON failure is wrapped, then caught by the outer catch
                                // (Exception) and logged, so it never reaches ExceptionGuard.
                                throw PlatformException("An error occurred while publishing install.", e)
                            }
                            val format = String.format("%s/activities", applicationId)
                            val request = GraphRequest.c_2.h(null, format, json, null)
                            // The time is written only when no earlier ping exists and
                            // request.c().c is null; once a nonzero time is stored, later runs
                            // skip the write.
                            if (lastPing == 0L && request.c().c == null) {
                                val edit = sharedPreferences.edit()
                                edit.putLong(pingKey, System.currentTimeMillis())
                                edit.apply()
                            }
                        } catch (ex: Exception) {
                            // Ordinary exceptions are logged and dropped; only Throwables that are
                            // not Exceptions reach the guard handler below.
                            DeviceInfoProvider.logDebug("Facebook-publish", ex)
                        }
                    } catch (t: Throwable) {
                        ExceptionGuard.handle(PlatformSdk, t)
                    }
                }
            }
            10 -> {
                val accessTokenAppId = target as AccessTokenAppId
                val appEvents = argument as SessionEvents
                if (!ExceptionGuard.isDisabled(EventQueue::class.java)) {
                    try {
                        // Kind 10 persists the session's events for the app id under the
                        // EventQueue guard.
                        EventStore.persist(accessTokenAppId, appEvents)
                    } catch (t: Throwable) {
                        ExceptionGuard.handle(EventQueue::class.java, t)
                    }
                }
            }
            11 -> {
                val view = target as View
                val observer = argument as ViewObserver
                if (!ExceptionGuard.isDisabled(ViewObserver::class.java)) {
                    try {
                        // Only EditText views are processed; other views are ignored without
                        // error.
                        if (view is EditText) {
                            observer.process(view)
                        }
                    } catch (t: Throwable) {
                        ExceptionGuard.handle(ViewObserver::class.java, t)
                    }
                }
            }
            12 -> {
                val manager = target as AppCheckManager
                @Suppress("UNCHECKED_CAST")
                val completion = argument as TaskCompletionSource<Void?>
                val logger = TokenStorage.logger
                val prefs = manager.storage.prefs
                // Kind 12 restores a stored token; both the type name and the token text must be
                // present before anything is parsed.
                val str = prefs.get().getString("com.google.firebase.appcheck.TOKEN_TYPE", null)
                val string2 = prefs.get().getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null)
                var token: StoredToken? = null
                if (str != null && string2 != null) {
                    try {
                        // valueOf throws IllegalArgumentException for a name that matches no
                        // constant, which the catch below handles.
                        when (TokenStorage.AppCheckTokenType.valueOf(str)) {
                            TokenStorage.AppCheckTokenType.DEFAULT_APP_CHECK_TOKEN -> token = StoredToken.parseDefault(string2)
                            TokenStorage.AppCheckTokenType.UNKNOWN_APP_CHECK_TOKEN -> token = StoredToken.parseUnknown(string2)
                            else -> Log.e(
                                    logger.tag,
                                    "Reached unreachable section in #retrieveAppCheckToken()",
                                    null)
                        }
                    } catch (ex2: IllegalArgumentException) {
                        Log.e(
                                logger.tag,
                                "Failed to parse TokenType of stored token " + " with type [" + str + "] with exception: " + ex2.message,
                                null)
                        // Both keys are removed together, so a bad stored type is not parsed again
                        // on the next run.
                        prefs.get().edit().remove("com.google.firebase.appcheck.APP_CHECK_TOKEN").remove("com.google.firebase.appcheck.TOKEN_TYPE").apply()
                    }
                }
                // The cached token is replaced only when parsing produced one, so a failed or
                // empty read leaves the previous value.
                if (token != null) {
                    manager.cachedToken = token
                }
                // The completion is set with null on every path through this branch, so waiters
                // resume whether or not a token was restored.
                completion.setResult(null)
            }
            13 -> {
                val entry = target as Map.Entry<*, *>
                val event = argument as eventbus.Event
                (entry.key as eventbus.Subscriber).handle(event)
            }
            14 -> {
                val factory = target as concurrent.CustomThreadFactory
                val r = argument as Runnable
                // Priority and StrictMode policy apply to the current thread before r runs; a null
                // policy keeps the thread's current policy.
                android.os.Process.setThreadPriority(factory.priority)
                val policy = factory.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                r.run()
            }
            15 -> {
                val r2 = argument as Runnable
                val completer = target as DelegatingFuture.Completer
                try {
                    // Exceptions from r2 complete the outer future with a failure instead of
                    // propagating; Errors are not caught.
                    r2.run()
                } catch (cause2: Exception) {
                    (completer as DelegatingFuture.CompleterImpl).outer.setFailure(cause2)
                }
            }
            16 -> {
                val resultCallback = target as client.RequestClient.ResultCallback
                // Kind 16 passes a nullable error message to the callback.
                resultCallback.onError(argument as String?)
            }

            17 -> {
                val viewModel = target as UpdatesViewModel
                val category = argument as String
                // Kind 17 fetches the category on the current thread and then pushes the result
                // into the view model's state.
                val result = viewModel.repository.fetchCategory(category)
                viewModel.categoryState.update(result)
            }
            18 -> {
                val context = target as Context
                val module = argument as SecurityModule
                val sdkInstance = module.sdkInstance
                var enabled = false
                // The repository refresh runs only after the module was enabled; otherwise only
                // the log line is written.
                if (SdkUtils.isSdkEnabled(sdkInstance)) {
                    SdkUtils.enableModule(context, sdkInstance)
                    enabled = true
                } else {
                    sdkInstance.logger.log(message = SecurityViewModel.instance)
                }
                if (enabled) {
                    SdkFacade.getRepository(context, module.sdkInstance).refresh()
                }
            }
            19 -> {
                val handler = target as SyncHandler
                val context = argument as Context
                // The start log is written before the app-id check, so it appears even when no
                // work follows.
                handler.sdkInstance.logger.log(message = StartLog(handler))
                val sdkInstance = handler.sdkInstance
                try {
                    // A blank app id stops the sync after logging; pending data is read only for a
                    // non-blank id.
                    if (sdkInstance.instanceMeta.appId.isBlank()) {
                        sdkInstance.logger.log(message = BlankAppIdLog(handler))
                    } else {
                        handler.process(context, SdkFacade.getRepository(context, sdkInstance).pendingData())
                    }
                } catch (e: Throwable) {
                    // A blocked SDK is logged at level 1 without the throwable; any other failure
                    // is logged with it.
                    if (e is SdkBlockedException) {
                        sdkInstance.logger.log(1, message = BlockedLog(handler))
                    } else {
                        sdkInstance.logger.log(1, e, FailureLog(handler))
                    }
                }
            }
            20 -> {
                val sdkInstance = target as SdkInstance
                val context = argument as Context
                val controller = InAppInstanceProvider.getControllerForInstance(sdkInstance)
                // Work uses the controller's own sdkInstance, not the target passed in.
                val controllerSdk = controller.sdkInstance
                try {
                    val repository = InAppInstanceProvider.getRepositoryForInstance(context, controllerSdk)
                    if (InAppUtils.isSyncAllowed(context, controllerSdk)) {
                        controller.syncMeta(context)
                        // The repository is marked synced only after syncMeta returns without
                        // throwing, and only when syncing is allowed.
                        repository.markSynced()
                    }
                } catch (e: Throwable) {
                    controllerSdk.logger.log(1, e, RepositoryErrorLog(controller))
                }
            }
            // Kind 21 initializes the holder with the given context.
            21 -> (target as InAppTestHolder).initialize(argument as Context)
            22 -> {
                val controllerView = target as View
                val helper = argument as inappui.ControllerViewHelper
                // A view that is already GONE is left alone, so repeated calls do not restart the
                // animation.
                if (controllerView.visibility != View.GONE) {
                    val animation = AnimationUtils.loadAnimation(helper.context, 2130771997)
                    // The loaded animation runs 300 ms, and fillAfter false leaves no final
                    // transform applied once it ends.
                    animation.setDuration(300L)
                    animation.setFillAfter(false)
                    controllerView.setAnimation(animation)
                    controllerView.visibility = View.GONE
                }
            }
            23 -> {
                // Kind 23 passes a nullable activity through fields of the integration.
                val integration = target as io.sentry.android.core.b_2
                val activity = argument as Activity?
                integration.a.a.c(activity)
            }
            24 -> {
                val observer = target as io.sentry.cache.e_2
                val dist = argument as String?
                if (dist == null) {
                    // A null dist goes to b_2.a with the ".options-cache" folder and "dist.json";
                    // a non-null one goes to observer.i under the same file name.
                    io.sentry.cache.b_2.a(observer.a, ".options-cache", "dist.json")
                } else {
                    observer.i(dist, "dist.json")
                }
            }
            25 -> {
                val observer = target as io.sentry.cache.f_2
                val traceContext = argument as m1_2?
                if (traceContext == null) {
                    // Same split as kind 24: null takes b_2.a with ".scope-cache" and
                    // "trace.json", and a value takes b_2.d under the same names.
                    io.sentry.cache.b_2.a(observer.a, ".scope-cache", "trace.json")
                } else {
                    io.sentry.cache.b_2.d(observer.a, traceContext, ".scope-cache", "trace.json")
                }
            }
            26 -> {
                val activity = target as KycActivity
                val message = argument as String?
                activity.mBinding.progressBar.visibility = View.GONE
                // The progress bar is hidden before the message is shown; the message may be null.
                Utils.showMessage(activity, message)
            }
            else -> {
                // Any kind not matched above lands here, so a new kind needs its own branch before
                // this one.
                val onRefresh = target as Function0<*>?
                val adapter = argument as InstantHomeAdapter
                // A null callback is skipped, but the adapter is notified in every case.
                onRefresh?.invoke()
                adapter.notifyDataSetChanged()
            }
        }
    }
}
