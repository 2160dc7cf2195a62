package app.ui.screen2

import androidx.lifecycle.ViewModel

/** The view model that app.di4.FocusCallbackLambda's Koin module (kind 10) declares (no first-commit code calls a member). */
class Screen2ViewModel : ViewModel()
