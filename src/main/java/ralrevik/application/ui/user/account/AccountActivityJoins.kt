package ralrevik.application.ui.user.account

import android.content.Intent
import app.ui.dialog.InfoDialog
import network.AuthTokenStore
import ralrevik.application.Ralrevik
import ralrevik.application.ui.compose.NewAccountActivity

/**
 * The signed-in session as the legacy account screen asks about it: [isLoggedIn] is true while the
 * API client holds an access token for the account (the "isLogin" setting alone may outlive it).
 */
class UserSession(private val app: Ralrevik) {

    fun isLoggedIn(): Boolean = AuthTokenStore(app).accessToken != null

    /** The trade levels from the first up to [level] (all of them for a level not on the ladder). */
    fun getPartnerLevels(level: String?): List<String> {
        val index = TRADE_LEVELS.indexOf(level)
        return if (index < 0) TRADE_LEVELS else TRADE_LEVELS.subList(0, index + 1)
    }

    companion object {
        /** The customer levels the fee tiers name, lowest first (the server's `customerLevel`). */
        val TRADE_LEVELS = listOf("Level 1", "Level 2", "Level 3", "Level 4")
    }
}

/** The session of the running app (AccountActivity reads it as `Ralrevik.getInstance().userSession`). */
val Ralrevik.userSession: UserSession get() = UserSession(this)

/** The logout dialog's title, given as a string resource. */
fun InfoDialog.setTitleText(titleRes: Int) {
    title = context.getString(titleRes)
}

/** The legacy profile editor; started by class name because it waits in src/pending (with app.profile3). */
internal const val PROFILE_ACTIVITY = "ralrevik.application.ui.user.profile.ProfileActivity"

/**
 * The profile editor AccountActivity opens: the legacy ProfileActivity when the manifest has it,
 * otherwise the account home's details page (NewAccountActivity opened on its "details" route).
 */
internal fun AccountActivity.profileScreenIntent(): Intent {
    val legacy = Intent().setClassName(this, PROFILE_ACTIVITY)
    val declared = runCatching { packageManager.getActivityInfo(legacy.component!!, 0) }.isSuccess
    if (declared) return legacy
    return Intent(this, NewAccountActivity::class.java).putExtra("Deeplink", "details")
}
