package kyc

import app.account.AccountViewModelHolder
import kycflow.KycStartState

/** How KycMainActivity opened the flow: the account ([account]) and where to start ([startState]). */
class KycNavigationEvents(val account: AccountViewModelHolder, val startState: KycStartState)
