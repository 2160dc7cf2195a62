package app.taldera.navigation

/**
 * The pack trade route as TaldeRaAppState names its arguments: a pack opened for a new user
 * ([fromNewUser]) opens on the buy side.
 */
internal fun TradeRoute.TradePackRoute.buildRoute(packId: Long, packName: String, fromNewUser: Boolean): String =
    buildRoute(packName = packName, id = packId, isBuy = fromNewUser)

/** Goes back one destination of the packs graph (nothing happens on its first destination). */
fun TaldeRaAppState.popUp() {
    navController.popBackStack()
}

/** Opens the pack trade route for pack [id] as the actions that hold an optional id call it; without an id nothing opens. */
fun TaldeRaAppState.navigateToPack(id: Long?, name: String) {
    if (id != null) navigateToPack(id, name)
}
