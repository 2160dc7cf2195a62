package androidx.activity

import analytics.AnalyticsTracker
import android.view.View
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
import app.ui.listeners.ExpandAnimationHelper
import scheduling.UpdateScheduler
import selection.SelectionTracker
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
                val pending = b as SelectionTracker.PendingSelection
                // done stops the same pending selection from being delivered or removed twice.
                if (!pending.done) {
                    val listener = pending.listener
                    if (listener != null) {
                        listener.onSelected(pending.selection)
                    }
                    pending.tracker.pendingSelections.remove(pending)
                    pending.done = true
                }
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
                val helper = b as ExpandAnimationHelper
                val visibleContainer = helper.visibleContainer
                if (visibleContainer != null) {
                    val overflowContainer = helper.overflowContainer
                    if (overflowContainer != null) {
                        val host = helper.host
                        // Width left for children once horizontal padding is taken off.
                        val available = host.width - host.paddingLeft - host.paddingRight
                        // Move every overflowed child back before measuring again.
                        while (overflowContainer.childCount > 1) {
                            // The overflow container keeps its last child; taking the one before
                            // it and inserting at 0 restores the original order.
                            val index = overflowContainer.childCount - 2
                            val child = overflowContainer.getChildAt(index)
                            overflowContainer.removeViewAt(index)
                            visibleContainer.addView(child, 0)
                        }
                        val overflowButton = helper.overflowButton
                        if (overflowButton != null) {
                            overflowButton.visibility = View.GONE
                        }
                        var total = ExpandAnimationHelper.widthOf(helper.leadingView)
                        // The visible container's last child is left out of the width sum.
                        val count = visibleContainer.childCount - 1
                        for (i in 0 until count) {
                            total += ExpandAnimationHelper.widthOf(visibleContainer.getChildAt(i))
                        }
                        // Too wide: the button's width is added, then leading children move out
                        // until the rest fits. With available 300, total 360 and a 40 button,
                        // total is 400; moving children of 60 and 50 leaves 290.
                        if (total > available) {
                            if (overflowButton != null) {
                                overflowButton.visibility = View.VISIBLE
                                total += ExpandAnimationHelper.widthOf(overflowButton)
                            }
                            val moved = ArrayList<View>()
                            for (i in 0 until count) {
                                val child = visibleContainer.getChildAt(i)
                                total -= ExpandAnimationHelper.widthOf(child)
                                moved.add(child)
                                if (total <= available) {
                                    break
                                }
                            }
                            if (moved.isNotEmpty()) {
                                // The moved views are the leading ones, so removeViews(0, n) drops
                                // exactly them; each goes in before the overflow container's last
                                // child, keeping order.
                                visibleContainer.removeViews(0, moved.size)
                                for (i in 0 until moved.size) {
                                    val index = overflowContainer.childCount - 1
                                    overflowContainer.addView(moved[i], index)
                                }
                            }
                            // Whenever the row was too wide, the expand animation is not started.
                            return
                        }
                        val collapseTarget = helper.collapseTarget
                        if (collapseTarget != null && collapseTarget.visibility == View.VISIBLE) {
                            val expandAnimator = helper.expandAnimator
                            // Expands only if not already started, cancelling any running collapse
                            // first.
                            if (!expandAnimator.isStarted) {
                                helper.collapseAnimator.cancel()
                                expandAnimator.start()
                            }
                        }
                    }
                }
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
