/*
 * The tests trade BTC/INR, XRP/INR or ETH/INR on QtActivity against a running exchange server
 * whose state they read and change directly. Prices, wallets, orders and favourites sit in
 * `server.state`, `QtRoutes` and `InstantRoutes`. Each test first sets up a user through `signIn`
 * and optional wallet or price writes, then calls `open`, which gets the launch intent from
 * `QtActivity.start` on a real MainActivity. Form fields are found by test tags. Input cards carry
 * their tag on a container, so `node` and `waitFor` look for the editable node or text inside it.
 * Later price or wallet changes on the server drive previews, fills and balance checks, and polls
 * wait for each to show.
 */
package ralrevik.application.ui.compose

import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performTextReplacement
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import standin.ExchangeStandIn
import standin.InstantRoutes
import standin.KycRoutes
import standin.QtRoutes
import ralrevik.application.ui.main.MainActivity
import trade.BuySellSide
import trade.BuySellUiStatus

/**
 * Quick trade for one pair (BTC/INR), opened the way the app starts it (QtActivity.start), against
 * the stand-in: the buy/sell and market/limit forms with their checks, a market order from preview
 * to the executed sheet, a limit order that stays open until the price crosses it, the chart, the
 * favourite star (ETH/INR), and where a user without KYC or a guest is sent.
 */
@RunWith(RobolectricTestRunner::class)
class QtActivityTest {
    /**
     * The rule launches nothing; `open` starts QtActivity through ActivityScenario, and the rule
     * reads its Compose tree.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A new test instance is built for each method, so this runs once per test.
     */
    private val server = ExchangeStandIn.start()

