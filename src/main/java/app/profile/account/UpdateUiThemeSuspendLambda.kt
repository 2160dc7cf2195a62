/*
 * Saves the given theme's value under the theme preference key through the view model's settings
 * store, so it must run in a coroutine.
 */
package app.profile.account

import theme.UiTheme
import datastore.PreferenceKeys

class UpdateUiThemeSuspendLambda(
    private val viewModel: AccountViewModel,
    private val theme: UiTheme
)  {

    suspend operator fun invoke() {
        viewModel.settingsStore.save(
            PreferenceKeys.THEME, 
            theme.value
        )
    }
}
