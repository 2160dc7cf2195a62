/*
 * Routes one callback to two behaviours of InstantHomeFragment, picked by the stored index. With
 * index 0 it reacts to a tab selection: it sets the header currency, shows or hides binding views
 * by selection kind and login state, and for a currency tab starts price handling. With any other
 * index it acts as a click handler that opens RegistrationActivity. The fragment reference
 * supplies the binding, context and lifecycleScope for both paths.
 */
package app.instant

import ralrevik.application.ui.main.ui.instant.noDataLayout
import ralrevik.application.ui.main.ui.instant.loginPromptLayout
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import coroutines.CoroutineBuilders
import ralrevik.application.ui.main.ui.instant.HandlePriceCurrencyCoroutine
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel
import ralrevik.application.ui.webview.RegistrationActivity
import ralrevik.application.utils.Utils

// Index 0 handles tab selection changes; any other index opens registration on click.
class InstantLambda(
    val `$thisLambdaRef`: InstantHomeFragment,
    val `$$delegatedFunctionWrapper$$index`: Int
) : Function1<Any?, Unit> {
    /**
     * The type of p1 depends on the index, so pairing the wrong index with a caller makes the cast
     * below throw ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (`$$delegatedFunctionWrapper$$index`) {
            0 -> {
                // The cast never yields null; a selection that is neither subtype below matches no
                // branch and changes nothing.
                val selection = p1 as InstantHomeViewModel.TabSelection
                val counter = InstantHomeFragment.counter
                if (selection is InstantHomeViewModel.TabSelection.AllSelection) {
                    // An empty string clears the header currency. Views here use View.VISIBLE (0)
                    // and View.GONE (8).
                    `$thisLambdaRef`.binding.currencyHeaderLayout.setCurrency("")
                    `$thisLambdaRef`.binding.placeholderLayout.root.visibility= 8
                    // Logged out on the all tab, only the login prompt remains visible. Logged in,
                    // currencyDetailsView, noDataLayout and the banner keep whatever state an
                    // earlier selection left.
                    if (!Utils.isLoggedIn()) {
                        `$thisLambdaRef`.binding.loginPromptLayout.root.visibility= 0
                        `$thisLambdaRef`.binding.currencyDetailsView.visibility= 8
                        `$thisLambdaRef`.binding.noDataLayout.root.visibility= 8
                        `$thisLambdaRef`.binding.currencyRegisterBanner.root.visibility= 8
                        `$thisLambdaRef`.binding.currencyHeaderLayout.root.visibility= 8
                        `$thisLambdaRef`.binding.mainContent.visibility= 8
                    } else {
                        `$thisLambdaRef`.binding.loginPromptLayout.root.visibility= 8
                        `$thisLambdaRef`.binding.currencyHeaderLayout.root.visibility= 0
                        `$thisLambdaRef`.binding.mainContent.visibility= 0
                    }
                } else if (selection is InstantHomeViewModel.TabSelection.CurrencySelection) {
                    val currency = selection.currency
                    `$thisLambdaRef`.binding.currencyHeaderLayout.setCurrency(currency)
                    `$thisLambdaRef`.binding.currencyDetailsView.visibility= 0
                    // Logged out, a currency tab still shows content, plus the register banner in
                    // place of the login prompt.
                    if (!Utils.isLoggedIn()) {
                        `$thisLambdaRef`.binding.loginPromptLayout.root.visibility= 8
                        `$thisLambdaRef`.binding.noDataLayout.root.visibility= 8
                        `$thisLambdaRef`.binding.currencyRegisterBanner.root.visibility= 0
                        `$thisLambdaRef`.binding.currencyHeaderLayout.root.visibility= 0
                        `$thisLambdaRef`.binding.mainContent.visibility= 0
                    } else {
                        `$thisLambdaRef`.binding.loginPromptLayout.root.visibility= 8
                        `$thisLambdaRef`.binding.noDataLayout.root.visibility= 8
                        `$thisLambdaRef`.binding.currencyHeaderLayout.root.visibility= 0
                        `$thisLambdaRef`.binding.mainContent.visibility= 0
                    }
                    // Runs only for currency tabs, after the views are set. It is tied to the
                    // fragment's lifecycleScope, so it is cancelled when that lifecycle ends.
                    CoroutineBuilders.launchDefault(
                        `$thisLambdaRef`.lifecycleScope,
                        null,
                        null,
                        HandlePriceCurrencyCoroutine(`$thisLambdaRef`, selection, null),
                        3
                    )
                }
            }
            else -> {
                val it = p1 as View
                val counter2 = InstantHomeFragment.counter
                val intent =
                    Intent(`$thisLambdaRef`.context, RegistrationActivity::class.java)
                // FLAG_ACTIVITY_CLEAR_TASK together with FLAG_ACTIVITY_NEW_TASK starts
                // registration in a fresh task with the existing back stack cleared.
                intent.addFlags(32768);
                intent.addFlags(268435456);
                // With a detached fragment the context is null and the safe call skips the launch.
                `$thisLambdaRef`.context?.startActivity(intent)
            }
        }
    }
}
