/*
 * Kinds of ledger entry, such as realized PnL, commissions and funding fees.
 */
package app.trading.enums

/**
 * Ledger entry type
 */
enum class LedgerEntryType {
    REALIZED_PNL,
    FEE_DISCOUNT,
    COMMISSION,
    GST_ON_COMMISSION,
    FUNDING_FEE,
    GST_ON_FUNDING_FEE,
}
