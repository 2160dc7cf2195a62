package app.consent

/**
 * One wallet balance as the app uses it (wallet.WalletRepoImpl's balances), mapped from the server's
 * dto.RawConsentSettings by app.settings2.ConfigMapper.mapConfig. The fields keep the names the first
 * commit's mapper gives them; [colorScheme] is the balance's only text, its coin.
 */
data class ConsentSettings(
    val colorCornerRadius: Double,
    val colorBorderRadius: Double,
    val colorScheme: String,
    val isDefaultTestData: Boolean,
    val lastTimeGetConfigSystemEpoch: Long,
    val lastTimeUpdateData: Double,
    val intervalGetData: Double,
    val intervalUpdateData: Double,
    val intervalUploadLog: Double,
    val expireSaveData: Double,
    val expireSavePreviousData: Double,
) {
    /** The coin (currency code) this balance is in. */
    val coin: String get() = colorScheme
}
