/*
 * Invoking this callback calls popUp on the given app state once.
 */
package app.taldera.navigation

class PopUpRefSecond(private val appState: TaldeRaAppState) : Function0<Unit> {
    override fun invoke() {
        appState.popUp()
    }
}
