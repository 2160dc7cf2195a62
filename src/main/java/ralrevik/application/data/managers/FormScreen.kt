package ralrevik.application.data.managers

import android.app.Application
import com.clevertap.android.sdk.CleverTapAPI

/**
 * The holder of the app's CleverTap client (the analytics tracker's name for it): creating it with
 * the application sets [cleverTapApi] to the default CleverTap instance of that application.
 * The analytics tracker creates it once, when the application starts, and pushes its events and
 * the push token through [cleverTapApi].
 */
class FormScreen(app: Application) {

    init {
        cleverTapApi = CleverTapAPI.getDefaultInstance(app, null)
    }

    companion object {
        /** The CleverTap client; set when the first holder is created. */
        @JvmStatic
        lateinit var cleverTapApi: CleverTapAPI
            private set
    }
}
