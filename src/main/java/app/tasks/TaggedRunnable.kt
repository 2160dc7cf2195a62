/*
 * Runs one of twenty-eight small jobs chosen by an integer tag, casting the two untyped
 * constructor arguments to whatever that job expects, so one Runnable type can carry many
 * different deferred actions to an executor or handler. Each tag must be paired with arguments of
 * the matching types; a mismatch shows up as a ClassCastException only when run() executes, not at
 * construction. Most branches forward to a single call. The larger ones record which library
 * classes are present, re-queue failed event batches, persist a token, run an SDK instance's
 * startup sequence and show a pending in-app message. Nothing is kept between runs beyond what the
 * called objects hold.
 */
package app.tasks

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.V_2
import appcheck.StoredToken
import appcheck.TokenStorage
import appcheck.TokenStore
import appcheck.api.AppCheckToken
import appevents.FacebookLogger
import async.ResultTask
import app.reflect.PurchaseHistoryRecords
import cadence.InAppCadence
import co.belrabex.hypersnapsdk.activities.HVDocsActivity
import com.appsflyer.internal.AFi1aSDK
import com.facebook.AccessToken
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.messaging.n_2
import com.google.firebase.storage.p_2
import compat.Platform
import config.SdkConfig
import core.InAppSetup
import core.SdkFacade
import core.SdkInstanceRegistry
import display.InAppMessageHolder
import events.ProcessedEventsCache
import app.core.ExceptionGuard
import handlers.TaskCompletionHandler
import hashing.HashUtils
import inapp.InAppController
import inapp.InAppErrorCallback
import inapp.InAppInitCallback
import inapp.InAppInstanceProvider
import inapp.InAppStateManager
import inapp.InAppTestHolder
import inapp.InAppTestTask
import inapp.InAppUtils
import inapp.ProcessCheckCallback
import inapp.SyncTaskCallback
import inapp.TestInAppErrorCallback
import io.sentry.D_2
import io.sentry.a1_2
import io.sentry.e1_2
import java.util.concurrent.Callable
import listeners.ListenerEvent
import listeners.ListenerRegistry
import logging.LogBatchWriter
import logging.Logger
import lookup.CollectionsSort
import messages.InAppMessageWithLayout
import observers.ObserverRegistry
import org.json.JSONException
import org.json.JSONObject
import properties.EventProperties
import queue.SdkTask
import results.ResultDispatcher
import sdk.SdkInstance
import sessions.SessionEventDispatcher
import startup.InitErrorCallback
import startup.InitRetryTask
import startup.InitTask
import startup.SdkInitRetryTask
import tracking.EventTask
import tracking.SessionTracker
import treecache.HashedTreeCache
import app.coreutils.SdkUtils
import androidx.media3.common.PlaybackException

/**
 * Runs one of several small tasks, chosen by [taskType], on the two given arguments.
 */
class TaggedRunnable(val taskType: Int, val payload: Any?, val extra: Any?) : Runnable {

