package ralrevik.application.utils

import com.google.gson.Gson

/** The app's shared Gson, which the models use to map loosely typed feed objects onto their classes. */
object FocusCallbackLambda {
    @JvmField
    val gson: Gson = Gson()
}
