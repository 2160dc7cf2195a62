/*
 * Passes trending-coin socket updates to the coin repository under their quote currency and
 * ignores every other response type.
 */
package app.jalterel.repo

import app.jalterel.socket.QtSocketResponse

class SubscribeSocketResponseLambda(private val value: QtSocketResponse, private val repo: QtRepoImpl) {
    fun run() {
        when (value) {
            is QtSocketResponse.TrendingCoins -> {
                repo.dralaRoRepository.updateCoins(value.quoteCurrency, value.coins)
            }

            else -> {}
        }
    }
}
