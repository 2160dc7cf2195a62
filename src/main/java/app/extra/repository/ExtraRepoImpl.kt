/*
 * Turns ExtraApi calls into the app's result types: getTradeFee and isBraveWalletConnected return
 * flows that emit a failure carrying the API error message or a success with the mapped body,
 * while getCoachMarks is a suspend call returning a KmmResult. Coach marks are mapped into one
 * CoachMarks value and kept in the instance field, so only the first successful call reaches the
 * network.
 */
package app.extra.repository

import app.core.AppException
import app.core.KmmResult
import app.logging.Logger2
import app.core.OutcomeOf as Outcome
import app.core.Outcome.Failure
import app.core.Outcome.Success
import app.core.emitFailure
import app.core.emitSuccess
import app.core.orFalse
import app.core.ErrorMessages.orGenericError
import app.core.outcomeFlow
import app.extra.api.ExtraApi
import app.extra.mapper.CoachMarksMapper
import app.extra.mapper.TradeFeeMapper
import app.extra.model.CoachMarks
import app.extra.model.FeeData
import app.extra.api.ExtraApi.CallResult as ApiResult
import kotlinx.coroutines.flow.Flow

class ExtraRepoImpl(private val api: ExtraApi, private val tradeFeeMapper: TradeFeeMapper, private val coachMarksMapper: CoachMarksMapper) :
    ExtraRepository {

    private val log = Logger2.withTag("ExtraRepo")
    // Kept after the first successful fetch and served from then on
    private var coachMarks: CoachMarks? = null

    override fun getTradeFee(pair: String): Flow<Outcome<FeeData>> = outcomeFlow {
        when (val response = api.getTradeFee(pair)) {
            is ApiResult.Failure -> {
                emitFailure(response.error.message)
            }
            is ApiResult.Success -> {
                emitSuccess(
                    tradeFeeMapper.getTradeFee(response.data.body!!)
                )
            }
        }
    }

    /**
     * A success with no body emits false through orFalse.
     */
    override fun isBraveWalletConnected(): Flow<Outcome<Boolean>> = outcomeFlow {
        when (val response = api.isBraveWalletConnected()) {
            is ApiResult.Failure -> {
                emit(Failure(message = response.error.message))
            }

            is ApiResult.Success -> {
                emit(
                    Success(response.data.body.orFalse())
                )
            }
        }
    }

    override suspend fun getCoachMarks(): app.core.KmmResult<CoachMarks> {
        // Only successful fetches are stored, so after any failure the next call asks the API
        // again; the cache has no expiry.
        if (coachMarks != null) {
            log.d { "GetCoachMarks : Served from cache" }
            return KmmResult(Result.success(coachMarks!!))
        }

        log.d { "GetCoachMarks : Fetching data" }
        return when (val response = api.getCoachMarks()) {
            is ApiResult.Success -> {
                val data = response.data
                val body = data.body

                // An API success still fails here unless the code is 200 and a body is present, so
                // a 204 or a null body becomes a failure with data.error or the generic message.
                if (data.code == 200 && body != null) {
                    // Each missing list becomes an empty list, so a body with only external gives
                    // empty internal and buySell.
                    coachMarks = CoachMarks(
                        external = body.external.orEmpty().map(coachMarksMapper::toCoachMark),
                        internal = body.internal.orEmpty().map(coachMarksMapper::toCoachMark),
                        buySell = body.buySell.orEmpty().map(coachMarksMapper::toCoachMark)
                    )

                    log.d { "GetCoachMarks : Success" }
                    KmmResult(Result.success(coachMarks!!))
                } else {
                    log.d { "GetCoachMarks : Failed - $data" }
                    KmmResult(Result.failure(AppException(data.error.orGenericError())))
                }
            }

            is ApiResult.Failure -> {
                log.d { "GetCoachMarks : Failed - ${response.error}" }
                KmmResult(Result.failure(AppException(response.error.message)))
            }
        }
    }
}
