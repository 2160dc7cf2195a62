// Stand-in for the MoEngage in-app SDK's module state, instance provider, eligibility checker, view
// manager and dismiss handler (not served here). The campaign views themselves are built by the
// app's view engine (app.inapp); these only keep state and add or remove the views.
package inapp

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.push.rich.CampaignPayload
import campaigns.Campaign
import campaigns.CampaignContext
import core.model.SdkInstance
import dismiss.DismissReason
import evaluation.CampaignEligibility
import inapp.actions.ActionData
import inapp.model.HtmlPayload
import inapp.types.ActionType
import nudge.NudgePosition
import repository.CampaignController
import repository.GlobalState
import repository.InAppCache
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledExecutorService

/** Module-wide state: the current activity and the nudge positions in use per activity. */
object InAppModuleState {
    val visibleNudgePositions = mutableMapOf<String, MutableSet<NudgePosition>>()
    val processingNudgePositions = mutableMapOf<String, MutableSet<NudgePosition>>()
    val isShowInAppCalledForInstance = mutableMapOf<String, Boolean>()

    fun isNudgePositionVisible(position: NudgePosition, activityName: String): Boolean =
        visibleNudgePositions[activityName]?.contains(position) == true

    fun getCurrentActivityName(): String? = InAppStateManager.currentActivity()?.javaClass?.name
}

/** The activity the in-apps are shown on, and the test-in-app expiry flag. */
object InAppStateManager {
    private var activity: WeakReference<Activity>? = null
    @Volatile var isTestInAppExpired = false

    @JvmStatic
    fun registerActivity(activity: Activity) { this.activity = WeakReference(activity) }

    @JvmStatic
    fun unregisterActivity(activity: Activity) { if (this.activity?.get() === activity) this.activity = null }

    @JvmStatic
    fun currentActivity(): Activity? = activity?.get()

    @JvmStatic
    fun resetExpiredFlag(expired: Boolean) { isTestInAppExpired = expired }
}

object InAppUtils {
    /** The app is inactive when no activity is registered. */
    fun isAppInInactiveState(context: Context): Boolean = InAppStateManager.currentActivity() == null

    /** A meta sync is due when the module is enabled and the last one is at least 15 minutes old. */
    fun isSyncAllowed(context: Context, sdk: SdkInstance): Boolean {
        val repository = InAppInstanceProvider.getRepositoryForInstance(context, sdk)
        return repository.isModuleEnabled() && System.currentTimeMillis() - repository.lastSyncTime >= 15 * 60 * 1000L
    }
}

/** Per-instance objects: the controller (view manager), repository, cache and delivery logger. */
object InAppInstanceProvider {
    private val controllers = mutableMapOf<String, InAppViewManager>()
    private val repositories = mutableMapOf<String, CampaignController>()
    private val caches = mutableMapOf<String, InAppCache>()
    private val loggers = mutableMapOf<String, DeliveryLogger>()
    private val shared = mutableMapOf<String, SharedState>()

    @Synchronized fun getControllerForInstance(sdk: SdkInstance) = controllers.getOrPut(sdk.appId) { InAppViewManager(sdk) }
    @Synchronized fun getRepositoryForInstance(context: Context, sdk: SdkInstance) = repositories.getOrPut(sdk.appId) { CampaignController(sdk) }
    @Synchronized fun getCacheForInstance(sdk: SdkInstance) = caches.getOrPut(sdk.appId) { InAppCache() }
    @Synchronized fun getDeliveryLoggerForInstance(sdk: SdkInstance) = loggers.getOrPut(sdk.appId) { DeliveryLogger(sdk) }
    @Synchronized fun getSharedInstance(sdk: SdkInstance) = shared.getOrPut(sdk.appId) { SharedState() }

    class SharedState { var scheduledExecutorService: ScheduledExecutorService? = null }
}

/** Keeps the delivery stats of each campaign in memory. */
class DeliveryLogger(val sdkInstance: SdkInstance) {
    val stats = mutableListOf<Triple<String, String, String>>()
    fun updateStatForCampaignContext(context: CampaignContext, reason: String, time: String) { stats.add(Triple(context.formattedCampaignId, reason, time)) }
    fun updateStatForCampaign(campaign: Campaign, reason: String, time: String) { stats.add(Triple(campaign.campaignMeta.campaignId, reason, time)) }
    fun logEligibilityFailure(campaign: Campaign, result: CampaignEligibility) { stats.add(Triple(campaign.campaignMeta.campaignId, result.name, "")) }
}

/** Checks a campaign against expiry, screen, count and the global delay. */
class CampaignEligibilityChecker(val sdkInstance: SdkInstance) {
    val tag = "InApp_8.2.0_Evaluator"

