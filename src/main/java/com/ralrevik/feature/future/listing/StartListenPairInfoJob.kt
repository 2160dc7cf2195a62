/*
 * Switches the market and ticker stream to one pair. run unsubscribes the recorded tradePairId but
 * keeps it in place, waits 0.3 s, emits the subscribe, reconnects the public socket if the emit
 * failed, and only then records pairId. Trade updates for the new pair are dropped until that last
 * step.
 */
package com.ralrevik.feature.future.listing

import logging.AppLogger
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import logging.LogLevel
import streaming.SubscribeMarketAction

internal class StartListenPairInfoJob(
    private val vm: FPairVM,
    private val silent: Boolean,
    private val pairId: String
) {
    suspend fun run()  {
        // Passing false keeps tradePairId until it is replaced at the end of run.
        vm.stopLastPairInfo(false, silent)
        delay(0.3.seconds)
        val socket = vm.socket
        val socketLog = socket.logger
        if (socketLog.config.minLevel <= LogLevel.Debug) {
            socketLog.log(
                LogLevel.Debug,
                socketLog.tag,
                "Subscribe Market And Ticker : pairId : $pairId",
                null
            )
        }
        // The event could not be sent, so the public socket is reconnected
        if (!socket.emit(SubscribeMarketAction(pairId, 0))) {
            vm.reconnectPublicSocket()
        }
        AppLogger.log("startListenPairInfo : Pair Id - $pairId | Silent - $silent")
        vm.pairState.update { it.copy(tradePairId = pairId) }
    }
}
