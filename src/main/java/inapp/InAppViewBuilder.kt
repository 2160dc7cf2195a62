/*
 * Decides which in-app campaign to show for one SDK instance and fetches what it needs.
 * shouldShowNudge checks a nudge against module-wide position state and against the cache's
 * visible and processing sets. getSuitableInApp walks candidates in list order, skips scheduled
 * ones, stops at the first one the eligibility checker accepts, and records delivery stats for the
 * others. getPayloadForCampaign then asks the repository for that campaign's payload and turns
 * failures and a disabled module into null. notifySelfHandledAvailable wraps a self-handled
 * payload and hands it to a listener through SdkUtils.runOnMainThread. The repository is looked up
 * once per builder from InAppInstanceProvider.
 */
package inapp

import android.content.Context
import campaigns.Campaign
import core.NetworkFailure
import core.NetworkSuccess
import core.model.SdkInstance
import evaluation.CampaignEligibility
import kotlin.jvm.internal.Ref
import listeners.SelfHandledListener
import logger.Logger
import app.push.rich.CampaignPayload
import inapp.model.SelfHandledPayload
import network.CampaignError
import network.PayloadRequest
import repository.CampaignController
import repository.FetchPayloadErrorMessage
import repository.FetchPayloadStartMessage
import repository.InAppCache
import selfhandled.SelfHandledData
import selfhandled.SelfHandledExpiry
import selfhandled.SelfHandledMeta
import trigger.PayloadRequestData
import app.coreutils.SdkUtils
import app.coreutils.TimeUtils

