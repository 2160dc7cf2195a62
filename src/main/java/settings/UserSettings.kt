package settings

import java.util.Locale

/** The user's display settings the forms read: the [locale] numbers are written and typed in. */
data class UserSettings(val locale: Locale)
