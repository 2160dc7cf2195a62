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
