package jalterel.usecase

/**
 * The quick trade's order type: the exchange's own codes (Market 1, Limit 2), which the fee lookup
 * and the order request send as `type`.
 */
typealias OrderType = ralrevik.application.data.remote.apimanager.OrderType
