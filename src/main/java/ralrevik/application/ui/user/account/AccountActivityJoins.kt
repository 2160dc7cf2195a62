package ralrevik.application.ui.user.account

import android.content.Intent
import app.ui.dialog.InfoDialog
import network.AuthTokenStore
import ralrevik.application.Ralrevik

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

/** The profile editor AccountActivity opens: the legacy ProfileActivity. */
internal fun AccountActivity.profileScreenIntent(): Intent =
    Intent(this, ralrevik.application.ui.user.profile.ProfileActivity::class.java)
