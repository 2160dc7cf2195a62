package app.coreutils

import ralrevik.application.data.managers.CurrencyManager

/** The app's settings as the trade screens read them by default: the user's home [currency]. */
class AppConfigDefault(val currency: CurrencyManager.Currency = CurrencyManager.getInstance().defaultCurrency)
