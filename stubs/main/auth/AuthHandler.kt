// Stand-in for Twitter Kit's AuthHandler (renamed package; not served here): only the member the app calls.
package auth

import android.app.Activity

/** Starts one way of signing in on [activity]; true when it could be started. */
fun interface AuthHandler {
    fun launch(activity: Activity): Boolean
}
