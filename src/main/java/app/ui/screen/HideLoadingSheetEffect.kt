/*
 * Hides the loading sheet by setting the controller's loadingVisible flag to false.
 */
package app.ui.screen

suspend fun HideLoadingSheetEffect(controller: FWalletScreenState) {
    controller.loadingVisible.value = false
}
