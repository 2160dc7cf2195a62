/*
 * Picks which sheet a switch change opens: the no-internet sheet whenever offline, otherwise
 * connect for on and disconnect for off.
 */
package app.ui.actions

class ToggleSheetAction(
    private val isInternetAvailable: Boolean,
    private val screenState: BeldeNorScreenState
) : (Boolean) -> Unit {

    override fun invoke(isOn: Boolean) {
        when {
            // Connectivity is fixed when this action is constructed.
            !isInternetAvailable -> {
                screenState.toggleNoInternetSheet(true)
            }

            isOn -> {
                screenState.toggleConnectSheet(true)
            }

            else -> {
                screenState.toggleDisconnectSheet(true)
            }
        }
    }
}
