/*
 * Each test signs a user in by writing straight into the server's state and the app's token and
 * preference stores, and only then launches NewAccountActivity. The account home then reads its
 * data from that server. Clicks that leave the screen are never followed into a real activity.
 * They are read back as intents from Robolectric's started-activity queue, which `open` drains so
 * each check sees only its own row's intent. Waits poll the Compose tree, the server's maps or the
 * preferences; where the work is posted to the main looper, they idle that looper inside the poll.
 */
package ralrevik.application.ui.compose

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.ui.main.MainActivity
import standin.ExchangeStandIn
import standin.KycRoutes
import standin.PortfolioRoutes
import standin.ProfileRoutes
import standin.TaxNodeRoutes
import navigation.ActivityRestarter
import android.widget.ListView
import ralrevik.application.data.remote.apimanager.PinRequestType
import android.net.Uri
import ralrevik.application.ui.activity.CountrySelectionActivity
import ralrevik.application.ui.activity.SplashActivity
import ralrevik.application.ui.activity.WalkThroughActivity
import ralrevik.application.ui.user.signin.awaitStarted
import ralrevik.application.ui.user.verifymobile.VerifyMobileActivity
import ralrevik.application.ui.lend.LendActivity
import ralrevik.application.ui.main.ui.orders.OrderHistoryActivity
import ralrevik.application.ui.user.password.PasswordActivity
import ralrevik.application.ui.webview.FiatPaymentActivity
import ralrevik.application.ui.webview.WebViewForLinksActivity
import theme.UiTheme

/**
 * The account home, opened from the main screen's menu button by a signed-in, KYC-approved user:
 * it shows the user's name and KYC level, and "Log out" ends the session on the server and the device and restarts the app at its launcher;
 * its profile page saves a new name and e-mail and then shows them as the user's status on the
 * server says; a disabled account's restricted row (help) opens the account status sheet, an account without
 * approved KYC gets the sheet that offers verification and support; the terms of use open the page of the
 * country picked in a fresh launch's country selection (after the walk-through); the settings rows open their screens;
 * the appearance row's sheet switches the app to dark; a user with the tax features gets the tax section, which opens
 * the Tax Node; the fiat payments page deposits into the wallet and refuses a withdrawal above the balance.
 */
@RunWith(RobolectricTestRunner::class)
class NewAccountActivityTest {
    /**
     * An empty rule owns no activity: each test launches its own with ActivityScenario, and the
     * rule only queries and waits on the Compose content of whatever is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Both the token store and the preference writes in `signIn` go through this application
     * context, which is the one the app reads.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new instance for each test method, so this `start()` call runs once per test.
     */
    private val server = ExchangeStandIn.start()

    /** A signed-in, KYC-verified user "Asha" (a disabled account when [blocked]) on the stand-in. */
    private fun signIn(phonePrefix: String, blocked: Boolean = false, kycStatus: Int = 3) =
        server.state.addUser(phonePrefix + (1000..9999).random(), "1234", 0.0).also { user ->
            user.blocked = blocked
            // A session issued on the server, whose tokens are saved on the device, lets the
            // screen's first reads go through without a sign-in.
            val session = server.state.issue(user)
            AuthTokenStore(context).save(session.accessToken, session.refreshToken)
            // The app reads the `isLogin` flag as signed in; the refused-renewal test waits for it
            // to turn false.
            PreferenceStore.putBoolean("isLogin", true)
            PreferenceStore.putString("prefUserName", "Asha")
            // The fiat test's wallet checks read the INR entry, which matches this currency.
            PreferenceStore.putString("prefCurrency", "INR")
            // A `verificationStatus` of 3 is the default and gives the verified header; the no-KYC
            // test passes 1 instead.
            KycRoutes.record(user.userId).apply { initiated = true; verificationStatus = kycStatus }
        }

