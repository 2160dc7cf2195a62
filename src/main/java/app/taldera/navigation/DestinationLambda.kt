/*
 * Opens the detail screen for a clicked PackItem; any other argument throws ClassCastException.
 */
package app.taldera.navigation

import packs.PackItem

class DestinationLambda(
    private val cryptopackappstate: TaldeRaAppState
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val packItem = value as PackItem
        cryptopackappstate.navigateToDetail(packItem.id, packItem.name)
    }
}
