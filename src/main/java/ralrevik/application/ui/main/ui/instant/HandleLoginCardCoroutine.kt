/*
 * Sets up the instant home login card. It first paints its three action texts with a two-color
 * gradient, then picks between a login/signup prompt and a KYC-driven card. That choice waits on
 * the view model's loginCheck and reads the selected tab. When eligible, fixed texts and
 * navigation to login or signup are set. Otherwise a verified account hides the card, and all
 * other cases hand the card to HandleLoginCardCollector.
 */
package ralrevik.application.ui.main.ui.instant

import verification.AccountVerification
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ralrevik.application.R
import ralrevik.application.utils.applyGradientText

/**
 * Fills the login card: login/signup actions for users who are not logged in,
 * otherwise the KYC state collected from the trade view model.
 */
internal suspend fun InstantHomeFragment.handleLoginCard() {
    binding.loginCard.apply {
        applyGradientText(
            txtActionSignup,
            lifecycleScope,
            ContextCompat.getColor(requireContext(), R.color.application_primary),
            ContextCompat.getColor(requireContext(), R.color.color_instant_begin)
        )
        applyGradientText(
            txtActionLogin,
            lifecycleScope,
            ContextCompat.getColor(requireContext(), R.color.application_primary),
            ContextCompat.getColor(requireContext(), R.color.color_instant_begin)
        )
        applyGradientText(
            txtSeparator,
            lifecycleScope,
            ContextCompat.getColor(requireContext(), R.color.application_primary),
            ContextCompat.getColor(requireContext(), R.color.color_instant_begin)
        )
    }

    // Suspends until loginCheck completes. Eligibility also needs a tab other than AllSelection,
    // so with All selected the KYC path runs instead.
    val isLegacyQuickFixEligible = viewModel.loginCheck.await()
            && viewModel.selectedTabValueLiveData.value != InstantHomeViewModel.TabSelection.AllSelection

    val content = binding.loginCard

    if (isLegacyQuickFixEligible) {
        content.title.text = resources.getString(R.string.label_access_wallet)
        content.txtActionLogin.text = resources.getString(R.string.action_login)
        content.txtActionSignup.text = resources.getString(R.string.action_signup)

        content.txtActionLogin.setOnClickListener {
            findNavController().navigate(InstantHomeFragmentDirections.operationsToInstantLogin())
        }

        content.txtActionSignup.setOnClickListener {
            findNavController().navigate(InstantHomeFragmentDirections.operationsToInstantSignup())
        }
    } else {
        // Returns before collecting, so a verified account never subscribes to the login card
        // state.
        if (AccountVerification.isVerified()) {
            content.root.visibility = View.GONE
            return
        }

        content.subtitle.visibility = View.VISIBLE
        content.icon.setImageResource(R.drawable.ralrevik_logo)

        // collect suspends for as long as the flow keeps emitting, so anything placed after this
        // call would not run until the flow completes.
        tradeViewModel.loginCardState.collect(HandleLoginCardCollector(this))
    }
}
