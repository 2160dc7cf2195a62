package dbdriver

import android.content.Context

/** Where the app's SQLDelight database is opened from: the [context] its file belongs to. */
class DatabaseDriverFactory(val context: Context)
