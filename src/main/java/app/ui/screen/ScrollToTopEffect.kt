/*
 * Jumps the controller's list to its first item at once, without animation.
 */
package app.ui.screen

suspend fun ScrollToTopEffect(controller: FWalletScreenState) {
    controller.listState.scrollToItem(0)
}
