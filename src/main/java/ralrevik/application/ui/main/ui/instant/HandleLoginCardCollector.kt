/*
 * Renders the fragment's login card from each KycUpdate a flow emits, picking title, subtitle,
 * button texts, click targets and visibility by KYC status. The fragment's handleLoginCard
 * collects the trade view model's login card state with this collector. Each emission rewrites the
 * same binding views in place, so every branch has to set the state it needs rather than rely on
 * earlier values. Branch order matters: the available Retry case is tested before the plain Retry
 * case, and a null kyc or any unmatched status hides the card.
 */
package ralrevik.application.ui.main.ui.instant

import android.view.View
import androidx.navigation.fragment.findNavController
import formatting.NumberFormatter
import kotlinx.coroutines.flow.FlowCollector
import logincard.KycUpdate
import status.BankStatus
import app.kyc.KycStatus
import ralrevik.application.R

/** Shows the login card content matching the user's KYC and bank state. */
internal class HandleLoginCardCollector(
    private val fragment: InstantHomeFragment
) : FlowCollector<KycUpdate> {

    override suspend fun emit(value: KycUpdate) {
        val content = fragment.binding.loginCard

        // The card is made visible first so that every matched branch shows it; only the fallback
        // branch hides it again.
        content.root.visibility = View.VISIBLE
        val kyc = value.kyc

        when {
            // Second failure: a KYC that is available and still in Retry. It is tested before the
            // plain Retry branch below, which would otherwise catch it too.
            kyc != null && kyc.isAvailable && kyc.status == KycStatus.Retry -> {
                content.title.text =
                    fragment.resources.getString(R.string.instant_digitized_second_failure_state_title)
                // The attempts count is shown reduced by one, so 3 attempts formats as 2.
                content.subtitle.text = fragment.resources.getString(
                    R.string.instant_digitized_second_failure_state_subtitle,
                    NumberFormatter.format(kyc.attempts - 1)
                )
                content.txtActionSignup.text =
                    fragment.resources.getString(R.string.digitized_resubmit_kyc_cta)
                // Listeners are reassigned on every emission, which replaces whatever an earlier
                // state set.
                content.txtActionSignup.setOnClickListener {
                    fragment.
                        findNavController()
                        .navigate(InstantHomeFragmentDirections.operationsToDigitized())
                }
                // Only the signup action stays here; the Pending branch may have made these views
                // visible on an earlier emission, so they are hidden explicitly.
                content.txtActionLogin.visibility = View.GONE
                content.txtSeparator.visibility = View.GONE
            }

            // Reached for Retry when kyc is not available; the safe call makes a null kyc fail
            // this check and the later status checks.
            kyc?.status == KycStatus.Retry -> {
                content.title.text =
                    fragment.resources.getString(R.string.instant_digitized_first_failure_state_title)
                content.subtitle.text = fragment.resources.getString(R.string.instant_digitized_first_failure_state_subtitle)
                content.txtActionSignup.text =
                    fragment.resources.getString(R.string.instant_digitized_first_failure_state_primary_cta)
                content.txtActionLogin.visibility = View.GONE
                content.txtSeparator.visibility = View.GONE
                content.txtActionSignup.setOnClickListener {
                    fragment.
                        findNavController()
                        .navigate(InstantHomeFragmentDirections.operationsToDigitized())
                }
            }

            // Pending shows both actions: signup goes to the digitized flow and login goes to
            // application home, with the login text chosen by bank status.
            kyc?.status == KycStatus.Pending -> {
                content.title.text = fragment.resources.getString(R.string.verification_pending)
                content.subtitle.text = fragment.resources.getString(R.string.verification_pending_instructions)
                content.txtActionSignup.text =
                    fragment.resources.getString(R.string.refresh_profile_btn_cta)
                content.txtActionLogin.setOnClickListener {
                    fragment.
                        findNavController()
                        .navigate(InstantHomeFragmentDirections.operationsToApplicationHome())
                }
                content.txtActionSignup.setOnClickListener {
                    fragment.
                        findNavController()
                        .navigate(InstantHomeFragmentDirections.operationsToDigitized())
                }

                // Reset to visible before the bank status check, because the Unlinked case or an
                // earlier state may have hidden them.
                content.txtActionLogin.visibility = View.VISIBLE
                content.txtSeparator.visibility = View.VISIBLE
                // Any bank status other than Unlinked or Pending falls through to the home banner
                // text.
                when (kyc?.bankStatus) {
                    BankStatus.Unlinked -> {
                        content.txtActionLogin.visibility = View.GONE
                        content.txtSeparator.visibility = View.GONE
                    }

                    BankStatus.Pending -> {
                        content.txtActionLogin.text =
                            fragment.resources.getString(R.string.instant_digitized_pending_state_primary_cta)
                    }

                    else -> {
                        content.txtActionLogin.text =
                            fragment.resources.getString(R.string.home_banner_card_primary_cta)
                    }
                }
            }

            // Onboarding state: the signup text depends on canResubmit, and a false or null value
            // keeps the onboarding text.
            kyc?.status == KycStatus.None -> {
                content.title.text =
                    fragment.resources.getString(R.string.instant_digitized_on_boarding_state_title)
                content.subtitle.text =
                    fragment.resources.getString(R.string.instant_digitized_on_boarding_state_subtitle)
                content.txtActionLogin.visibility = View.GONE
                content.txtSeparator.visibility = View.GONE

                if (kyc?.canResubmit == true) {
                    content.txtActionSignup.text =
                        fragment.resources.getString(R.string.resubmit_your_kyc)
                } else {
                    content.txtActionSignup.text =
                        fragment.resources.getString(R.string.instant_digitized_on_boarding_state_primary_cta)
                }

                content.txtActionSignup.setOnClickListener {
                    fragment.
                        findNavController()
                        .navigate(InstantHomeFragmentDirections.operationsToDigitized())
                }
            }

            else -> {
                // Covers a null kyc and any status other than Retry, Pending or None.
                content.root.visibility = View.GONE
            }
        }
    }
}
