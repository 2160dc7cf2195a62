package androidx.activity

import analytics.AnalyticsTracker
import app.adapter.LibraryRunnables
import chat.ChatFragment
import chat.ChatLogMessage
import co.belrabex.hyperkyc.ui.VideoStatementV2Fragment
import co.belrabex.hyperkyc.ui.form.FormFragment
import com.google.firebase.messaging.F_2
import countdown.PendingCounter
import crashshield.CrashShield
import helpers.LifecycleHelper
import java.util.Collections
import listeners.ResultListener
import logging.Logger
import app.exchange.order.MyOrdersFragment
import app.exchange.order.loadOrders
import app.exchange.order.resetList
import scheduling.UpdateScheduler
import ralrevik.application.ui.kyc.kycGlobal.KycActivity

/**
 * Several runnables merged into one class; [a] selects the body that runs on [b].
 */
class k_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    /**
     * Each branch casts b to its own type, so a and b must be paired or the cast throws.
     */
    override fun run() {
        when (a) {
            0 -> {
                // ComponentActivity's ReportFullyDrawnExecutorImpl (private, so its currentRunnable
                // is reached by name): runs the pending runnable once and clears it, so a second run
                // does nothing.
                val executor = b
                val runnable = LibraryRunnables.get(executor, "currentRunnable") as Runnable?
                if (runnable != null) {
                    runnable.run()
                    LibraryRunnables.set(executor, "currentRunnable", null)
                }
            }
            // appcompat's TooltipCompatHandler: its show runnable, show(false).
            1 -> LibraryRunnables.runField(b, "mShowRunnable")
            // emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader: its own private
            // createMetadata step (fetch the font, build the typeface and metadata repo, hand the
            // result or the failure to its callback, then clean up).
            2 -> LibraryRunnables.call(b, "createMetadata")
            3 -> {
                java.util.Objects.requireNonNull(b)
                throw NullPointerException()
            }
            4 -> {
                // media3's DefaultDrmSessionManager.PreacquiredSessionReference, its release step:
                // isReleased stops the same reference from being released or removed twice; the
                // session (if any) is released and the reference leaves the manager's set.
                LibraryRunnables.call(b!!, "lambda\$release\$1")
            }
            5 -> {
                val counter = b as PendingCounter
                // Counts down under the lock: 1 to 0 completes, 0 to -1 fails, and once finished
                // nothing changes.
                synchronized(counter.lock) {
                    if (!counter.finished) {
                        counter.pendingCount -= 1L
                        val remaining = counter.pendingCount
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                counter.fail(IllegalStateException())
                            } else {
                                counter.complete()
                            }
                        }
                    }
                }
            }
            6 -> {
                // media3's PlayerControlViewLayoutManager.onLayoutWidthChanged: every overflowed control
                // moves back to the basic controls, then, when the row is too wide for the view's width
                // less padding, the overflow button shows and leading controls move to the extra
                // controls (keeping order, before the overflow hide button) until the rest fits;
                // otherwise visible extra controls are hidden by the hide animation, unless it already
                // started (a running show animation is cancelled first).
                LibraryRunnables.call(b!!, "onLayoutWidthChanged")
            }
            7 -> {
                val scheduler = b as UpdateScheduler
                synchronized(scheduler) {
                    scheduler.pending = false
                    scheduler.callback.dispatch()
                }
            }
            8 -> {
                Collections.emptyList<Any>()
                throw NullPointerException()
            }
            9 -> VideoStatementV2Fragment.m1(b as VideoStatementV2Fragment)
            10 -> FormFragment.FileUpload.a(b as FormFragment.FileUpload)
            11 -> {
                val tracker = b as AnalyticsTracker
                // Skipped while CrashShield marks AnalyticsTracker as crashing; a throwable from
                // the flush goes to CrashShield instead of propagating.
                if (!CrashShield.isObjectCrashing(AnalyticsTracker::class.java)) {
                    try {
                        tracker.flushEvents()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(AnalyticsTracker::class.java, e)
                    }
                }
            }
            // Material's DropdownMenuEndIconDelegate after its text changed: the icon and the stored
            // flag both take the dropdown's current state.
            13 -> LibraryRunnables.call(b, "lambda\$afterEditTextChanged\$3")
            14 -> {
                val queue = b as F_2
                // Each entry of d is followed by c, so the string ends with c: entries x and y
                // give "x" c "y" c; an empty d stores an empty string.
                synchronized(queue.d) {
                    val editor = queue.a.edit()
                    val key = queue.b
                    val builder = StringBuilder()
                    for (s in queue.d) {
                        builder.append(s)
                        builder.append(queue.c)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }
            15 -> (b as ResultListener).onResult(null)
            16 -> {
                val chatFrag = (b as ChatFragment)
                val sdkInstance = chatFrag.sdkInstance
                Logger.logWithDefaults(sdkInstance.logger, 2, ChatLogMessage(chatFrag), 2)
            }
            17 -> (b as LifecycleHelper).refresh()
            18 -> {
                val fragment = b as MyOrdersFragment
                // The list is reset first, so loading starts from an empty list.
                fragment.resetList()
                fragment.loadOrders()
            }
            else -> KycActivity.loadKycStatus(b as KycActivity)
        }
    }
}
