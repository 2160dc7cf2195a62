package app.taldera.navigation

/**
 * The pack trade route as TaldeRaAppState names its arguments: a pack opened for a new user
 * ([fromNewUser]) opens on the buy side.
 */
internal fun TradeRoute.TradePackRoute.buildRoute(packId: Long, packName: String, fromNewUser: Boolean): String =
    buildRoute(packName = packName, id = packId, isBuy = fromNewUser)