    fun isCampaignEligibleForDisplay(
        campaign: Campaign, appContext: Set<String>, activityName: String, globalState: GlobalState,
        isInactive: Boolean, isInBackground: Boolean
    ): CampaignEligibility {
        val meta = campaign.campaignMeta
        val now = System.currentTimeMillis()
        if (meta.expiryTime < now) { sdkInstance.logger.log(message = CampaignExpiredMessage(this)); return CampaignEligibility.EXPIRED }
        if (meta.screenNames.isNotEmpty() && activityName !in meta.screenNames) return CampaignEligibility.SCREEN_NOT_ALLOWED
        if (globalState.lastShowTime + globalState.globalDelay * 1000 > now) return CampaignEligibility.GLOBAL_DELAY
        return CampaignEligibility.SUCCESS
    }
}

/** Shows a built in-app view on the current activity and removes it on dismiss. */
class InAppViewManager(val sdkInstance: SdkInstance) {
    val tag = "InApp_8.2.0_ViewHandler"
    /** When the campaigns' meta was last synced (0 before the first sync). */
    var metaSyncedAt = 0L

    /** The campaigns' meta sync: no server is reached, the campaigns known stay as they are. */
    fun syncMeta(context: Context) {
        metaSyncedAt = System.currentTimeMillis()
        sdkInstance.logger.log { "$tag syncMeta() : campaigns known: ${InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance).payloads.size}" }
    }
    /** The views shown, by campaign id. */
    val shownViews = mutableMapOf<String, View>()

    /** Adds [view] over the activity's content and records the campaign as visible there. */
    fun showInApp(activity: Activity, view: View, campaignId: String) {
        val root = activity.window.decorView.findViewById<FrameLayout>(android.R.id.content)
        root.addView(view)
        shownViews[campaignId] = view
        InAppInstanceProvider.getCacheForInstance(sdkInstance).visibleCampaigns
            .getOrPut(activity.javaClass.name) { mutableSetOf() }.add(campaignId)
    }

    /** Removes the campaign's view from its parent. */
    fun dismissInApp(view: View?, reason: DismissReason) {
        sdkInstance.logger.log(message = DismissInAppMessage(this, reason))
        if (view == null) { sdkInstance.logger.log(1, message = DismissNullViewMessage(this)); return }
        (view.parent as? ViewGroup)?.removeView(view)
        shownViews.remove(reason.dismissedView)
        InAppInstanceProvider.getCacheForInstance(sdkInstance).visibleCampaigns.values.forEach { it.remove(reason.dismissedView) }
        sdkInstance.logger.log(message = DismissInAppHierarchyLog(this, reason))
    }
}

/** Runs an in-app action on the container of a shown campaign; a DISMISS action removes it. */
class InAppDismissHandler(val activity: Activity?, val sdkInstance: SdkInstance) {
    fun show(container: View, payload: HtmlPayload, action: ActionData) {
        if (action.actionType == ActionType.DISMISS) {
            InAppInstanceProvider.getControllerForInstance(sdkInstance)
                .dismissInApp(container, DismissReason(payload.campaignId, "user"))
        }
    }
}

/** Starts a test in-app: remembers the campaign as scheduled for its instance. */
class TestInAppSessionStartTask(
    val sdkInstance: SdkInstance, val context: Context,
    val data: testinapp.TestInAppCampaignData, val campaignInfo: org.json.JSONObject
) : Runnable {
    override fun run() {
        InAppInstanceProvider.getCacheForInstance(sdkInstance).scheduledCampaigns[data.campaignId] = campaignInfo
    }
}

/** Shows a test in-app: marks it as scheduled (payloads come from the repository when shown). */
fun displayTestInApp(context: Context, data: testinapp.TestInAppCampaignData) {
    InAppModuleState.isShowInAppCalledForInstance[data.campaignId] = true
}

class SuitableCampaignSearchMessage(private val c: CampaignEligibilityChecker) : () -> String {
    override fun invoke() = "${c.tag} getSuitableInApp() : Searching for suitable campaign."
}
class EligibleCampaignFoundMessage(private val c: CampaignEligibilityChecker, private val campaign: Campaign) : () -> String {
    override fun invoke() = "${c.tag} getSuitableInApp() : Suitable campaign found: ${campaign.campaignMeta.campaignId}"
}
class CampaignPurposeServedMessage(private val c: CampaignEligibilityChecker, private val campaign: Campaign, private val result: CampaignEligibility) : () -> String {
    override fun invoke() = "${c.tag} getSuitableInApp() : ${campaign.campaignMeta.campaignId}: $result"
}
class SuitableCampaignResultMessage(private val c: CampaignEligibilityChecker, private val ref: kotlin.jvm.internal.Ref.ObjectRef<Campaign?>) : () -> String {
    override fun invoke() = "${c.tag} getSuitableInApp() : Suitable campaign: ${ref.element}"
}
class NullActivityNameMessage(private val c: CampaignEligibilityChecker) : () -> String {
    override fun invoke() = "${c.tag} getSuitableInApp() : activity name is null, cannot show in-app."
}
