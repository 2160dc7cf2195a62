package app.cyravio.listing

import app.core.NumberUtils
import app.future.PositionData
import app.taldera.navigation.TaldeRaAppState
import kotlinx.coroutines.flow.Flow
import app.core.ApiResult
import model.OrderDetail
import orderdetail.OrderDetailRepository

/*
 * What the listing's merged lambdas (ActionLambda, ActionLambda2) call under their own names.
 */

/** Opens the overview of pack [packId] (ActionLambda2 kind 1); nothing happens without a pack. */
fun TaldeRaAppState.navigateToOverview(packId: Long?, name: String) {
    if (packId != null) navigateToOverview(packId, name)
}

/** The position's pair code, as the close-position price lookup keys the price map. */
val PositionData.code: String get() = symbol

/** An amount entered, to the cent; nothing parsed reads as 0. */
fun NumberUtils.toAmount(value: Double?): Double = Math.round((value ?: 0.0) * 100.0) / 100.0

/** The order (pair detail) [id] of the futures order detail. */
fun OrderDetailRepository.getPairDetails(id: String): Flow<ApiResult<String, OrderDetail>> = getOrderDetail(id)
