package presentation

import model.PackDto
import packs.PackCoin
import packs.PackItem

/** Turns the packs API's [PackDto] into the screens' [PackItem]. */
object PackMapper {
    fun toPackItem(dto: PackDto): PackItem = PackItem(
        id = dto.id,
        name = dto.name,
        description = dto.description,
        nav = dto.nav,
        returns = dto.returns,
        minAmount = dto.minAmount,
        coins = dto.coins.map { PackCoin(it.coin, it.weight) },
    )
}
