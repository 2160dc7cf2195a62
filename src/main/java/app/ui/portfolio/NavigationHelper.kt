package app.ui.portfolio

import android.content.Context
import android.content.Intent

import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.ui.user.verifymobile.VerifyMobileActivity
import ralrevik.application.ui.webview.DraroTiaActivity
import ralrevik.application.ui.webview.RegistrationActivity

/**
 * Navigation Helper
 */
object NavigationHelper {
    
    /**
     * Opens the bank web view activity
     */
    fun openDraroTia(context: Context) {
        DraroTiaActivity.Launcher.launch(context)
    }
    
    /**
     * Opens the Verify Mobile activity in a fresh task
     */
    fun openVerifyMobile(context: Context) {
        // The event is tracked before the activity starts, so it is recorded even if the launch is
        // interrupted.
        AnalyticsTracker.trackPortfolioSignupOrLogin(context)
        
        // Navigate to VerifyMobileActivity
        val intent = Intent(context, VerifyMobileActivity::class.java).apply {
            // CLEAR_TASK only takes effect together with NEW_TASK. Together they finish every
            // activity already in the task, so back cannot return to the portfolio. NEW_TASK also
            // lets a non-activity context start it.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
    
    /**
     * Opens the Registration activity in a fresh task
     */
    fun openRegistration(context: Context) {
        AnalyticsTracker.trackPortfolioSignupOrLogin(context)
        
        // Navigate to RegistrationActivity
        val intent = Intent(context, RegistrationActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