    /**
     * Tags 0 to 26 have their own branches, and every other value falls to the last branch. An
     * unexpected tag is therefore treated as a serialization job, with its arguments cast to
     * match.
     */
    override fun run() {
        when (taskType) {
            // Tag 0 hands the retrieved typeface to the waiting font callback on whichever thread
            // runs this.
            0 -> (payload as ResourcesCompat.FontCallback).onFontRetrieved(extra as Typeface)
            1 -> V_2.a(payload as V_2, extra as V_2.a_2)
            2 -> {
                val entry = payload as SessionEventDispatcher.Entry
                val exception = extra as Exception
                val apiLevel = Platform.apiLevel
                // Tag 2 forwards the exception to the entry's listener as a session error.
                entry.listener.onSessionError(exception)
            }
            3 -> {
                // Tag 3 unpacks the pending pair and delivers both halves to the dispatcher given
                // as the second argument.
                val pending = payload as ResultDispatcher.Pending
                (extra as ResultDispatcher).deliver(pending.first, pending.second)
            }
            4 -> {
                val holder = payload as TaskCompletionHandler.TaskFailureHandler
                val exception = extra as Exception
                val apiLevel = Platform.apiLevel
                // Tags 4 and 5 share the same handler type but call different listener methods: an
                // Exception goes to handleError and a PlaybackException goes to handleFailure.
                holder.listener.handleError(exception)
            }
            5 -> {
                val holder = payload as TaskCompletionHandler.TaskFailureHandler
                val verificationResponse = extra as PlaybackException
                val apiLevel = Platform.apiLevel
                holder.listener.handleFailure(verificationResponse)
            }
            6 -> {
                val activity = payload as HVDocsActivity
                val token = extra as String
                HVDocsActivity.J1(activity, token)
            }
            7 -> {
                val af = payload as AFi1aSDK
                val task = extra as Runnable
                AFi1aSDK.e(af, task)
            }
            8 -> {
                val context = payload as Context
                val fl = extra as FacebookLogger
                val params = Bundle()

                // Each class name is probed by reflection, and its position in this list is its
                // bit in the mask. Reordering or inserting entries changes every computed mask, so
                // the next run sees a difference and logs again.
                val kits = listOf(
                    "com.facebook.core.Core" to "core_lib_included",
                    "com.facebook.login.Login" to "login_lib_included",
                    "com.facebook.share.Share" to "share_lib_included",
                    "com.facebook.places.Places" to "places_lib_included",
                    "com.facebook.messenger.Messenger" to "messenger_lib_included",
                    "com.facebook.applinks.AppLinks" to "applinks_lib_included",
                    "com.facebook.marketing.Marketing" to "marketing_lib_included",
                    "com.facebook.gamingservices.GamingServices" to "gamingservices_lib_included",
                    "com.facebook.all.All" to "all_lib_included",
                    "com.android.billingclient.api.BillingClient" to "billing_client_lib_included",
                    "com.android.vending.billing.IInAppBillingService" to "billing_service_lib_included"
                )

                // This is the bitmask of classes found. For example, if only the first and third
                // classes load, the mask is 0b101 = 5 and params holds core_lib_included=1 and
                // share_lib_included=1.
                var currentHash = 0
                kits.forEachIndexed { index, pair ->
                    try {
                        // Only ClassNotFoundException is swallowed. An absent class simply leaves
                        // its bit at 0 and its key out of params.
                        Class.forName(pair.first)
                        params.putInt(pair.second, 1)
                        currentHash = currentHash or (1 shl index)
                    } catch (ignored: ClassNotFoundException) {

                    }
                }

                // Log the included kits only when the bitmask has changed
                val sharedPreferences: SharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                // The stored default is 0. A first run that finds no classes therefore matches it
                // and logs nothing, while any found class makes the masks differ and logs once.
                val previousHash = sharedPreferences.getInt("kitsBitmask", 0)
                if (previousHash != currentHash) {
                    // The new mask is saved before the event is logged, so the same set of classes
                    // is not reported again on later runs.
                    sharedPreferences.edit().putInt("kitsBitmask", currentHash).apply()
                    fl.logEvent("fb_sdk_initialize", params)
                }
            }
            9 -> {
                // Tag 9 receives a nullable response code and the batch of events that was just
                // sent.
                val responseCode = payload as Int?
                @Suppress("UNCHECKED_CAST")
                val processedEvents = extra as List<Nothing>
                // A code in the ignored set drops the batch. A code in the retry set puts the
                // events back at the head of the pending list so they are sent first next time.
                // Any other code also drops them.
                if (!CollectionsSort.contains(ProcessedEventsCache.ignoredCodes, responseCode)) {
                    if (CollectionsSort.contains(ProcessedEventsCache.retryCodes, responseCode)) {
                        // After five re-queues the whole pending list is cleared, not just this
                        // batch, and the counter restarts. For example, a retryCount of 4 re-adds
                        // the batch and becomes 5, and the next retryable failure clears
                        // everything.
                        if (ProcessedEventsCache.retryCount >= 5) {
                            ProcessedEventsCache.pendingEvents().clear()
                            ProcessedEventsCache.retryCount = 0
                        } else {
                            ProcessedEventsCache.pendingEvents().addAll(0, processedEvents)
                            ProcessedEventsCache.retryCount++
                        }
                    }
                }
            }
            10 -> {
                val httpClient = payload as String
                val treeCache = extra as HashedTreeCache
                val tag = HashedTreeCache.TAG
                // The whole step is skipped while the guard reports this class as disabled. Any
                // Throwable inside is passed to the guard instead of escaping run().
                if (!ExceptionGuard.isDisabled(HashedTreeCache::class.java)) {
                    try {
                        // The string's UTF-8 bytes are hashed with MD5 so the result can be
                        // compared with the hash cached alongside the last stored request.
                        val hash: String? = HashUtils.hash("MD5", httpClient.toByteArray(Charsets.UTF_8))
                        val accesTokenHandler = AccessToken.s
                        val token = AccessToken.b_2.b()
                        // A null hash never matches, so the request is rebuilt whenever hashing
                        // returns nothing. An equal hash skips the rebuild entirely.
                        if (hash == null || hash != treeCache.hash) {
                            val makeRequest = HashedTreeCache.RequestFactory.create(httpClient, token, SdkConfig.applicationId())
                            treeCache.store(makeRequest, hash)
                        }
                    } catch (th: Throwable) {
                        ExceptionGuard.handle(HashedTreeCache::class.java, th)
                    }
                }
            }
            11 -> {
                val purchaseHistoryRecords = payload as PurchaseHistoryRecords
                val callback = extra as Runnable
                val purchaseHistoryCallback = PurchaseHistoryRecords.Companion
                // When the guard reports this class as disabled, the branch does nothing and the
                // callback is never run.
                if (ExceptionGuard.isDisabled(PurchaseHistoryRecords::class.java)) { } else {
                    try {
                        val purchases = purchaseHistoryRecords.purchaseSet
                        // A new ArrayList is built from the set, so the query works on its own
                        // list rather than on the live collection.
                        purchaseHistoryRecords.queryPurchaseHistory(
                            ArrayList(purchases),
                            callback
                        )
                    } catch (th: Throwable) {
                        ExceptionGuard.handle(PurchaseHistoryRecords::class.java, th)
                    }
                }
            }
            12 -> {
                val schedulerService = payload as JobInfoSchedulerService
                val jobParameters = extra as JobParameters
                val jobIdLock = JobInfoSchedulerService.a
                // Passing false to jobFinished tells the scheduler the job is done and should not
                // be rescheduled.
                schedulerService.jobFinished(jobParameters, false)
            }
            13 -> {
                val tokenStore = payload as TokenStore
                val token = extra as AppCheckToken
                val tokenStorage: TokenStorage = tokenStore.storage
                val tokenStorageAlias = tokenStorage.prefs
                // A StoredToken is written as JSON holding the token, receivedAt and expiresIn,
                // tagged with the DEFAULT type. Any other token is written as its raw string,
                // tagged with the UNKNOWN type.
                if (token is StoredToken) {
                    val editor = tokenStorageAlias.get().edit()
                    var serializedToken: String? = null
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put("token", token.tokenString)
                        jsonObject.put("receivedAt", token.receivedAt)
                        jsonObject.put("expiresIn", token.expiresIn)
                        serializedToken = jsonObject.toString()
                    } catch (e: JSONException) {
                        // If serialization fails, serializedToken stays null. Putting null removes
                        // the token key, while the type key is still written as DEFAULT.
                        Log.e("g8.a", "Could not serialize token: " + e.message)
                    }
                    editor.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", serializedToken)
                        .putString("com.google.firebase.appcheck.TOKEN_TYPE", TokenStorage.AppCheckTokenType.DEFAULT_APP_CHECK_TOKEN.name).apply()
                } else {
                    tokenStorageAlias.get().edit().putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", token.token())
                        .putString("com.google.firebase.appcheck.TOKEN_TYPE", TokenStorage.AppCheckTokenType.UNKNOWN_APP_CHECK_TOKEN.name).apply()
                }
            }
            14 -> {
                val callable = payload as Callable<*>
                val callback = extra as ResultTask.Callback
                try {
                    // Because onSuccess is called inside the try, an Exception thrown by onSuccess
                    // itself also reaches onFailure.
                    val result = callable.call()
                    val resultCallback = callback as ResultTask.ResultCallback
                    resultCallback.outer.onSuccess(result)
                } catch (e: Exception) {
                    val resultCallback = callback as ResultTask.ResultCallback
                    resultCallback.outer.onFailure(e)
                    return
                }
            }
            15 -> {
                val messaging = payload as n_2
                val broadcastIntent = extra as Intent
                n_2.a(broadcastIntent)
            }
            16 -> {
                val listenerRegistry = payload as ListenerRegistry
                val event = extra as ListenerEvent

                // Tag 16 passes the event to every listener the registry dispatches to.
                listenerRegistry.dispatch(event)
            }
            17 -> {
                val buffer: p_2<Any?, Any?> = payload as p_2<Any?, Any?>
                val listener: Any? = extra
                com.google.android.gms.common.internal.n_2.j(listener)
                val internal = buffer.c
                // All three removals run inside one synchronized block. Other code locking the
                // same object sees the listener either fully registered or fully removed, never
                // half removed.
                synchronized(internal.a) {
                    buffer.b.remove(listener)
                    buffer.a.remove(listener)
                    ObserverRegistry.shared.unregister(listener)
                }
            }
            18 -> {
                val inAppSetup = payload as InAppSetup
                val context = extra as Context
                val initState = inAppSetup.initState
                val sdkInstance = initState.sdkInstance
                try {
                    val sdkComponent = sdkInstance.config
                    // Tag 18 runs the startup sequence in a fixed order, and initState is notified
                    // after each stage. Every later step assumes prepare() has already run.
                    sdkInstance.logger.log(message = InitTask(initState))

                    initState.prepare(context)
                    val sdkEnabledResult = SdkUtils.isSdkEnabled(context, sdkInstance)

                    // If the SDK is not enabled for this context, only a retry message is logged
                    // and no sync, event or session work happens.
                    if (sdkEnabledResult) {
                        SdkUtils.onSdkEnabled(context, sdkInstance)
                        val processor = SdkFacade.syncManager(sdkInstance)

                        // The sync is scheduled every 3600 × 1000 = 3,600,000 ms, which is one
                        // hour.
                        processor.scheduleSync(context, 3600L * 1000)

                        // The status is checked again after the sync is scheduled. If the instance
                        // reports itself disabled here, startup stops with the sync scheduled but
                        // no event or session work done.
                        if (!sdkInstance.sdkStatus.isEnabled) {
                            sdkInstance.logger.log(message = InitRetryTask(initState))
                            return
                        }

                        val properties = EventProperties()

                        val sdkAccount = sdkInstance.instanceMeta
                        val accountId: String = sdkAccount.appId
                        // The registered instance is looked up by app id. If none is registered,
                        // the activity-start event is skipped but the rest of the sequence still
                        // runs.
                        val account = SdkInstanceRegistry.getInstance(accountId)
                        if (account != null) {
                            val eventTask = EventTask(
                                account,
                                context,
                                "EVENT_ACTION_ACTIVITY_START",
                                properties,
                                2
                            )
                            // The event is wrapped as a TRACK_EVENT task, queued rather than run
                            // here, so it executes in the order the account's queue decides.
                            account.eventQueue.enqueue(
                                SdkTask(
                                    "TRACK_EVENT",
                                    false,
                                    eventTask
                                )
                            )
                        }
                        initState.onEventTracked(context)

                        val session = SdkFacade.sessionFor(context, sdkInstance)
                        session.start()

                        initState.onSessionStarted(context)

                        // A dormant session switches the component to an InAppCadence of 5 with
                        // the flag set.
                        if (session.isDormant()) {
                            val defaultCadence = InAppCadence(5, true)
                            sdkComponent.cadence = defaultCadence
                        }

                        val DEFAULT_SESSION_TIMEOUT_DURATION_IN_MILLIS: Long = 60 * 60 * 1000L // 1 hour.

                        // The session is looked up again rather than reusing the earlier
                        // reference, so the expiry check reads the state as it is after start().
                        val finalSession = SdkFacade.sessionFor(context, sdkInstance)
                        // The session resets only when it is strictly more than one hour old. With
                        // lastActiveAt = 1,000,000, it resets only once the current time exceeds
                        // 4,600,000; at exactly 4,600,000 it does not.
                        if (finalSession.lastActiveAt() + DEFAULT_SESSION_TIMEOUT_DURATION_IN_MILLIS < System.currentTimeMillis()) {
                            finalSession.reset()
                        }

                        initState.onSessionChecked(context)

                        val sessionTracker = SessionTracker(sdkInstance)

                        sessionTracker.track(context)

                        initState.onInitComplete(context)

                    } else {
                        sdkInstance.logger.log(message = SdkInitRetryTask(initState))
                    }

                } catch (throwable: Throwable) {
                    // Any Throwable ends the sequence at the failing step and is logged at level
                    // 1. Stages that already ran are not undone.
                    sdkInstance.logger.log(1, throwable, InitErrorCallback(initState))
                }
            }
            19 -> {
                // Tag 19 runs the task's runnable synchronously on this thread and then passes the
                // task to the callback. If run() throws, the callback is never invoked.
                val sdkTask = payload as SdkTask
                @Suppress("UNCHECKED_CAST")
                val function1 = extra as (SdkTask) -> Any?

                sdkTask.runnable.run()

                function1(sdkTask)
            }
            20 -> {
                val batchWriter = payload as LogBatchWriter
                @Suppress("UNCHECKED_CAST")
                val batchEvents = extra as List<Nothing>

                // Exceptions from writing the batch are swallowed, so the batch is lost silently.
                // Errors still propagate.
                try {
                    SdkFacade.sessionFor(batchWriter.context, batchWriter.sdkInstance).writeLogs(batchEvents)
                } catch (e: Exception) {}
            }
            21 -> {
                showInAppMessage()
            }
            22 -> {
                val test = payload as InAppTestHolder
                val context = extra as Context

                // Tag 22 builds a test sync task and submits it to the instance's event queue. A
                // failure while building or submitting is logged at level 1 instead of escaping.
                try {
                    Logger.print(message = SyncTaskCallback(test))
                    val sdkInstance = test.sdkInstance
                    val sdkEventQueue = sdkInstance.eventQueue
                    val testTask = InAppTestTask(sdkInstance, context)

                    sdkEventQueue.submit(SdkTask("TEST_IN_APP_EVENT_SYNC_TASK", false, testTask))
                } catch (throwable: Throwable) {
                    Logger.print(1, throwable, TestInAppErrorCallback(test))
                }
            }
            23 -> {
                val client = payload as D_2
                val options = extra as e1_2
                client.h(options.getFlushTimeoutMillis())
            }
            24 -> {
                val handler = payload as io.sentry.android.core.b_2
                val activity = extra as Activity
                handler.a.a.a(activity)
            }
            25 -> {
                val handler = payload as io.sentry.android.core.m_2
                handler.e = handler.f(extra as io.sentry.K_2?, true, null)
            }
            26 -> {
                val cache = payload as io.sentry.cache.e_2
                @Suppress("UNCHECKED_CAST")
                val tags = extra as Map<String, String>
                cache.i(tags, "tags.json")
            }
            else -> {
                val holder = payload as io.sentry.cache.f_2
                val serialization = extra as Runnable
                try {
                    // Any Throwable from the serialization runnable, Errors included, is logged at
                    // ERROR level and does not escape run().
                    serialization.run()
                } catch (e: Throwable) {
                    holder.a.getLogger().b(a1_2.ERROR, "Serialization task failed", e)
                }
            }
        }
    }

    /**
     * Tag 21 shows the currently held in-app message on the given activity. Every exit path that
     * does not show it either leaves state untouched, because there is no message or it has no
     * layout, or hides and resets the controller.
     */
    private fun showInAppMessage() {
        val activity = payload as Activity
        val sdkInstance = extra as SdkInstance

        // This is double-checked creation. A non-null instance skips the lock; otherwise the
        // instance is re-read under the class lock, so two racing threads still end up sharing one
        // controller.
        val controller = InAppController.instance ?: synchronized(InAppController::class.java) {
            val current = InAppController.instance ?: InAppController()
            InAppController.instance = current
            current
        }
        sdkInstance.logger.log(message = InAppInitCallback(controller))

        try {
            // With no held message the method returns without touching visibility or the
            // controller.
            val message = InAppMessageHolder.message
            if (message != null) {
                // The `!!` throws if no view manager exists for this instance. That exception is
                // caught below and logged rather than crashing the caller.
                val viewManager = InAppInstanceProvider.instanceFor(sdkInstance).viewManager!!
                // The activity's class name and the message reason are recorded before validation,
                // so they are set even when the campaign is then rejected.
                viewManager.setCurrentActivity(activity.javaClass.name, message.reason)

                // A campaign that does not match the controller's configured id is not shown.
                // Visibility is cleared and the controller reset, so a later message can be
                // handled.
                if (!InAppUtils.isCampaignValid(controller.config.id, message.campaignId)) {
                    sdkInstance.logger.log(message = ProcessCheckCallback(controller, message))
                    InAppStateManager.setInAppVisible(false)
                    controller.reset()
                    return
                }

                if (message is InAppMessageWithLayout) {
                    val viewManager = InAppInstanceProvider.instanceFor(sdkInstance).viewManager!!

                    val inAppView = viewManager.createLayout(
                        message.campaignPayload,
                        InAppUtils.screenSize(activity.applicationContext)
                    )

                    // The view is shown only if it was built and this activity is still the
                    // current one. If the user left during layout creation, the message is dropped
                    // and the state reset.
                    if (inAppView != null && activity.javaClass.name == InAppStateManager.currentActivityName()) {
                        InAppInstanceProvider.instanceFor(sdkInstance).viewManager!!.show(
                            activity,
                            inAppView,
                            message.campaignPayload,
                            true
                        )
                        return
                    }
                    InAppStateManager.setInAppVisible(false)
                    controller.reset()
                    return
                }
                return
            }
            return
        } catch (throwable: Throwable) {
            val errorCallback = InAppErrorCallback(controller)
            sdkInstance.logger.log(1, throwable, errorCallback)
        }
    }
}
