package wallet

import app.consent.ConsentSettings
import app.settings2.ConfigMapper
import dto.RawConsentSettings

/** The balances of a reply's data list, each mapped by [ConfigMapper.mapConfig], in order. */
fun ConfigMapper.map(list: List<*>): List<ConsentSettings> = list.map { mapConfig(it as RawConsentSettings) }