    @Test
    fun menuOpensTheAccountHomeAndLogOutSignsOut() {
        signIn("+1555080")

        // The menu's start is read from the shadow's queue, not followed, so the captured intent
        // can be launched on its own below.
        var account: Intent? = null
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java)).use { main ->
            main.onActivity {
                it.findViewById<View>(R.id.imgMenu).performClick()
                account = shadowOf(it).nextStartedActivity
            }
        }
        assertEquals(NewAccountActivity::class.java.name, account!!.component?.className)

        // The token is read before the logout so that, afterwards, its key can be checked against
        // the server's session map.
        val token = AuthTokenStore(context).accessToken!!
        ActivityScenario.launch<NewAccountActivity>(account).use {
            // A substring match finds the name even when it sits inside a longer text node.
            compose.waitUntil(20_000) { compose.onAllNodes(hasText("Asha", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            // The KYC level from the user's details (a verified account is on level 1).
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Level 1")).fetchSemanticsNodes().isNotEmpty() }
            // The row sits low in the scrolling page, so it is scrolled into view before the
            // click.
            compose.onNodeWithText("Log out").performScrollTo().performClick()
            // The logout's work is posted to the paused main looper, so each poll idles the looper
            // before checking for guest mode.
            compose.waitUntil(10_000) { shadowOf(android.os.Looper.getMainLooper()).idle(); MainActivity.isGuestUser() }
        }
        // The server's session ended, and no token stays on the device.
        assertTrue(!server.state.sessions.containsKey(token) && AuthTokenStore(context).accessToken == null && AuthTokenStore(context).refreshToken == null)
        // `nextStartedActivity` pops one intent per call until null, so this collects every start
        // queued since launch; other screens may be started as well, hence `any`.
        val started = generateSequence { shadowOf(context as Application).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == ActivityRestarter.LAUNCHER })
    }

    @Test
    fun aRefusedRenewalEndsAtTheSplashSignedOut() {
        // The user is fetched here so its id can select that user's sessions below.
        val user = signIn("+1555088")
        // The server forgot the session: the account home's reads are refused, and so is their renewal.
        server.state.sessions.values.removeIf { it.userId == user.userId }
        // The first refused read triggers a renewal, and its refusal then clears the sign-in flag
        // this poll watches for.
        ActivityScenario.launch<NewAccountActivity>(Intent(context, NewAccountActivity::class.java)).use {
            compose.waitUntil(20_000) { shadowOf(android.os.Looper.getMainLooper()).idle(); !PreferenceStore.getBoolean("isLogin") }
        }
        assertTrue(AuthTokenStore(context).accessToken == null && AuthTokenStore(context).refreshToken == null)
        val started = generateSequence { shadowOf(context as Application).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == ActivityRestarter.LAUNCHER })
    }

    @Test
    fun profilePageUpdatesNameAndEmail() {
        val user = signIn("+1555081")

        ActivityScenario.launch<NewAccountActivity>(Intent(context, NewAccountActivity::class.java)).use {
            compose.waitUntil(20_000) { compose.onAllNodes(hasText("Asha", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            // More than one node may read "Edit"; the first opens the profile page.
            compose.onAllNodesWithText("Edit")[0].performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Mobile number")).fetchSemanticsNodes().isNotEmpty() }
            // The name row opens the editor holding both the name and e-mail inputs.
            compose.onNodeWithText("Name").performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("name input")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithTag("name input").performTextClearance()
            compose.onNodeWithTag("name input").performTextInput("Asha Rao")
            compose.onNodeWithTag("email input").performTextClearance()
            compose.onNodeWithTag("email input").performTextInput("asha@example.com")
            compose.onNodeWithText("Save").performClick()
            // The server's record is awaited first, so that the UI checks after it test text that
            // reflects the saved profile.
            compose.waitUntil(10_000) { ProfileRoutes.profiles[user.userId]?.name == "Asha Rao" }
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("asha@example.com")).fetchSemanticsNodes().isNotEmpty() }
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Asha Rao")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun aDisabledAccountsRestrictedRowShowsTheStatusSheet() {
        // `blocked` marks the account disabled on the server, which is what makes the help row
        // open the status sheet and not help.
        signIn("+1555082", blocked = true)

        ActivityScenario.launch<NewAccountActivity>(Intent(context, NewAccountActivity::class.java)).use {
            // The header reads "Verified" once the account's details are in.
            compose.waitUntil(20_000) { compose.onAllNodes(hasText("Verified")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Help centre").performScrollTo().performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("ADD BANK ACCOUNT")).fetchSemanticsNodes().isNotEmpty() }
            // The sheet lists the bank account's status beside its add button.
            compose.onNodeWithText("Bank account: not verified", substring = true).assertExists()
        }
    }

    /** The screen the click on [row] started (the latest started; the queue is emptied). */
    private fun open(row: String): Intent? {
        // Each page row is scrolled to first, since most lie below the visible part of the screen.
        compose.onNodeWithText(row).performScrollTo().performClick()
        // Waiting for idle lets the click's `startActivity` reach the queue before it is read.
        compose.waitForIdle()
        // Each call drains the whole queue, so the next `open` never sees intents left by an
        // earlier row.
        return generateSequence { shadowOf(context as Application).nextStartedActivity }.firstOrNull()
            .also { while (shadowOf(context as Application).nextStartedActivity != null) Unit }
    }

    /**
     * The header shows "Verified" only after the account details arrive, so this is the point
     * where rows can be clicked.
     */
    private fun awaitHome() = compose.waitUntil(20_000) { compose.onAllNodes(hasText("Verified")).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aFreshLaunchPicksTheCountryThenTermsOfUseOpensItsPage() {
        // A first run: the launcher opens the walk-through, whose Skip leads to the country selection,
        // which saves the country's configuration and currency, then opens the sign-in with the link.
        val link = "https://exchange.example/app/portfolio"
        // The splash gets the deep link as its data and is closed at once; only the start it
        // queued matters.
        ActivityScenario.launch<SplashActivity>(Intent(context, SplashActivity::class.java).setData(Uri.parse(link))).use { }
        // The walk-through's Skip is tapped directly on its view, which leads to the country
        // selection.
        ActivityScenario.launch<WalkThroughActivity>(awaitStarted(WalkThroughActivity::class.java.name)).use { s -> s.onActivity { it.skipButton!!.performClick() } }
        val login = ActivityScenario.launch<CountrySelectionActivity>(awaitStarted(CountrySelectionActivity::class.java.name)).use { s ->
            s.onActivity { screen ->
                val list = screen.findViewById<ListView>(R.id.countryList)
                // The row is found by the text of its list item; `first` throws if no country
                // starts with that name.
                val uk = (0 until list.count).first { list.getItemAtPosition(it).toString().startsWith("United Kingdom") }
                // `performItemClick` with the adapter's own view for that row acts like a tap on
                // it.
                list.performItemClick(list.adapter.getView(uk, null, list), uk, uk.toLong())
            }
            // As the last expression of `use`, this started intent becomes `login`.
            awaitStarted(VerifyMobileActivity::class.java.name)
        }
        assertEquals(link, login.getStringExtra("intentData"))
        // Picking the United Kingdom stored GBP as the currency.
        assertEquals("GBP", PreferenceStore.getString("prefCurrency"))
        // `signIn` writes INR as the currency again, yet the terms page below still follows the
        // country chosen above, so that choice is kept apart from the currency.
        signIn("+1555083")
        ActivityScenario.launch<NewAccountActivity>(Intent(context, NewAccountActivity::class.java)).use {
            awaitHome()
            val page = open("Terms of use")!!
            assertEquals(WebViewForLinksActivity::class.java.name, page.component?.className)
            // `resolveUrl` builds the address from the page key and country extras, as the web
            // view activity would.
            assertEquals("https://exchange.example/gb/terms-of-use",
                WebViewForLinksActivity.resolveUrl(page.getStringExtra(WebViewForLinksActivity.EXTRA_PAGE)!!, page.getStringExtra(WebViewForLinksActivity.EXTRA_COUNTRY)!!))
        }
    }

    @Test
    fun theSettingsRowsOpenTheirScreens() {
        signIn("+1555084")
        ActivityScenario.launch<NewAccountActivity>(Intent(context, NewAccountActivity::class.java)).use { s ->
            awaitHome()
            assertEquals(OrderHistoryActivity::class.java.name, open("Order History")!!.component?.className)
            assertEquals(FiatPaymentActivity::class.java.name, open("Fiat deposits and withdrawals")!!.component?.className)
            assertEquals(WebViewForLinksActivity::class.java.name, open("Fees")!!.component?.className)
            assertEquals(LendActivity::class.java.name, open("Lend")!!.component?.className)
            // Sharing goes through the system chooser, so its action is checked, not a class.
            assertEquals(Intent.ACTION_CHOOSER, open("Share the app")!!.action)
            // Notifications opens a page within this activity, not another activity; the home's
            // "Order History" row leaving the tree shows the page took its place.
            open("Notifications")
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Order History")).fetchSemanticsNodes().isEmpty() }
            // The back press returns from that page to the home, which the next wait confirms.
            s.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            awaitHome()
            open("Security")
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Change PIN")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Change PIN").performClick()
            compose.waitForIdle()
            // Change PIN is clicked on a Compose node, not through `open`, so its intent is popped
            // here directly.
            val pin = shadowOf(context as Application).nextStartedActivity
            assertEquals(PasswordActivity::class.java.name, pin.component?.className)
            // The -1 default makes a missing extra fail the comparison, not pass it by chance.
            assertEquals(PinRequestType.ChangePinRequest.value, pin.getIntExtra("fromScreen", -1))
        }
    }

    @Test
    fun clearDataStartsTheAppOver() {
        signIn("+1555085")
        ActivityScenario.launch<NewAccountActivity>(Intent(context, NewAccountActivity::class.java)).use {
            awaitHome()
            // Clearing data restarts the app, so the start checked is the launcher's.
            assertEquals(ActivityRestarter.LAUNCHER, open("Clear app data")!!.component?.className)
        }
    }

    @Test
    fun theAppearanceRowSwitchesTheAppToDark() {
        signIn("+1555086")
        ActivityScenario.launch<NewAccountActivity>(Intent(context, NewAccountActivity::class.java)).use { s ->
            awaitHome()
            compose.onNodeWithText("Appearance").performScrollTo().performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Dark")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Dark").performClick()
            // The button is matched without regard to case, whatever case the sheet shows it in.
            compose.onNodeWithText("Done", ignoreCase = true).performClick()
            // The theme is read on the main thread through `onActivity`, and the flag is captured
            // in a local so the poll can return it.
            compose.waitUntil(10_000) { var dark = false; s.onActivity { dark = it.uiTheme.value == UiTheme.DarkThemeOption }; dark }
            // Once the sheet closes, the home with its Appearance row shows again.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Appearance")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun aRestrictedRowWithoutKycOffersVerificationAndSupport() {
        // Status 1 leaves KYC unapproved, so the restricted row offers verification and support,
        // not the sign-in prompt.
        signIn("+1555087", kycStatus = 1)
        ActivityScenario.launch<NewAccountActivity>(Intent(context, NewAccountActivity::class.java)).use {
            compose.waitUntil(20_000) { compose.onAllNodes(hasText("Asha", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Help centre").performScrollTo().performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("CONTACT SUPPORT")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("VERIFY NOW").assertExists()
            compose.onNodeWithText("Log in to continue").assertDoesNotExist()
            compose.onNodeWithText("CONTACT SUPPORT").performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Raise a ticket")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun theTaxSectionOpensTheTaxNode() {
        val user = signIn("+1555088")
        // With these feature flags set for the user, the account home shows the tax section.
        TaxNodeRoutes.features[user.userId] = TaxNodeRoutes.Features(taxReport = true, tax = true, beldeNor = true)
        ActivityScenario.launch<NewAccountActivity>(Intent(context, NewAccountActivity::class.java)).use {
            compose.waitUntil(20_000) { compose.onAllNodes(hasText("Tax Node")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Tax Node").performScrollTo().performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("File your crypto taxes from your trades here")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun fiatPaymentsDepositAndRefuseAWithdrawalOverTheBalance() {
        val user = signIn("+1555089")
        // The `use` block ends by returning the fiat page's intent, which is launched after the
        // account home has closed.
        val page = ActivityScenario.launch<NewAccountActivity>(Intent(context, NewAccountActivity::class.java)).use {
            awaitHome()
            // The balance section's Withdraw opens the withdrawal page.
            assertEquals(FiatPaymentActivity.WITHDRAW, open("Withdraw")!!.getIntExtra(FiatPaymentActivity.EXTRA_TYPE, 0))
            open("Fiat deposits and withdrawals")!!
        }
        ActivityScenario.launch<FiatPaymentActivity>(page).use { s ->
            // The page as the web view loads it (with the session's header), then its form, as the web view posts it.
            var html = ""
            s.onActivity {
                // The shadow WebView records the address and headers it was last asked to load,
                // without fetching them.
                val web = shadowOf(it.findViewById<android.webkit.WebView>(R.id.web_view))
                // The page is fetched again here, with the web view's own headers, so the server
                // sees this user's session.
                html = (java.net.URL(web.lastLoadedUrl).openConnection() as java.net.HttpURLConnection)
                    .apply { web.lastAdditionalHttpHeaders.forEach(::setRequestProperty) }.inputStream.reader().readText()
            }
            // The form's hidden token ties the posts below to the page loaded; `!!` fails the test
            // if the form lacks it.
            val token = Regex("name=\"token\" value=\"([^\"]+)\"").find(html)!!.groupValues[1]
            // Each post sends a form-encoded body like the page's form would, and reading
            // `responseCode` sends the request.
            fun post(type: String, amount: String) = (java.net.URL(server.httpBase + "/app/fiat-payment").openConnection() as java.net.HttpURLConnection).run {
                requestMethod = "POST"
                doOutput = true
                outputStream.use { it.write("token=$token&type=$type&amount=$amount".toByteArray()) }
                responseCode
            }
            // After a 500 deposit, the INR balance is 500.
            assertEquals(200, post("deposit", "500"))
            assertEquals(500.0, PortfolioRoutes.wallet(user.userId)["INR"]!!.available, 0.0)
            // A 600 withdrawal exceeds that 500, is answered 400, and leaves the balance at 500.
            assertEquals(400, post("withdraw", "600"))
            assertEquals(500.0, PortfolioRoutes.wallet(user.userId)["INR"]!!.available, 0.0)
        }
    }
}
