// Joins for TaggedRunnable: members of existing classes, under the names it calls them by.
package app.tasks

import android.content.Context
import android.view.View
import app.core.ExceptionGuard
import app.coreutils.SdkUtils
import app.inapp.InAppViewEngine
import core.model.EventQueue
import core.model.InitConfig
import core.model.IntSize
import core.model.SdkInstance
import inapp.InAppInstanceProvider
import inapp.InAppModuleState
import inapp.InAppStateManager
import inapp.InAppUtils
import inapp.InAppViewManager
import inapp.model.HtmlPayload
import sdk.FeatureStatus
import tasks.SdkTask
import android.app.Activity

/** Whether the guard has disabled [clazz] after it threw. */
fun ExceptionGuard.isDisabled(clazz: Class<*>): Boolean = isCrashing(clazz)

fun ExceptionGuard.handle(clazz: Class<*>, throwable: Throwable) = handleThrowable(clazz, throwable)

fun SdkUtils.isSdkEnabled(context: Context, sdkInstance: SdkInstance): Boolean = isSdkEnabled(sdkInstance)

/** The SDK is enabled: the instance is initialised and registered. */
fun SdkUtils.onSdkEnabled(context: Context, sdkInstance: SdkInstance) = initializeSdk(context, sdkInstance)

val SdkInstance.config: InitConfig get() = initConfig

val SdkInstance.sdkStatus: FeatureStatus get() = FeatureStatus(isEnabled)

/** The instance's meta data (its app id) is carried by the instance itself. */
val SdkInstance.instanceMeta: SdkInstance get() = this

fun EventQueue.enqueue(task: SdkTask) = submit(task)

/** The in-app module of [sdkInstance]: its controller, which is its own view handler here. */
fun InAppInstanceProvider.instanceFor(sdkInstance: SdkInstance): InAppViewManager = getControllerForInstance(sdkInstance)

val InAppViewManager.viewManager: InAppViewManager? get() = this

fun InAppViewManager.setCurrentActivity(activityName: String, reason: String) {
    sdkInstance.logger.log(3) { "$tag setCurrentActivity(): $activityName, reason: $reason" }
}

/** Builds the campaign's view on the current activity, or null when no activity is shown. */
fun InAppViewManager.createLayout(payload: HtmlPayload, screenSize: IntSize): View? {
    val activity = InAppStateManager.currentActivity() ?: return null
    if (screenSize.width <= 0 || screenSize.height <= 0) return null
    return InAppViewEngine(activity, sdkInstance).buildHtml(payload)
}

fun InAppViewManager.show(activity: Activity, view: View, payload: HtmlPayload, isShowOnConfigChange: Boolean) =
    showInApp(activity, view, payload.campaignId)

@Volatile
private var inAppVisible = false

fun InAppStateManager.setInAppVisible(visible: Boolean) {
    inAppVisible = visible
}

fun InAppStateManager.currentActivityName(): String? = InAppModuleState.getCurrentActivityName()

/** A campaign is valid when the controller expects no particular campaign, or this one. */
fun InAppUtils.isCampaignValid(expectedId: String?, campaignId: String): Boolean =
    expectedId == null || expectedId == campaignId

fun InAppUtils.screenSize(context: Context): IntSize =
    context.resources.displayMetrics.let { IntSize(it.widthPixels, it.heightPixels) }
