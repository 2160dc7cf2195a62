/*
 * A callback that calls popUp on its app state whenever invoked.
 */
package app.taldera.navigation

class PopUpRefFourth(private val appState: TaldeRaAppState) : Function0<Unit> {
    override fun invoke() {
        appState.popUp()
    }
}
