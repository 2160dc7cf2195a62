package position

import androidx.lifecycle.ViewModel

/**
 * The futures positions view model that the futures Koin module (SetupLambda's kind 13) defines
 * as a factory; no screen in the build reads a member of it yet.
 */
class PositionViewModel : ViewModel()
