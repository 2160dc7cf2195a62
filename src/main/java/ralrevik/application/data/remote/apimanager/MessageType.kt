package ralrevik.application.data.remote.apimanager

/**
 * The type of a MessageEvent on the app's event bus ([value] is MessageEvent.type). App-internal:
 * the stand-in server never sees these codes. Each value must stay unique.
 */
enum class MessageType(val value: Int) {
    TradePair(1),
    BalanceUpdate(2),
    MultipleCurrencyBalanceResponse(3),
    ReceiveAddressListResponse(4),
    WhiteListNotificationAlert(5),
    VerifyAccountCodeByRequestType(6),
    SmsVerificationCode(7),
    FileStatusUpdate(8),
    FiatCoinTrendingChange(9),
    EventForOrderCancel(10),
    EventForOrderCancelSuccess(11),
    EventToggleBottomNav(12),
    EventCallCountryAPISuccessFeature(13),
    InstantTradePair(14),
    InstantTradeSortUpdated(15),
    EventCallInstantTradePair(16),
    EventCallInstantTradePairSuccess(17),
    EventCallInstantTradeFavouritesSuccess(18),
    CoinListResponse(19),
}
