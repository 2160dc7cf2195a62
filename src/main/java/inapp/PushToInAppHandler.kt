/*
 * Turns a received push Bundle into test in-app data, then either schedules its display or queues
 * a session-start task. onShownInApp is the entry point: it logs the bundle and calls
 * getTestInAppData. It then branches on the version. Version "1" test payloads go through
 * showTestInApp, which delays displayTestInApp on a one-thread scheduled executor kept on the
 * shared InAppInstanceProvider. Version "2" submits a TestInAppSessionStartTask to the SDK event
 * queue.
 */
package inapp

import tasks.SdkTask
import app.coreutils.SdkUtils
import core.model.SdkInstance
import testinapp.TestInAppCampaignData
import org.json.JSONObject
import android.content.Context
import android.os.Bundle
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Handles all the logic related to test inApps via push
 */
internal class PushToInAppHandler(
    val sdkInstance: SdkInstance
) {
    val tag = "InApp_8.2.0_PushToInAppHandler"

    /**
     * Checks "moe_inapp" before the legacy "moe_inapp_cid", so a payload carrying both keys uses
     * the JSON form; returns null when neither key is present.
     */
    fun getTestInAppData(pushPayload: Bundle): TestInAppCampaignData? {
        return when {
            pushPayload.containsKey("moe_inapp") -> {

                sdkInstance.logger.print {
                    "$tag getTestInAppDataFromPushPayload() : New TestInApp Meta"
                }

                val meta = pushPayload.getString("moe_inapp") ?: return null
                // Malformed JSON or a missing "cid" throws JSONException out of this method;
                // onShownInApp catches it.
                val inAppMetaJson = JSONObject(meta)
                val cid = inAppMetaJson.getString("cid") ?: return null
                // Example: {"cid":"c1"} yields isTest false, version "1" and timeDelay 5, which
                // onShownInApp then does not display.
                val isTest = inAppMetaJson.optBoolean("isTest", false)
                val version = inAppMetaJson.optString("test_inapp_version", "1")
                val timeDelay = inAppMetaJson.optLong("timeDelay", 5)
                TestInAppCampaignData(isTest = isTest, campaignId = cid, version = version, timeDelay = timeDelay)
            }
            pushPayload.containsKey("moe_inapp_cid") -> {
                sdkInstance.logger.print {
                    "$tag getTestInAppDataFromPushPayload() : Legacy meta"
                }
                val cid = pushPayload.getString("moe_inapp_cid") ?: return null
                // Legacy payloads always become version "1" test in-apps with a 5-second delay.
                TestInAppCampaignData(isTest = true, campaignId = cid, version = "1", timeDelay = 5)
            }
            else -> {
                null
            }
        }
    }

    fun showTestInApp(context: Context, testInAppCampaignData: TestInAppCampaignData) {
        sdkInstance.logger.print {
            "$tag showTestInApp(): Trying to Show TestInApp : $testInAppCampaignData"
        }
        val instanceProvider = InAppInstanceProvider.getSharedInstance(sdkInstance)
        // Creates the executor when it is absent or shut down, and otherwise reuses it; its single
        // thread runs scheduled displays one after another.
        if (instanceProvider.scheduledExecutorService == null ||
            instanceProvider.scheduledExecutorService!!.isShutdown
        ) {
            instanceProvider.scheduledExecutorService = Executors.newScheduledThreadPool(1)
        }

        // The delay is in seconds, so a timeDelay of 5 runs displayTestInApp about five seconds
        // later on the executor thread, not on the caller's thread.
        instanceProvider.scheduledExecutorService?.schedule(
            {
                displayTestInApp(context, testInAppCampaignData)
            },
            testInAppCampaignData.timeDelay,
            TimeUnit.SECONDS
        )
    }

    fun onShownInApp(context: Context, pushPayload: Bundle) {
        try {
            sdkInstance.logger.print {
                "$tag shownInApp() : "
            }
            val sdkLogger = sdkInstance.logger

            SdkUtils.logBundle(sdkLogger, tag, pushPayload)

            val testInAppCampaignData = getTestInAppData(pushPayload) ?: return
            sdkLogger.print {
                "$tag shownInApp() : $testInAppCampaignData"
            }

            // Runs for every payload that parsed, before the version branch.
            InAppStateManager.resetExpiredFlag(false)

            // Versions other than "1" and "2" are dropped without a log.
            when (testInAppCampaignData.version) {
                "1" -> {
                    if (testInAppCampaignData.isTest) {
                        showTestInApp(context, testInAppCampaignData)
                    }
                }
                "2" -> {
                    // Version "2" needs the "moe_cid_attr" JSON string; without it, nothing is
                    // queued.
                    val campaignData = pushPayload.getString("moe_cid_attr")
                    if (campaignData == null) {
                        sdkLogger.print {
                            "$tag shownInApp(): Push Payload moe_cid_attr Attribute Not found "
                        }
                        return
                    }
                    val testCampaignInfo = JSONObject(campaignData)
                    sdkInstance.eventQueue.submit(
                        SdkTask(
                            "TEST_IN_APP_SESSION_START_TASK",
                            true,
                            TestInAppSessionStartTask(sdkInstance, context, testInAppCampaignData, testCampaignInfo)
                        )
                    )
                }
            }
        } catch (e: Throwable) {
            // Catches every Throwable, including JSON parse errors, so a bad push payload is only
            // logged.
            this.sdkInstance.logger.log(1, e, { "shownInApp(): " })
        }
    }
}
