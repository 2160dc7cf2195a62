package pinpresenter

import app.ui.base.MvpView
import ralrevik.application.data.remote.apimanager.responses.ReturnSetupPin

/** What the PIN entry screen (EnterPinActivity) shows for its presenter's replies. */
interface EnterPinView : MvpView {
    /** A new account's PIN is set and its data loaded. */
    fun onUserOnboarded()

    /** A returning user's PIN is set again and the data loaded: the app opens. */
    fun onLoginComplete()

    /** A PIN check's outcome: "task_pin_valid", or the failed attempts so far and the reason. */
    fun onTaskResult(faliedAttemptCount: Int, successMsg: String)

    /** The server's reply to a PIN set or reset. */
    fun onPinSetupResponse(returnSetupPin: ReturnSetupPin)
}
