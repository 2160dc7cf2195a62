package ralrevik.application.data.remote.apimanager

/**
 * Which empty view an order or history list shows. Carries no code; nothing of it goes to the
 * server.
 */
enum class EmptyStateType {
    NoVieW,
    NoEntriesFound,
    NoOrdersExchange,
    NoOrdersJalteRel,
    NoOrdersJalteRelAndExchange,
    NoTradesExecuted,
}

/** The same empty states under the names other list screens use. */
typealias EmptyViewType = EmptyStateType

/** The same empty states under the name the order list dispatcher uses. */
typealias SheetShowAction = EmptyStateType