internal class InAppViewBuilder(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {

    /**
     * Prefix for this class's log lines; DelayedCampaignMessage, NullPayloadMessage,
     * SelfHandledTryMessage and SuitableInAppMessage read it too.
     */
    val tag = "InApp_8.2.0_ViewBuilder"
    private val viewController = InAppInstanceProvider.getControllerForInstance(sdkInstance)
    /**
     * The repository for this instance, used both for the global state in getSuitableInApp and for
     * payload fetches in getPayloadForCampaign.
     */
    private val campaignController: CampaignController =
        InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance)

    /**
     * Returns true only when the campaign has a position and that position is neither visible nor
     * processing on activityName, and the campaign is neither visible on that activity nor in the
     * cache's processing set. Example: the position is free but campaignId is in
     * cache.processingCampaigns, so the result is false.
     */
    fun shouldShowNudge(
        campaign: Campaign,
        cache: InAppCache,
        activityName: String
    ): Boolean {
        sdkInstance.logger.log { "$tag filterNudges() :  ${campaign.campaignMeta.campaignId}: position: ${campaign.campaignMeta.position} " }
        val position = campaign.campaignMeta.position

        // Without a position none of the position checks can run, so the campaign is rejected
        // before any state lookups.
        if (position == null) {
            sdkInstance.logger.log {
                "$tag filterNudges() : " +
                    "${campaign.campaignMeta.campaignId}, mandatory parameter position is missing"
            }
            return false
        }
        val isNudgePositionVisible = InAppModuleState.isNudgePositionVisible(position, activityName)
        // An activity with no entry in processingNudgePositions counts as not processing, because
        // null == true is false.
        val isNudgePositionProcessing =
            InAppModuleState.processingNudgePositions[activityName]?.contains(position) == true
        Logger.print(message = NudgeProcessingMessage(position, isNudgePositionProcessing))
        val campaignId: String = campaign.campaignMeta.campaignId

        // Visibility is keyed per activity, while the processing check below uses one collection
        // with no activity key.
        val isCampaignVisible = cache.visibleCampaigns[activityName]?.contains(
            campaignId
        ) == true

        val isCampaignProcessing = cache.processingCampaigns.contains(campaignId)

        // The nudge is shown only if its position is free on this activity and the campaign is not
        // already visible there or being processed.
        val shouldShow =
            !isNudgePositionVisible && !isNudgePositionProcessing && !isCampaignVisible && !isCampaignProcessing
        sdkInstance.logger.log {
            "$tag showNudgeInApp() :  ${campaign.campaignMeta.campaignId} isNudgePositionVisible: $isNudgePositionVisible" +
                " isNudgePositionProcessing: $isNudgePositionProcessing" + " isCampaignVisible: $isCampaignVisible, isCampaignProcessing: $isCampaignProcessing" + "  is eligible? $shouldShow"
        }
        return shouldShow
    }

    /**
     * Builds a PayloadRequest from the campaign id and context, the current activity name, the app
     * context, device type and templateId, then asks the repository for the payload. Returns null
     * when the module is disabled, when the response is a NetworkFailure (after processFailure has
     * handled the CampaignError), or when anything throws.
     */
    fun getPayloadForCampaign(
        inApp: Campaign, templateId: PayloadRequestData
    ): CampaignPayload? {
        val screenName = InAppModuleState.getCurrentActivityName() ?: ""
        val appContext = InAppInstanceProvider.getCacheForInstance(sdkInstance).appContext
        val deviceType = SdkUtils.getDeviceType(context)
        campaignController.sdkInstance.logger.log(message = FetchPayloadStartMessage(campaignController))
        val payload: CampaignPayload? = try {
            // Inside run the repository is the receiver, so isModuleEnabled, getBaseRequest,
            // fetchCampaignPayload and processFailure resolve against it.
            campaignController.run {
                if (isModuleEnabled()) {
                    val payloadRequest = PayloadRequest(
                        getBaseRequest(),
                        inApp.campaignMeta.campaignId,
                        screenName,
                        appContext,
                        templateId,
                        inApp.campaignMeta.campaignContext,
                        deviceType
                    )
                    // A success's data is cast to CampaignPayload; if that cast fails it throws,
                    // and the catch below turns it into null.
                    when (val response = fetchCampaignPayload(payloadRequest)) {
                        is NetworkSuccess -> response.data as CampaignPayload
                        is NetworkFailure -> {
                            processFailure(response.data as CampaignError, payloadRequest)
                            null
                        }
                    }
                } else {
                    null
                }
            }
        } catch (t: Throwable) {
            // Catching Throwable sends errors as well as exceptions here, logged with the
            // throwable, so on any failure the caller only sees null.
            campaignController.sdkInstance.logger.log(1, t, FetchPayloadErrorMessage(campaignController))
            null
        }
        sdkInstance.logger.log { "$tag getPayloadForCampaign() : Campaign Payload: $payload" }
        return payload
    }

    /**
     * This function is to fetch a suitable campaign from the list of Campaigns
     *
     * @param inAppList List of campaigns for which suitability is to be checked
     * @return An InApp or Null
     */
    fun getSuitableInApp(inAppList: List<Campaign>): Campaign? {
        // An empty list returns before any repository, cache or delivery logger work is done.
        if (inAppList.isEmpty()) {
            sdkInstance.logger.log {
                "$tag getSuitableInApp() : Not active campaigns passed, no suitable campaign."
            }
            return null
        }

        val campaignValidator = CampaignEligibilityChecker(sdkInstance)
        // Global state is read once and shared by every eligibility check in the loop below.
        val globalState =
            campaignController.getGlobalState()
        val appContext = InAppInstanceProvider.getCacheForInstance(sdkInstance).appContext

        sdkInstance.logger.log(message = SuitableCampaignSearchMessage(campaignValidator))
        // Campaigns already in the instance cache's scheduledCampaigns are dropped; the cache is
        // fetched again for each campaign tested.
        val campaignList = inAppList.filterNot {
            InAppInstanceProvider.getCacheForInstance(sdkInstance).scheduledCampaigns.containsKey(it.campaignMeta.campaignId)
        }
        // mark app trigger campaigns
        val deliveryLogger = InAppInstanceProvider.getDeliveryLoggerForInstance(sdkInstance)
        // The ATM stat is written only when debug config is enabled, with one timestamp shared by
        // all campaigns, and only for campaigns that carry a campaign context.
        if (deliveryLogger.sdkInstance.initConfig.debugConfig.isEnabled) {
            TimeUtils.currentIsoTime().also { triggeredAt ->
                campaignList.forEach { campaign ->
                    campaign.campaignMeta
                        .campaignContext
                        ?.let { campaignContext ->
                            deliveryLogger.updateStatForCampaignContext(campaignContext, "ATM", triggeredAt)
                        }
                }
            }
        }

        // Holds the chosen campaign; its element stays null when no campaign qualifies or the
        // activity name is missing.
        val targetCampaign = Ref.ObjectRef<Campaign?>()
        val activityName = InAppModuleState.getCurrentActivityName()

        if (activityName != null) {
            // Index of the chosen campaign in campaignList, used below to find the campaigns
            // ranked after it.
            var suitableIndex = 0
            // The labelled run lets return@preCondition leave forEachIndexed at the first eligible
            // campaign; a plain return@forEachIndexed would only skip to the next item.
            run preCondition@{
                campaignList.forEachIndexed { i, campaign ->
                    val result = campaignValidator.isCampaignEligibleForDisplay(
                        campaign,
                        appContext,
                        activityName,
                        globalState,
                        InAppUtils.isAppInInactiveState(context),
                        SdkUtils.isAppInBackground(context)
                    )
                    // Every non-success result goes to the delivery logger;
                    // CAMPAIGN_PURPOSE_SERVED is also logged at level 3 first.
                    when (result) {
                        CampaignEligibility.SUCCESS -> {
                            sdkInstance.logger.log(message = EligibleCampaignFoundMessage(campaignValidator, campaign))
                            targetCampaign.element = campaign
                            suitableIndex = i
                            return@preCondition
                        }
                        CampaignEligibility.CAMPAIGN_PURPOSE_SERVED -> {
                            sdkInstance.logger.log(3, message = CampaignPurposeServedMessage(campaignValidator, campaign, result))
                            deliveryLogger
                                .logEligibilityFailure(campaign, CampaignEligibility.CAMPAIGN_PURPOSE_SERVED)
                        }
                        else -> {
                            deliveryLogger.logEligibilityFailure(campaign, result)
                        }
                    }
                }
            }
            // mark remaining campaign as halted
            if (targetCampaign.element != null) {
                // Campaigns after the chosen one get PRT_HIGH_PRT_CMP_AVL with one shared
                // timestamp; earlier ones were already logged as failures. Example: five campaigns
                // with the third chosen (index 2), so indices 3 and 4 are marked.
                TimeUtils.currentIsoTime().also { triggeredAt ->
                    for (i in suitableIndex + 1 until campaignList.size) {
                        deliveryLogger.updateStatForCampaign(
                            campaignList[i], "PRT_HIGH_PRT_CMP_AVL", triggeredAt
                        )
                    }
                }
            }
            sdkInstance.logger.log(message = SuitableCampaignResultMessage(campaignValidator, targetCampaign))
        } else {
            // With no current activity no eligibility check runs: each unscheduled campaign is
            // marked IMP_SCR_REF_NULL with its own timestamp, and null is returned.
            sdkInstance.logger.log(1, message = NullActivityNameMessage(campaignValidator))
            campaignList.forEach {
                InAppInstanceProvider.getDeliveryLoggerForInstance(sdkInstance)
                    .updateStatForCampaign(it, "IMP_SCR_REF_NULL", TimeUtils.currentIsoTime())
            }
        }
        return targetCampaign.element
    }

    /**
     * A null listener ends the call with nothing delivered. Otherwise the listener is called
     * through SdkUtils.runOnMainThread with data built from the payload, or with null when the
     * payload or its inner payload is missing.
     */
    fun notifySelfHandledAvailable(
        payload: SelfHandledPayload?,
        listener: SelfHandledListener?
    ) {
        sdkInstance.logger.log {
            "$tag onSelfHandledAvailable() : Payload: $payload, listener:$listener"
        }

        if (listener == null) {
            sdkInstance.logger.log(1) { "${tag} onSelfHandledAvailable() : Listener is null, cannot pass callback" }
            return
        }

        // The payload?.payload check covers both a null wrapper and null inner content, and either
        // one leads to null data.
        val selfHandledData = if (payload?.payload == null) {
            sdkInstance.logger.log(1) { "$tag onSelfHandledAvailable() : Payload is null" }
            null
        } else {
            val meta = SelfHandledMeta(
                payload.campaignContext, payload.campaignId, payload.campaignName
            )
            val deviceInfo = SdkUtils.getDeviceInfo(sdkInstance)
            // The expiry pairs the payload's dismiss interval with its raw inner payload.
            val expiryInfo = SelfHandledExpiry(
                payload.dismissInterval, payload.payload
            )

            SelfHandledData(meta, deviceInfo, expiryInfo)
        }

        sdkInstance.logger.log { "$tag onSelfHandledAvailable() : Notifying listener, data: $selfHandledData" }
        SdkUtils.runOnMainThread {
            listener.onSelfHandledAvailable(selfHandledData)
        }
    }
}
