package app.core

/** The futures container's user settings (currency) under the name the lowered restart lambdas use. */
typealias UserConfig = core.CurrencyHolder
