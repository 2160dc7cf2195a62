package walletdetail

import androidx.lifecycle.ViewModel

/**
 * The wallet detail view model that the account Koin module (SetupLambda's kind 17) defines as a
 * factory; no screen in the build reads a member of it yet.
 */
class WalletDetailViewModel : ViewModel()
