package config

import ralrevik.application.data.models.country.CountryConfigResponse

/**
 * The KYC configuration that the KYC detail screen shows beside the user's KYC: the configuration
 * of the user's country as the server last sent it (its settings and the KYC declaration's
 * occupation and fund-source lists), which [CountryConfiguration] keeps.
 */
typealias KycConfig = CountryConfigResponse
