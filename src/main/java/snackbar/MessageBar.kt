package snackbar

import ralrevik.application.data.remote.apimanager.ApiStatus

/** The kinds of message bar (snackbar) a screen shows; each maps to the snackbar style it is drawn in. */
object MessageBar {
    enum class Type(val style: ApiStatus.NotificationStyle) {
        ERROR(ApiStatus.NotificationStyle.ERROR),
        INFO(ApiStatus.NotificationStyle.INFO),
    }
}
