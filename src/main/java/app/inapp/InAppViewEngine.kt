/*
 * Turns a campaign payload into a view and hands it to the in-app controller. Both builders size
 * their views from viewCreationMeta. buildHtml wraps a web view in a focusable container whose key
 * listener dismisses the campaign on back. buildNative stacks a close button and one view per
 * widget, sending rating widgets through createRating. show registers the activity, displays the
 * view and then focuses it.
 */
package app.inapp

import android.app.Activity
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import core.model.IntSize
import core.model.SdkInstance
import dismiss.DismissReason
import display.DisplayMode
import inapp.InAppDismissHandler
import inapp.InAppInstanceProvider
import inapp.InAppStateManager
import inapp.actions.ActionData
import inapp.model.HtmlPayload
import inapp.model.RatingBarItem
import inapp.model.SelfHandledPayload
import inapp.model.ViewCreationMeta
import inapp.types.ActionType
import rating.RatingState
import styles.VideoPlayerStyle

/** A native campaign: its id, name and widgets (text, button, rating, video), top to bottom. */
data class NativeCampaign(val campaignId: String, val campaignName: String, val widgets: List<RatingBarItem>)

/**
 * Builds a campaign's view from its payload and shows it on the current activity: an HTML campaign
 * becomes a web view in a full-size container (back dismisses it), a native campaign a column of
 * its widgets with a close button. A rating given on a rating widget runs the actions of its stage
 * (RatingChangeListener).
 */
class InAppViewEngine(private val activity: Activity, val sdkInstance: SdkInstance) {

    /**
     * A getter, so the density is read from the activity's current resources each time it is used.
     */
    private val density get() = activity.resources.displayMetrics.density

    /**
     * The usable size is the screen minus the status bar; if that resource is missing its id is 0
     * and nothing is taken off. For example, 1080 by 2400 pixels with a 63-pixel status bar gives
     * 1080 by 2337.
     */
    private fun viewCreationMeta(): ViewCreationMeta {
        val metrics = activity.resources.displayMetrics
        val statusBarId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBar = if (statusBarId > 0) activity.resources.getDimensionPixelSize(statusBarId) else 0
        return ViewCreationMeta(IntSize(metrics.widthPixels, metrics.heightPixels - statusBar), statusBar)
    }

