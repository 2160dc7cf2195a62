package ralrevik.application.data.models.firebase.settings

/** The app's remote settings, as it stores them in JSON under "prefSettingFirebase". */
class SettingsFirebase {
    /** Whether the HTTP client pins the server's certificate (PinnedTrustManager). */
    var sslSwitch: Boolean = false
}
