package app.extra.mapper

import app.extra.api.ExtraApi
import app.extra.model.FeeData

/** Turns the server's trade fee reply into the fee rates the app shows (a missing rate is 0). */
class TradeFeeMapper {
    fun getTradeFee(dto: ExtraApi.TradeFeeDto): FeeData = FeeData(dto.makerFee ?: 0.0, dto.takerFee ?: 0.0)
}
