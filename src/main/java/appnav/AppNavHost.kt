package appnav

import androidx.compose.runtime.Composer
import trade.ScreenParams

/** The app's navigation host: its destinations' contents. */
object AppNavHost {
    /** The home destination's content (a lowered composable lambda of the scope, the back stack entry, composer, changed bits). */
    class Content(private val params: ScreenParams, private val appState: AppState) : Function4<Any?, Any?, Any?, Any?, Any?> {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
            (params.home as Any as (AppState, Composer, Int) -> Unit).invoke(appState, composer as Composer, 0)
            return Unit
        }
    }
}
