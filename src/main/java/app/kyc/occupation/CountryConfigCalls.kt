package app.kyc.occupation

import ralrevik.application.data.managers.CountryManager
import store.CountryConfigStore

/**
 * The KYC country picker reads CountryManager's store field, which stays null until the
 * configuration is first used: a null store reads the configuration in use.
 */
internal fun CountryConfigStore?.isPointsEnabled(): Boolean =
    (this ?: CountryManager.getInstance().getCountryConfigStore()).isPointsEnabled
