package futuresexplore

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import prefs.PreferenceStore
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.MainTab
import standin.ExchangeStandIn
import standin.ExchangeState
import standin.FuturesRoutes

/** The futures tab tests' setup: a signed-in user, then MainActivity opened at its futures tab. */
internal object FuturesTabSupport {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Signs in a new user with [balance] USDT, with a futures account when [futuresAccount]; the
     * futures coach marks count as seen unless [coachMarksSeen] is false.
     */
    fun signIn(futuresAccount: Boolean = true, balance: Double = 1000.0, coachMarksSeen: Boolean = true): ExchangeState.User {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+1556" + (1000000..9999999).random(), "1234", balance)
        if (futuresAccount) FuturesRoutes.accounts[user.userId] = FuturesRoutes.Account(consented = true, created = true)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        if (coachMarksSeen) PreferenceStore.putBoolean("futures_coach_marks_seen", true)
        return user
    }

    /** Opens MainActivity and taps its futures tab. */
    fun openFuturesTab(): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch<MainActivity>(
            Intent(context, MainActivity::class.java).putExtra("intentMainActivitySelectTab", "mainActivityInstantTab")
        )
        scenario.onActivity { it.homeBinding.bottomNav.findViewById<View>(MainTab.FUTURES.itemId).performClick() }
        return scenario
    }
}
