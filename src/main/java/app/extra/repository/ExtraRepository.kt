/*
 * Contract for trade fee and wallet-connection flows plus a suspend coach-marks fetch returning
 * KmmResult.
 */
package app.extra.repository

import app.core.OutcomeOf as Outcome
import app.extra.model.CoachMarks
import app.extra.model.FeeData
import kotlinx.coroutines.flow.Flow

interface ExtraRepository {
    fun getTradeFee(pair: String): Flow<Outcome<FeeData>>
    
    fun isBraveWalletConnected(): Flow<Outcome<Boolean>>

    suspend fun getCoachMarks(): app.core.KmmResult<CoachMarks>
}
