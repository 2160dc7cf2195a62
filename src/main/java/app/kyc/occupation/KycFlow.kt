/*
 * Lists two flow kinds, KYC and TRADE_STATEMENT, carrying no data.
 */
package app.kyc.occupation

enum class KycFlow{
    KYC,
    TRADE_STATEMENT
}