    private fun signIn(kycVerified: Boolean): String {
        // The random four-digit suffix keeps each phone number distinct, as in "+15550301234".
        val user = server.state.addUser("+1555030" + (1000..9999).random(), "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        // Status 3 counts as verified and 1 as not, which decides whether the screen shows the
        // form or the KYC prompt.
        KycRoutes.record(user.userId).verificationStatus = if (kycVerified) 3 else 1
        return user.userId
    }

    /**
     * Starts quick trade from the main screen's quick trade tab, as its list's trade action does
     * (QtActivity.start), and opens the screen it started.
     */
    private fun open(side: BuySellSide = BuySellSide.Buy, type: BuySellUiStatus = BuySellUiStatus.Market, limit: Boolean = false, coin: String = "BTC", beforeStart: () -> Unit = {}): ActivityScenario<QtActivity> {
        // A real MainActivity is needed only as the caller of `start`; its queued start is taken,
        // not followed, and the main screen is closed before quick trade launches.
        var intent: Intent? = null
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java)).use { main ->
            main.onActivity { activity ->
                QtActivity.start(activity, coin, "INR", side, type)
                intent = shadowOf(activity).nextStartedActivity
            }
        }
        assertEquals(QtActivity::class.java.name, intent!!.component?.className)
        // The limit extra is added to the captured intent, since `start` takes no such argument.
        if (limit) intent!!.putExtra("isLimitEnabled", true)
        // The hook runs after the main screen has closed and before quick trade starts, so changes
        // made in it meet quick trade's first reads only.
        beforeStart()
        return ActivityScenario.launch(intent)
    }

    private fun activityOf(scenario: ActivityScenario<QtActivity>): QtActivity {
        var activity: QtActivity? = null
        // `onActivity` runs the block on the main thread; the activity is captured so that its
        // started intents and finishing state can be checked from the test thread.
        scenario.onActivity { activity = it }
        return activity!!
    }

    private fun click(tag: String) {
        // Every tagged control is scrolled to first, since the form may be longer than the screen.
        node(tag).performScrollTo().performClick()
    }

    /** The tags of the input cards: their field and messages are nodes inside the tagged card. */
    private val cards = setOf("market_amount", "limit_price", "detail_GST")

    /** The quantity (0) or amount (1) field of the limit form's card. */
    private fun limitField(index: Int): SemanticsNodeInteraction =
        compose.onAllNodes(hasSetTextAction().and(hasAnyAncestor(hasTestTag("limit_form"))), useUnmergedTree = true)[index]

    /** Whether the limit form shows [text] (in a field or a message). */
    private fun limitFormShows(text: String) =
        compose.onAllNodes(hasAnyAncestor(hasTestTag("limit_form")).and(hasText(text, substring = true)), useUnmergedTree = true)
            .fetchSemanticsNodes().isNotEmpty()

    /** A KYC-verified user holding 40 XRP (the market at 51.49 INR) on the limit sell form of XRP, loaded; their id. */
    private fun openLimitSellHoldingXrp(): String {
        // The user's INR comes from `QtRoutes.START_FIAT`; only XRP and its price are set here,
        // and all 40 XRP are free to sell.
        val userId = signIn(kycVerified = true)
        QtRoutes.wallet(userId)["XRP"] = 40.0
        server.state.prices["XRPINR"] = 51.49
        open(BuySellSide.Sell, BuySellUiStatus.LimitType, coin = "XRP")
        waitForMarket()
        return userId
    }

    /**
     * A card tag sits on its container, so the node with a set-text action inside it is the field;
     * the unmerged tree keeps those inner nodes apart.
     */
    private fun node(tag: String): SemanticsNodeInteraction =
        if (tag in cards) compose.onNode(hasSetTextAction().and(hasAnyAncestor(hasTestTag(tag))), useUnmergedTree = true)
        else compose.onNodeWithTag(tag, useUnmergedTree = true)

    private fun waitFor(tag: String, text: String? = null) = try {
        compose.waitUntil(20_000) {
            // For a card, the text may be in any child (field or message), so an ancestor match is
            // used.
            val at = if (tag in cards) hasAnyAncestor(hasTestTag(tag)) else hasTestTag(tag)
            compose.onAllNodes(if (text == null) at else at.and(hasText(text, substring = true)), useUnmergedTree = true)
                .fetchSemanticsNodes().isNotEmpty()
        }
    } catch (e: androidx.compose.ui.test.ComposeTimeoutException) {
        // On timeout, the whole tree is dumped into the message so that the failing state can be
        // seen.
        throw AssertionError("No $tag showing \"$text\" in:\n" + compose.onAllNodes(androidx.compose.ui.test.isRoot()).onFirst().printToString(), e)
    }

    /** Waits for the pair, its live price and the user's balance. */
    private fun waitForMarket() {
        // The labels appear before their values; "--" marks a value not yet loaded.
        waitFor("qt_price", "Price: ")
        waitFor("qt_balance", "Available: ")
        try {
            compose.waitUntil(20_000) {
                // Only once both placeholders are gone does the form have a price and balance to
                // check amounts against.
                compose.onAllNodes(hasTestTag("qt_price").and(hasText("Price: --")), useUnmergedTree = true).fetchSemanticsNodes().isEmpty() &&
                    compose.onAllNodes(hasTestTag("qt_balance").and(hasText("Available: --")), useUnmergedTree = true).fetchSemanticsNodes().isEmpty()
            }
        } catch (e: androidx.compose.ui.test.ComposeTimeoutException) {
            throw AssertionError("No price or balance in:\n" + compose.onAllNodes(androidx.compose.ui.test.isRoot()).onFirst().printToString(), e)
        }
    }

    @Test
    fun sidesAndAmountsAreChecked() {
        signIn(kycVerified = true)
        open()
        waitFor("qt_title", "BTC/INR")
        waitForMarket()
        // A new user holds `START_FIAT` in INR, shown as 100000.00.
        node("qt_balance").assert(hasText("Available: 100000.00 INR"))

        // At 10 INR the order is under the 100 INR minimum, so the preview stays disabled.
        node("market_amount").performTextReplacement("10")
        waitFor("market_amount", "The minimum order is 100.00 INR")
        node("qt_preview").assertIsNotEnabled()

        // At 200000 INR the order exceeds the 100000 held, and the message names that maximum.
        node("market_amount").performTextReplacement("200000")
        waitFor("market_amount", "Not enough INR: you can use up to 100000.00 INR")

        // 50% of the 100000 INR balance fills in 50000.00.
        click("percent_50")
        waitFor("market_amount", "50000.00")
        // The earlier balance message must clear, since the new amount is within the balance.
        compose.waitUntil(5_000) {
            compose.onAllNodes(hasAnyAncestor(hasTestTag("market_amount")).and(hasText("Not enough", substring = true)), useUnmergedTree = true)
                .fetchSemanticsNodes().isEmpty()
        }
        node("qt_preview").assertIsEnabled()
        // A third decimal of INR is not taken: the amount stays as it was.
        fun typed() = node("market_amount").fetchSemanticsNode().config[SemanticsProperties.EditableText].text
        // The text is read before and after the replacement; equality shows the input was refused.
        val before = typed()
        node("market_amount").performTextReplacement("100.123")
        compose.waitForIdle()
        assertEquals(before, typed())

        // Switching to sell makes the balance show in BTC, of which this user holds none.
        click("side_sell")
        waitFor("qt_balance", "BTC")
        node("market_amount").performTextReplacement("1")
        waitFor("market_amount", "You have no BTC available to sell")
    }

    @Test
    fun theMarketFormNamesTheTypedUnitAndItsValuesUnit() {
        val userId = signIn(kycVerified = true)
        // The 0.3 BTC lets the sell side accept its typed amount.
        QtRoutes.wallet(userId)["BTC"] = 0.3
        open()
        waitForMarket()
        fun fieldUnitIs(unit: String) = compose.onAllNodes(hasAnyAncestor(hasTestTag("market_amount")).and(hasText(unit)), useUnmergedTree = true)
            .fetchSemanticsNodes().isNotEmpty()
        fun value() = node("amount_other_unit").fetchSemanticsNode().config[SemanticsProperties.Text].joinToString("") { it.text }
        // On the buy side, the amount is typed in INR and its BTC worth shows beside it.
        node("market_amount").performTextReplacement("1000")
        waitFor("amount_other_unit")
        assertTrue(fieldUnitIs("INR"))
        assertTrue(value(), Regex("≈ 0\\.\\d+ BTC").matches(value()))

        click("side_sell")
        waitFor("qt_balance", "BTC")
        // On the sell side, the amount is typed in BTC and its INR worth shows with two decimals.
        node("market_amount").performTextReplacement("0.3")
        waitFor("amount_other_unit")
        assertTrue(fieldUnitIs("BTC"))
        assertTrue(value(), Regex("≈ \\d+\\.\\d{2} INR").matches(value()))
    }

    @Test
    fun marketBuyShowsItsFeesAndFills() {
        val userId = signIn(kycVerified = true)
        open()
        waitForMarket()
        // The pair's fees are in (they say whether GST is charged) before the preview.
        waitFor("qt_fee")
        node("market_amount").performTextReplacement("1000")
        // The button enables once the amount passes its checks, so the poll retries the assertion
        // until it holds.
        compose.waitUntil(5_000) { runCatching { node("qt_preview").assertIsEnabled() }.isSuccess }
        click("qt_preview")

        waitFor("fee_summary")
        // 0.5% of 1000 is 5.00.
        node("summary_Fee (0.5%)").assert(hasText("5.00 INR"))
        // GST is 18% of that fee: 0.18 × 5.00 = 0.90.
        node("summary_GST (18.0%)").assert(hasText("0.90 INR"))
        // The total is 1000 + 5.00 + 0.90 = 1005.90.
        node("summary_Total to pay").assert(hasText("1005.90 INR"))
        click("fee_breakdown")
        // The breakdown's GST row: its amount cut (not rounded) to 2 decimals, in INR.
        waitFor("detail_GST", "0.8")
        waitFor("detail_GST", " INR")

        click("summary_confirm")
        waitFor("order_status", "Order executed")
        val wallet = QtRoutes.wallet(userId)
        assertTrue(wallet["BTC"]!! > 0.0)
        // The fill's value at the market price then, and the fees on top of it (the price moves between preview and fill).
        val order = QtRoutes.orders.last { it.userId == userId }
        // The INR spent is more than the fill's value, since the fees are paid on top.
        assertTrue(QtRoutes.START_FIAT - wallet["INR"]!! > order.fillPrice * order.quantity)
        click("order_done")
        waitFor("qt_balance", "Available: ")
        // After Done, the balance is read again and no longer shows the untouched starting amount.
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasTestTag("qt_balance").and(hasText("Available: 100000.00 INR")), useUnmergedTree = true).fetchSemanticsNodes().isEmpty()
        }
    }

    /** The first number a summary row shows ("3,600,000.00 INR" is 3600000.0). */
    private fun amountOf(tag: String): Double =
        node(tag).fetchSemanticsNode().config[SemanticsProperties.Text].joinToString("") { it.text }
            .substringBefore(' ').filter { it.isDigit() || it == '.' }.toDouble()

    @Test
    fun marketPreviewFollowsThePrice() {
        signIn(kycVerified = true)
        open()
        waitForMarket()
        node("market_amount").performTextReplacement("1000")
        compose.waitUntil(5_000) { runCatching { node("qt_preview").assertIsEnabled() }.isSuccess }
        click("qt_preview")
        waitFor("fee_summary")
        val price = amountOf("summary_Price")

        // Doubling the server price has to reach the open preview with no user action.
        server.state.prices["BTCINR"] = price * 2
        // A threshold of 1.5× allows for small moves while still showing that the new price has
        // reached the preview.
        compose.waitUntil(20_000) { amountOf("summary_Price") > price * 1.5 }
        compose.onNodeWithText("The price has changed").assertExists()
        // The total stays 1005.90 because the amount is fixed in INR and the fees are shares of
        // it.
        node("summary_Total to pay").assert(hasText("1005.90 INR"))
    }

    @Test
    fun marketBuyFailsWhenTheBalanceIsGone() {
        val userId = signIn(kycVerified = true)
        open()
        waitForMarket()
        node("market_amount").performTextReplacement("1000")
        compose.waitUntil(5_000) { runCatching { node("qt_preview").assertIsEnabled() }.isSuccess }
        click("qt_preview")
        waitFor("fee_summary")

        // The balance is cut after the preview has passed its checks, so only the server's own
        // check can refuse the order.
        QtRoutes.wallet(userId)["INR"] = 10.0
        click("summary_confirm")
        waitFor("order_failed")
        node("order_error").assert(hasText("Insufficient balance"))
        // The refused order leaves nothing in the order list.
        assertTrue(QtRoutes.orders.none { it.userId == userId })
    }

    @Test
    fun limitBuyStaysOpenUntilThePriceCrossesIt() {
        val userId = signIn(kycVerified = true)
        open(limit = true)
        waitForMarket()
        click("type_limit")
        waitFor("limit_price")
        // With a limit at half the market price, a buy cannot fill at once; for a market of
        // 5,000,000, it is 2,500,000.
        val market = server.state.price("BTCINR")!!
        val limitPrice = Math.round(market * 0.5).toDouble()
        node("limit_price").performTextReplacement(limitPrice.toString())
        // Index 1 is the amount field and index 0 the quantity field of the limit card.
        limitField(1).performTextReplacement("1000")
        // The quantity follows the amount at the limit price, and the buy's INR balance shows under the amount.
        compose.waitUntil(5_000) { limitField(0).fetchSemanticsNode().config[SemanticsProperties.EditableText].text.isNotEmpty() }
        // At a 2,500,000 limit, 1000 INR buys 0.0004 BTC.
        assertEquals(1000.0 / limitPrice, limitField(0).fetchSemanticsNode().config[SemanticsProperties.EditableText].text.toDouble(), 1e-5)
        assertTrue("balance under the amount", limitFormShows("100000"))
        compose.waitUntil(5_000) { runCatching { node("qt_preview").assertIsEnabled() }.isSuccess }
        click("qt_preview")
        // Limit orders are charged 0.3%: 0.003 × 1000 = 3.00.
        waitFor("summary_Fee (0.3%)", "3.00 INR")

        click("summary_confirm")
        waitFor("order_status", "Order placed")
        waitFor("order_open", "Open until the price reaches")
        val order = QtRoutes.orders.last { it.userId == userId }
        assertEquals(limitPrice, order.price, 0.0)
        assertTrue(order.open)

        // The price falls below the limit, to 0.9 of it, so the buy's limit is crossed.
        server.state.prices["BTCINR"] = limitPrice * 0.9
        click("order_done")
        // `order` is the server's own record, so the poll sees its state change in place.
        compose.waitUntil(10_000) { !order.open }
        // The fill is made at the limit price, not at the lower market price.
        assertEquals(limitPrice, order.fillPrice, 0.0)
    }

    @Test
    fun limitSellOfAHeldAmountAboveTheMarketFills() {
        val userId = openLimitSellHoldingXrp()
        // A price of 75 puts 40 XRP at 75 × 40 = 3000 INR.
        node("limit_price").performTextReplacement("75")
        // The maximum is the 40 XRP held, worth 3000 INR at the limit price (2059.60 at the market's).
        limitField(0).performTextReplacement("41")
        compose.waitUntil(5_000) { limitFormShows("Not enough XRP: you can use up to 40.0") }
        limitField(0).performTextReplacement("30")
        compose.waitUntil(5_000) { runCatching { node("qt_preview").assertIsEnabled() }.isSuccess }
        click("qt_preview")
        waitFor("summary_Fee (0.3%)")
        // The INR the preview promises is kept, to compare with the fill's credit.
        val receive = amountOf("summary_You receive")
        click("summary_confirm")
        waitFor("order_status", "Order placed")
        val order = QtRoutes.orders.last { it.userId == userId }
        assertEquals(30.0, order.quantity, 0.0)

        // At 80, the market rises above the 75 limit, so the sell is crossed.
        server.state.prices["XRPINR"] = 80.0
        click("order_done")
        compose.waitUntil(10_000) { !order.open }
        // The fill credits what the preview said the sell receives.
        assertEquals(receive, QtRoutes.wallet(userId)["INR"]!! - QtRoutes.START_FIAT, 0.005)
        // The form keeps its 30 XRP, now over the 10 left: its verdict follows the balance read again.
        compose.waitUntil(10_000) { limitFormShows("you can use up to 10.0") }
    }

    /** 35 of 40 XRP held, typed before the price: checked at the price typed after it (above their worth at the market's). */
    @Test
    fun limitSellIsAcceptedAfterItsPriceIsTypedLast() {
        val userId = openLimitSellHoldingXrp()
        // Worth 35 × 51.49 = 1802.15 at the market, the quantity is typed before any limit price
        // is entered.
        limitField(0).performTextReplacement("35")
        node("limit_price").performTextReplacement("75")
        // The preview enables only if the check is made again with the limit price entered
        // afterwards.
        compose.waitUntil(5_000) { runCatching { node("qt_preview").assertIsEnabled() }.isSuccess }
    }

    @Test
    fun theStarShowsAFavouritePairAndATapRemovesIt() {
        val userId = signIn(kycVerified = true)
        val eth = InstantRoutes.pairs.first { it.coin == "ETH" && it.quote == "INR" }.id
        // The set is created on first use and safe to share across threads, and ETH/INR is added
        // before the screen opens.
        InstantRoutes.favourites.getOrPut(userId) { java.util.concurrent.ConcurrentHashMap.newKeySet() } += eth
        open(coin = "ETH")
        fun star(text: String) = compose.onAllNodes(hasTestTag("qt_favourite").and(hasText(text))).fetchSemanticsNodes().isNotEmpty()
        // A filled star means the pair is a favourite, and an empty one that it is not.
        compose.waitUntil(20_000) { star("★") }
        click("qt_favourite")
        compose.waitUntil(20_000) { star("☆") }
        // The tap removed the pair from the user's set on the server.
        assertTrue(eth !in InstantRoutes.favourites.getValue(userId))
    }

    @Test
    fun marketSellCreditsWhatThePreviewSays() {
        val userId = signIn(kycVerified = true)
        // The 0.1 BTC held covers the 0.05 sold.
        QtRoutes.wallet(userId)["BTC"] = 0.1
        open(BuySellSide.Sell)
        waitForMarket()
        waitFor("qt_fee")
        node("market_amount").performTextReplacement("0.05")
        compose.waitUntil(5_000) { runCatching { node("qt_preview").assertIsEnabled() }.isSuccess }
        click("qt_preview")
        waitFor("summary_TDS (1.0%)")
        // Fee, GST and TDS are shares of the order's value, so the preview's share of it left to receive is the fill's
        // at whichever price it fills (the price moves between them). Both rows are read from one frame.
        val rows = compose.onAllNodes(hasAnyAncestor(hasTestTag("fee_summary")), useUnmergedTree = true).fetchSemanticsNodes()
        fun row(tag: String) = rows.first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            .config[SemanticsProperties.Text].joinToString("") { it.text }.substringBefore(' ').filter { it.isDigit() || it == '.' }.toDouble()
        // Fee, GST and TDS are shares of the order value, so this ratio holds at any fill price.
        val kept = row("summary_You receive") / row("summary_Order value")
        click("summary_confirm")
        waitFor("order_status", "Order executed")
        val order = QtRoutes.orders.last { it.userId == userId }
        // The credit divided by the fill's value must equal that ratio, to within 1e-6.
        assertEquals(kept, (QtRoutes.wallet(userId)["INR"]!! - QtRoutes.START_FIAT) / (order.fillPrice * order.quantity), 1e-6)
    }

    @Test
    fun chartOpensForThePair() {
        signIn(kycVerified = true)
        val scenario = open()
        waitFor("qt_title", "BTC/INR")
        val activity = activityOf(scenario)
        click("qt_chart")
        compose.waitForIdle()
        // The chart is read from this activity's queue, since quick trade itself starts it.
        val chart = shadowOf(activity).nextStartedActivity
        assertEquals("ralrevik.application.ui.main.ui.instant.QTChartScreenActivity", chart.component?.className)
        assertEquals("BTC", chart.getStringExtra("EXTRA_CURRENCY_SYMBOL"))
        assertEquals("INR", chart.getStringExtra("EXTRA_CURRENCY"))
        // Quick trade finishes as it hands over to the chart.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun oneExpiryRenewsForTheKycAndQuickTradeReadsAndKeepsTheSession() {
        signIn(kycVerified = true)
        // Quick trade's first reads (the KYC status over OkHttp, the pair's over the API client) meet the expiry at once.
        fun renewals() = server.received.count { it.path == "/api/v1/auth/refresh" }
        var before = 0
        // The tokens expire just before quick trade starts, and the count is taken at that moment.
        open(beforeStart = { server.state.expireTokens(); before = renewals() })
        waitForMarket()
        node("qt_balance").assert(hasText("Available: 100000.00 INR"))
        val store = AuthTokenStore(context)
        // The renewed session is still known to the server and stays on the device, with the
        // sign-in flag kept.
        assertTrue(server.state.sessions.containsKey(store.accessToken) && store.refreshToken != null && PreferenceStore.getBoolean("isLogin"))
        // Both clients met the same expiry, and the two together made exactly one renewal.
        assertEquals("one renewal", before + 1, renewals())
    }

    @Test
    fun aUserWithoutKycIsSentToKyc() {
        signIn(kycVerified = false)
        val scenario = open()
        waitFor("qt_kyc")
        val activity = activityOf(scenario)
        click("qt_kyc")
        compose.waitForIdle()
        val kyc = shadowOf(activity).nextStartedActivity
        // The KYC screen's class is compared by its name string.
        assertEquals("ralrevik.application.ui.compose.KycMainActivity", kyc.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aGuestIsAskedToSignIn() {
        // With the flag false, quick trade treats the user as a guest and shows the sign-in
        // action.
        PreferenceStore.putBoolean("isLogin", false)
        val scenario = open()
        waitFor("qt_login")
        click("qt_login")
        compose.waitForIdle()
        // The sign-in prompt is a fragment with the tag `login_prompt` on quick trade's own
        // fragment manager, not a new activity.
        scenario.onActivity { activity ->
            assertNotNull((activity as FragmentActivity).supportFragmentManager.findFragmentByTag("login_prompt"))
        }
    }
}
