/*
 * Each invoke of this callback calls popUp on the given app state.
 */
package app.taldera.navigation

class PopUpRef(private val appState: TaldeRaAppState) : Function0<Unit> {
    override fun invoke() {
        appState.popUp()
    }
}
