/*
 * Navigation helpers that build intents and start screens. They can open the main screen on a
 * chosen tab or open the trade screen with the side and order type read from strings. They can
 * also pick a KYC screen from the stored profile. No helper keeps state between calls; each one
 * reads its inputs and starts exactly one activity.
 */
package app.common.nav

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import app.core.NullableUtils
import kyc.HvFlowRequest
import trade.BuySellSide
import trade.BuySellUiStatus
import verification.AccountVerification
import ralrevik.application.Ralrevik
import ralrevik.application.ui.compose.KycMainActivity
import ralrevik.application.ui.compose.QtActivity
import ralrevik.application.ui.kyc.kycGlobal.KycActivity
import ralrevik.application.ui.main.MainActivity

var requestCount = 0
/**
 * The tab to select is passed as a plain string extra, so the key and value are matched only by
 * text.
 */
fun openMainInstantTab(context: ComponentActivity) {
    val intent = Intent(context, MainActivity::class.java)
    intent.putExtra("intentMainActivitySelectTab", "mainActivityInstantTab");
    context.startActivity(intent);
}

fun startTrade(context: Context, coinCode: String, quoteCurrency: String, buySellType: String, orderType: String) {
    // The side and order type are matched without regard to case, and unknown text falls back to
    // defaults. For example, "SELL" with "Limit" gives Sell and LimitType, while "short" with
    // "stop" gives Buy and Market.
    QtActivity.start(
        context,
        coinCode,
        quoteCurrency,
        if (buySellType.equals(
                "buy",
                ignoreCase = true
            )
        ) BuySellSide.Buy else if (buySellType.equals(
                "sell",
                ignoreCase = true
            )
        ) BuySellSide.Sell else BuySellSide.Buy,
        if (orderType.equals(
                "market",
                ignoreCase = true
            )
        ) BuySellUiStatus.Market else if (orderType.equals(
                "limit",
                ignoreCase = true
            )
        ) BuySellUiStatus.LimitType else BuySellUiStatus.Market
    )
}

fun startKyc(context: Context) {
    val kycStatus =
        Ralrevik.getInstance().dependencyGraph.profileRepository().getProfile()?.kycStatus
    val kycFlowRequest = Ralrevik.getInstance().dependencyGraph.profileRepository()
        .getProfile()?.hvFlowRequest
    // The profile is fetched again for each field. A null profile gives a null status and flow
    // request, and hasPan becomes false.
    val hasPan = NullableUtils.toBooleanOrFalse(
        Ralrevik.getInstance().dependencyGraph.profileRepository()
            .getProfile()?.hasPan
    )
    // KycActivity opens only when in-house KYC applies and the profile has no PAN. Every other
    // case opens KycMainActivity with a "status" extra, which is 0 when the status code is
    // missing.
    if (AccountVerification.isInHouseKycEnabled() || kycFlowRequest == HvFlowRequest.InHouse) {
        if (!hasPan) {
            val intent = Intent(context, KycActivity::class.java)
            context.startActivity(intent)
        } else {
            val intent = Intent(
                context,
                KycMainActivity::class.java
            )
            val statusValue: Int = NullableUtils.toIntOrZero(kycStatus?.statusCode)
            intent.putExtra("status", statusValue)
            context.startActivity(intent)
        }
    } else {
        val intent = Intent(context, KycMainActivity::class.java)
        val statusValue: Int = NullableUtils.toIntOrZero(kycStatus?.statusCode)
        intent.putExtra("status", statusValue)
        context.startActivity(intent)
    }
}
