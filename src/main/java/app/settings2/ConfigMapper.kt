/*
 * Builds a ConsentSettings from a RawConsentSettings by copying each field across, running numeric
 * and boolean fields through NullableUtils helpers and replacing a null colorScheme with an empty
 * string.
 */
package app.settings2

import app.consent.ConsentSettings
import dto.RawConsentSettings
import app.core.NullableUtils

object ConfigMapper {
    @JvmStatic
    fun mapConfig(src: RawConsentSettings): ConsentSettings {
        // Only lastTimeGetConfigSystemEpoch goes through the Long helper; every other numeric
        // field, including lastTimeUpdateData, goes through the Double helper, so these types must
        // match the ConsentSettings constructor.
        return ConsentSettings(
            colorCornerRadius     = NullableUtils.toDoubleOrZero(src.colorCornerRadius),
            colorBorderRadius     = NullableUtils.toDoubleOrZero(src.colorBorderRadius),
            colorScheme           = src.colorScheme ?: "",
            isDefaultTestData     = NullableUtils.toBooleanOrFalse(src.isDefaultTestData),
            lastTimeGetConfigSystemEpoch = NullableUtils.toLongOrZero(src.lastTimeGetConfigSystemEpoch),
            lastTimeUpdateData  = NullableUtils.toDoubleOrZero(src.lastTimeUpdateData),
            intervalGetData       = NullableUtils.toDoubleOrZero(src.intervalGetData),
            intervalUpdateData    = NullableUtils.toDoubleOrZero(src.intervalUpdateData),
            intervalUploadLog     = NullableUtils.toDoubleOrZero(src.intervalUploadLog),
            expireSaveData        = NullableUtils.toDoubleOrZero(src.expireSaveData),
            expireSavePreviousData = NullableUtils.toDoubleOrZero(src.expireSavePreviousData)
        )
    }
}
