/*
 * Hides the filters by setting the controller's filtersVisible flag to false.
 */
package app.ui.screen

suspend fun HideFiltersEffect(controller: FWalletScreenState) {
    controller.filtersVisible.value = false
}
