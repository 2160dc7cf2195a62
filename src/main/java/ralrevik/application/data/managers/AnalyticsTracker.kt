package ralrevik.application.data.managers

import tracking.ConditionActionHandler
import logging.ErrorLogger
import registry.AppTasks
import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.text.format.Formatter
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.pushnotification.PushConstants
import org.json.JSONException
import org.json.JSONObject
import ralrevik.application.R
import ralrevik.application.Ralrevik
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.data.remote.apimanager.OrderType
import ralrevik.application.data.remote.apimanager.ResponseCode
import ralrevik.application.utils.AppVersionUtils
import ralrevik.application.utils.Utils
import prefs.PreferenceStore
import common.StringUtils

/**
 * Sends CleverTap analytics events through static helpers in the companion. Every helper ends in
 * pushEvent, so nothing is sent while instance is null.
 */
class AnalyticsTracker(app: Application) {

    val cleverTap = FormScreen(app)

    companion object {
        // While this is null, pushEvent and setPushToken return at once, so the events and push
        // tokens passed to them are dropped, not queued.
        @JvmField
        var instance: AnalyticsTracker? = null

        fun trackJalteRelHistory(pair: String, mobile: String) {
            val props = HashMap<String, Any>()
            // Hyphens become underscores, so "BTC-INR" is sent as "BTC_INR".
            props["coin_pair"] = pair.replace("-", "_")
            // This "platform" value is not what CleverTap receives. pushEvent merges the common
            // properties afterwards, and their "platform" ("Android") replaces it. The same
            // applies to every helper that sets "platform" or "device".
            props["platform"] = "com.example.z1android"
            props["mobile_number"] = mobile
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "quick_trade_history", props))
        }

        fun trackJalteRelSort(sortType: String, mobile: String) {
            val props = HashMap<String, Any>()
            props["sort_type"] = sortType
            props["platform"] = "com.example.z1android"
            props["mobile_number"] = mobile
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "quick_trade_sort", props))
        }

        fun trackRateAlertDeleteConfirmation(pair: String, rate: String, action: String) {
            val props = HashMap<String, Any>()
            props["pair"] = pair
            props["rate"] = rate
            props["action"] = action
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "rate-alert-delete-confirmation", props))
        }

        fun trackTradeBookPriceClick(pair: String, type: String, rate: String) {
            val props = HashMap<String, Any>()
            props["pair"] = pair
            props["type"] = type
            props["rate"] = rate
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "trade-book-price-click", props))
        }

        fun trackTradeMyOrderCancelConfirm(pair: String, tradeType: String, type: String, action: String) {
            val props = HashMap<String, Any>()
            props["pair"] = pair
            props["trade-type"] = tradeType
            props["type"] = type
            props["action"] = action
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "trade-my-order-cancel-confirm-popup", props))
        }

        // Any other order type yields an empty string, which trackTradeOrderConfirm still sends as
        // "trade-type".
        fun orderTypeLabel(orderType: Int): String {
            return when {
                orderType == OrderType.Limit.value -> "limit"
                orderType == OrderType.Market.value -> "market"
                orderType == OrderType.StopLimit.value -> "stop"
                else -> ""
            }
        }

        fun trackTradeOrderConfirm(orderType: Int, pair: String, type: String, amount: String) {
            val props = HashMap<String, Any>()
            props["pair"] = pair
            props["trade-type"] = orderTypeLabel(orderType)
            props["type"] = type
            props["amount"] = amount
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "trade-order-confirm", props))
        }

        fun trackTradeStatementValidationFailed(reason: String) {
            val props = HashMap<String, Any>()
            props["reason"] = reason
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "trade-statement-validation-failed", props))
        }

        fun trackViewPortfolio(mobile: String, emailAddress: String) {
            val props = HashMap<String, Any>()
            props["platform"] = ("com.example.z1android")
            props["device"] = (Build.MANUFACTURER + " " + Build.MODEL)
            props["mobile_number"] = (mobile)
            props["email_address"] = (emailAddress)
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "view_portfolio", props))
        }

        fun trackOtpFail(statusCode: Int, api: String, errorMessage: String, methodName: String) {
            val props = HashMap<String, Any>()
            // Removes every slash, not just a leading one, so "api/v1/otp" becomes "apiv1otp".
            props["api"] = if (api.contains("/")) api.replace("/", "") else api
            props["reason"] = errorMessage
            props["code"] = (statusCode.toString())
            props["source"] = (methodName)
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "otp-fail", props))
        }

        // Registers the FCM token only once instance is set. The two country and device-type calls
        // run only when the user has a three-letter country code, and each passes the same string
        // as both arguments.
        fun setPushToken(token: String) {
            if (instance == null) {
                return
            }
            FormScreen.cleverTapApi.b.l.i(PushConstants.PushType.FCM, token)
            val user = Utils.getUser()
            if (user.countryThreeLetterCode != null) {
                CleverTapAPI.e(Ralrevik.getInstance(), user.countryThreeLetterCode, user.countryThreeLetterCode)
                CleverTapAPI.e(Ralrevik.getInstance(), Ralrevik.getInstance().getString(R.string.device_type), Ralrevik.getInstance().getString(R.string.device_type))
            }
        }

        // Only events of the CleverTap provider type are sent. Any other type is dropped without
        // notice.
        fun pushEvent(ralreVikEvent: RalreVikEvent) {
            if (instance == null) {
                return
            }
            if (ralreVikEvent.analyticsType == AnalyticsProvider.CleverTapAnalytics.value) {
                // Merges into the event's own map, in place and after the caller's entries. On a
                // shared key such as "platform" or "device", the common value wins.
                ralreVikEvent.objectHashMap.putAll(buildCommonProperties())
                if (ralreVikEvent.objectHashMap.isEmpty()) {
                    val cleverTapApi = FormScreen.cleverTapApi
                    val name = ralreVikEvent.name
                    // Events without properties are only sent when they have a name
                    if (name != null && name.trim() != "") {
                        cleverTapApi.pushEvent(name, null)
                    }
                } else {
                    FormScreen.cleverTapApi.pushEvent(ralreVikEvent.name, ralreVikEvent.objectHashMap)
                }
            }
        }

        // Does nothing until AppTasks.sdkInstance exists. The id is the "PublicGuid" preference
        // exactly as stored.
        fun syncPublicGuid() {
            val appContext = Ralrevik.getInstance()
            val publicGuid = PreferenceStore.getString("PublicGuid")
            val sdkInstance = AppTasks.sdkInstance
            if (sdkInstance != null) {
                ConditionActionHandler.setUniqueId(appContext, publicGuid, sdkInstance)
            }
        }

        // Sends the name without event-specific properties, though pushEvent still adds the common
        // ones. This behaves the same as trackSimpleEvent.
        fun trackEvent(eventName: String) {
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, eventName))
        }

        fun trackWalletReceiveAddressValidationFailed(coin: String) {
            val props = HashMap<String, Any>()
            props["coin"] = coin
            props["reason"] = "Please fill all fields"
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "wallet-receive-address-validation-failed", props))
        }

        fun trackWalletSendAddressScanFailed(coin: String, reason: String) {
            val props = HashMap<String, Any>()
            props["coin"] = coin
            props["reason"] = reason
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "wallet-send-address-scan-failed", props))
        }

        fun trackWalletSendAddressValidationFailed(coin: String, reason: String) {
            val props = HashMap<String, Any>()
            props["coin"] = coin
            props["reason"] = reason
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "wallet-send-address-validation-failed", props))
        }

        fun trackWalletSendAmountValidationFailed(coin: String, reason: String) {
            val props = HashMap<String, Any>()
            props["coin"] = coin
            props["reason"] = reason
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "wallet-send-amount-validation-failed", props))
        }

        fun trackSimpleEvent(eventName: String) {
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, eventName))
        }

        fun addAnalyticLog(tag: String, api: String, response: String?, messageKey: String, codeKey: String) {
            // The substring test is only a pre-filter. A body that mentions codeKey only inside a
            // value still reaches getInt, which throws and gets logged. The same happens for a
            // non-JSON body or a missing messageKey.
            if (!StringUtils.isEmpty(response) && response!!.contains(codeKey)) {
                try {
                    val json = JSONObject(response)
                    val code = json.getInt(codeKey)
                    val message = json.getString(messageKey)
                    // Only failed API responses are reported
                    if (code != ResponseCode.Success.value && code != ApiStatus.Success.value) {
                        // Strips the version prefix, so "api/v1/orders" is reported as "orders".
                        trackApiCall(code, api.replace("api/v1/", ""), message)
                    }
                } catch (e: JSONException) {
                    ErrorLogger.logException(e, tag, "addAnalyticLog")
                }
            }
        }

        fun trackApiCall(code: Int, api: String, errorMessage: String) {
            val props = HashMap<String, Any>()
            props["api"] = api
            props["reason"] = errorMessage
            props["code"] = (code.toString())
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "api-call", props))
        }

        fun trackUploadBackImageSuccess(docMasterId: String, docEnum: String, docDescription: String) {
            val props = HashMap<String, Any>()
            props["doc-masterid"] = docMasterId
            props["doc-enum"] = docEnum
            props["doc-description"] = docDescription
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "upload-to-firebase-back-image-success", props))
        }

        fun trackForgetPinTap() {
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "forget-pin-tap"))
        }

        fun trackForgotPin() {
            val props = HashMap<String, Any>()
            props["source"] = ("VerifyAccountPIN")
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "forgot-pin", props))
        }

        fun trackUploadFrontImageSuccess(docMasterId: String, docEnum: String, docDescription: String) {
            val props = HashMap<String, Any>()
            props["doc-masterid"] = docMasterId
            props["doc-enum"] = docEnum
            props["doc-description"] = docDescription
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "upload-to-firebase-front-image-success", props))
        }

        // Builds the properties added to every CleverTap event, reading the user again on each
        // call.
        fun buildCommonProperties(): HashMap<String, Any> {
            val props = HashMap<String, Any>()
            props["platform"] = ("Android")
            // "-1" marks no usable number. The "+" is dropped, so "+15550100" is sent as
            // "15550100".
            if (!StringUtils.isEmpty(Utils.getUser().e164Format) && Utils.getUser().e164Format != "-1") {
                val phone = Utils.getUser().e164Format.replace("+", "")
                props["phone-number"] = (phone)
            }
            // Throws if no version name is found, which aborts the event being pushed.
            val appVersion = AppVersionUtils.getVersionName(Ralrevik.getInstance().packageName)!!
            props["app-version"] = (appVersion)
            // Checks only for non-empty, so a "-1" number still adds the country. A null country
            // then throws from the "!!".
            if (!StringUtils.isEmpty(Utils.getUser().e164Format)) {
                val country = Utils.getUser().country!!
                props["select-country"] = (country)
            }
            props["os-version"] = (Build.VERSION.RELEASE)
            props["device"] = (Build.MANUFACTURER + " " + Build.MODEL)
            return props
        }

        fun trackSaveNationalityResidency(nationalityCountry: String, residencyCountry: String) {
            val props = HashMap<String, Any>()
            props["nationality-country"] = nationalityCountry
            props["residency-country"] = residencyCountry
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "save-nationality-residency-api-initiate", props))
        }

        fun trackInvalidPin(i_statusCode: Int, i_Api: String, Str_result: String) {
            val props = HashMap<String, Any>()
            // Strips slashes the same way as trackOtpFail, so "api/pin" becomes "apipin".
            props["api"] = if (i_Api.contains("/")) i_Api.replace("/", "") else i_Api
            props["reason"] = Str_result
            props["code"] = (i_statusCode.toString())
            props["source"] = ("VerifyAccountCode")
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "invalid-pin", props))
        }

        fun trackNumberValidity(isValid: Boolean) {
            val props = HashMap<String, Any>()
            if (isValid) {
                props["validity-selection"] = ("yes")
            } else {
                props["validity-selection"] = ("no")
            }
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "number-validity", props))
        }

        fun trackNewUserRegisteredFailed(statusCode: Int, errorMess: String) {
            val props = HashMap<String, Any>()
            props["reason"] = (errorMess)
            props["code"] = (statusCode.toString())
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "new-user-registered-failed", props))
        }

        fun trackEmptyStateCtaClick(ctaName: String) {
            val props = HashMap<String, Any>()
            props["platform"] = ("com.example.z1android")
            props["cta_name"] = (ctaName)
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "emptystate_cta_click", props))
        }

        fun trackOrderSummaryClick(orderId: Long?, pair: String) {
            // Values are nullable, so a missing order id is sent as a null property.
            val props = HashMap<String, Any?>()
            props["platform"] = ("com.example.z1android")
            props["order_id"] = (orderId)
            props["pair"] = (pair)
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "click_ordersummary", props))
        }

        fun trackPortfolioBankUnderVerification(api: String, emailAddress: String, mobileNumber: String) {
            val props = HashMap<String, Any>()
            props["platform"] = ("com.example.z1android")
            props["mobile_number"] = (mobileNumber)
            props["api"] = (api)
            props["email_address"] = (emailAddress)
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "click_portfolio_bank_under_verification_explore_jalterel", props))
        }

        fun trackPortfolioKycBankUnderVerification(api: String, emailAddress: String, mobileNumber: String) {
            val props = HashMap<String, Any>()
            props["platform"] = ("com.example.z1android")
            props["mobile_number"] = (mobileNumber)
            props["api"] = (api)
            props["email_address"] = (emailAddress)
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "click_portfolio_KYC_and_bank_under_verification_explore_jalterel", props))
        }

        fun trackPortfolioKycRejectedReattempt(api: String, emailAddress: String, mobileNumber: String) {
            val props = HashMap<String, Any>()
            props["platform"] = ("com.example.z1android")
            props["mobile_number"] = (mobileNumber)
            props["api"] = (api)
            props["email_address"] = (emailAddress)
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "click_portfolio_KYC_rejected_later_date_re_attempt_KYC_verification", props))
        }

        fun trackPortfolioNoBankAccount(api: String, emailAddress: String, mobileNumber: String) {
            val props = HashMap<String, Any>()
            props["platform"] = ("com.example.z1android")
            props["mobile_number"] = (mobileNumber)
            props["api"] = (api)
            props["email_address"] = (emailAddress)
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "click_portfolio_no_bank_account_add_bank", props))
        }

        fun trackPortfolioKycPartiallyCompleted(api: String, emailAddress: String, mobileNumber: String) {
            val props = HashMap<String, Any>()
            props["platform"] = ("com.example.z1android")
            props["mobile_number"] = (mobileNumber)
            props["api"] = (api)
            props["email_address"] = (emailAddress)
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "click_portfolio_KYC_partially_completed_complete_KYC", props))
        }

        fun trackPortfolioKycRejectedReattemptHyphen(api: String, emailAddress: String, mobileNumber: String) {
            val props = HashMap<String, Any>()
            props["platform"] = ("com.example.z1android")
            props["mobile_number"] = (mobileNumber)
            props["api"] = (api)
            props["email_address"] = (emailAddress)
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "click_portfolio_KYC_rejected_re-attempt_KYC_verification", props))
        }

        fun trackPortfolioStartKyc(api: String, emailAddress: String, mobileNumber: String) {
            val props = HashMap<String, Any>()
            props["platform"] = ("com.example.z1android")
            props["mobile_number"] = (mobileNumber)
            props["api"] = (api)
            props["email_address"] = (emailAddress)
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "click_portfolio_start_KYC_verification", props))
        }

        fun trackQuickOptionClick(api: String, emailAddress: String, mobileNumber: String, coinName: String, clickOn: String) {
            val props = HashMap<String, Any>()
            props["platform"] = ("com.example.z1android")
            props["mobile_number"] = (mobileNumber)
            props["api"] = (api)
            props["email_address"] = (emailAddress)
            props["coin_name"] = (coinName)
            props["click_on"] = (clickOn)
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "click_quick_options", props))
        }

        fun trackOrderStatementSend(reportType: String) {
            val props = HashMap<String, Any>()
            props["platform"] = ("com.example.z1android")
            props["type_of_report"] = (reportType)
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "order_sendstatement", props))
        }

        fun trackPortfolioSignupOrLogin(context: Context) {
            val props = HashMap<String, Any>()
            props["platform"] = ("com.example.z1android")
            props["device"] = (Build.MANUFACTURER + " " + Build.MODEL)
            @Suppress("DEPRECATION")
            val ip = Formatter.formatIpAddress(context.getSystemService(Context.WIFI_SERVICE).let { it as WifiManager }.connectionInfo.ipAddress)
            props["ip_address"] = (ip)
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "click_portfolio_signup_or_login", props))
        }

        fun trackJalteRelReadMore(pair: String, action: String, mobile: String) {
            val props = HashMap<String, Any>()
            props["coin_pair"] = pair.replace("-", "_")
            props["action"] = action
            props["platform"] = "com.example.z1android"
            props["mobile_number"] = mobile
            pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "quick_trade_read_more_or_trade", props))
        }
    }
}
