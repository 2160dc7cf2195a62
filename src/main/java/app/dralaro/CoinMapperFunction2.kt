/*
 * Builds a ZInstantCoinEntity by passing its arguments, in the same order, to
 * InstantCoinEntityFactory.coinMapper and returning that entity.
 */
package app.dralaro

import app.coin.InstantCoinEntityFactory
import app.coin.ZInstantCoinEntity

object CoinMapperFunction2 {
  /**
   * The arguments are passed by position, and many neighbours share a type (Long or Double).
   * Swapping two of them still compiles but silently puts values into the wrong fields, so the
   * order must match the factory.
   */
  fun coinMapper(
    reserved: Long,
    pairId: Long,
    tradePairName: String,
    tradeCurrency: String,
    quoteCurrency: String,
    currencyName: String,
    maximumTradeAmount: Long,
    minSellQuantity: Long,
    displayName: String,
    tradeVolume: Long,
    tradeCount: Long,
    buyPrice: Double,
    sellPrice: Double,
    highPrice: Double,
    lowPrice: Double,
    openPrice: Double,
    closeTime: Long,
    change: Double,
    changePercent: Double,
    volume: Double,
    volumeChange: Double,
    createdAt: Long,
    updatedAt: Long,
    weight: Double,
    score: Double,
  ): ZInstantCoinEntity = InstantCoinEntityFactory.coinMapper(
    pairId,
    tradePairName,
    tradeCurrency,
    quoteCurrency,
    currencyName,
    maximumTradeAmount,
    minSellQuantity,
    displayName,
    tradeVolume,
    tradeCount,
    buyPrice,
    sellPrice,
    highPrice,
    lowPrice,
    openPrice,
    closeTime,
    change,
    changePercent,
    volume,
    volumeChange,
    createdAt,
    updatedAt,
    weight,
    score,
  )
}