    /** Builds the HTML campaign's view: a web view showing its HTML, inside the engine's container. */
    fun buildHtml(payload: HtmlPayload): View {
        val engine = HtmlViewEngine(activity, sdkInstance, payload, viewCreationMeta())
        sdkInstance.logger.log(message = LogCampaignCreate(engine))
        sdkInstance.logger.log(message = LogDeviceDimensions(engine))
        // Focusable in touch mode, so the container can hold focus and receive the back key even
        // on a touch screen.
        val container = RelativeLayout(activity).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            isFocusable = true
            isFocusableInTouchMode = true
        }
        sdkInstance.logger.log(message = LogWebViewSetup(engine))
        val webView = WebView(activity).apply {
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.TRANSPARENT)
            // The HTML is loaded straight from the payload's string, with no base URL.
            loadDataWithBaseURL(null, payload.htmlContent, "text/html", "utf-8", null)
        }
        sdkInstance.logger.log(message = LogWebViewCreate(engine))
        container.addView(webView)
        engine.container = container
        // The same listener goes on both views, because keys go to whichever of them holds focus.
        val backListener = View.OnKeyListener { _, keyCode, event -> onKey(engine, keyCode, event) }
        container.setOnKeyListener(backListener)
        webView.setOnKeyListener(backListener)
        return container
    }

    /** A back-key down dismisses the HTML campaign; every key is logged. */
    private fun onKey(engine: HtmlViewEngine, keyCode: Int, event: KeyEvent): Boolean {
        engine.sdkInstance.logger.log(message = LogInAppKey(engine, keyCode, event))
        // Only the back key's down event acts, so one press dismisses once; every other event
        // returns false and is handled as usual.
        if (event.action != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) return false
        engine.sdkInstance.logger.log(message = LogBackButtonPressed(engine))
        // Without a container the back key is still consumed, but nothing is dismissed.
        val container = engine.container ?: return true
        // The dismiss runs against the activity the state manager currently holds, using a DISMISS
        // action.
        InAppDismissHandler(InAppStateManager.currentActivity(), engine.sdkInstance)
            .show(container, engine.payload, ActionData(ActionType.DISMISS))
        return true
    }

    /** Builds a native campaign's view: its widgets in a column and a close button on top. */
    fun buildNative(campaign: NativeCampaign): View {
        val meta = viewCreationMeta()
        sdkInstance.logger.log(message = ContainerDimensionMessage(meta.campaignDimensions, 0))
        val column = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Added first, so the close button sits above every widget.
        val close = Button(activity).apply { text = "✕"; contentDescription = "close" }
        column.addView(close)
        // Widgets keep their list order, and the type string picks the view; any type other than
        // rating, video or button becomes a text view.
        for (widget in campaign.widgets) {
            // A video is as wide as the campaign and 16:9 in height: a width of 1080 gives 1080 *
            // 9 / 16 = 607 after integer division. It starts minimised with audio on.
            column.addView(
                when (widget.type) {
                    "rating" -> createRating(campaign, widget, meta, column)
                    "video" -> ImageWidget(activity, sdkInstance, IntSize(meta.campaignDimensions.width, meta.campaignDimensions.width * 9 / 16), meta.campaignDimensions)
                        .createVideoView(widget.content, true, VideoPlayerStyle(DisplayMode.MINIMISED))
                    "button" -> {
                        sdkInstance.logger.log(message = ComputedDimensionMessage(meta.campaignDimensions, 3))
                        Button(activity).apply { text = widget.content; id = widget.id }
                    }
                    else -> {
                        sdkInstance.logger.log(message = ComputedDimensionMessage(meta.campaignDimensions, 4))
                        TextView(activity).apply { text = widget.content; id = widget.id }
                    }
                }
            )
        }
        // Close dismisses the whole column through the instance's controller, passing the campaign
        // id and the reason close.
        close.setOnClickListener {
            InAppInstanceProvider.getControllerForInstance(sdkInstance)
                .dismissInApp(column, DismissReason(campaign.campaignId, "close"))
        }
        return column
    }

    /**
     * Each rating bar gets its own payload and style; root is the column, which is stored as the
     * style's campaign view and handed on to RatingChangeListener.
     */
    private fun createRating(campaign: NativeCampaign, item: RatingBarItem, meta: ViewCreationMeta, root: View): View {
        val payload = SelfHandledPayload(campaign.campaignId, campaign.campaignName, null)
        val creator = WidgetCreator(activity, sdkInstance, meta, payload, density)
        sdkInstance.logger.log(message = LogRatingBarCreate(creator, item))
        sdkInstance.logger.log(message = LogCampaignDimensions(creator, meta.campaignDimensions))
        sdkInstance.logger.log(message = ExcludeDimensionMessage(meta.campaignDimensions, 2))
        return RatingBar(activity).apply {
            id = item.id
            numStars = item.numberOfStars
            // A step of 1 limits ratings to whole stars.
            stepSize = 1f
            // Focusable, so keyboard or remote navigation can land on the bar and its focus
            // handler sees the change.
            isFocusable = true
            isFocusableInTouchMode = true
            onFocusChangeListener = FocusChangeHandler(InAppViewState(activity, sdkInstance, payload, meta), item)
            val style = PrimaryContainerStyle(meta.campaignDimensions, meta.statusBarHeight, IntSize(0, 0), sdkInstance, payload)
            style.campaignView = root
            onRatingBarChangeListener = RatingChangeListener(style, item, RatingState(item.ratingStages))
        }
    }

    /** Shows [view] of [campaignId] over the activity's content. */
    fun show(view: View, campaignId: String) {
        // The activity is registered before the controller shows the view. Focus is requested
        // last, once the view has been added, so an HTML container receives the back key.
        InAppStateManager.registerActivity(activity)
        InAppInstanceProvider.getControllerForInstance(sdkInstance).showInApp(activity, view, campaignId)
        view.requestFocus()
    }
}
