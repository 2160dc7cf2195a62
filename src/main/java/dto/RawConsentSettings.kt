package dto

import kotlinx.serialization.Serializable

/**
 * One wallet balance as the server sends it (GET api/v1/wallet/balances), every field optional;
 * app.settings2.ConfigMapper.mapConfig turns it into app.consent.ConsentSettings.
 */
@Serializable
data class RawConsentSettings(
    val colorCornerRadius: Double? = null,
    val colorBorderRadius: Double? = null,
    val colorScheme: String? = null,
    val isDefaultTestData: Boolean? = null,
    val lastTimeGetConfigSystemEpoch: Long? = null,
    val lastTimeUpdateData: Double? = null,
    val intervalGetData: Double? = null,
    val intervalUpdateData: Double? = null,
    val intervalUploadLog: Double? = null,
    val expireSaveData: Double? = null,
    val expireSavePreviousData: Double? = null,
)
