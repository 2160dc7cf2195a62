package ralrevik.application.data.models.firebase.settings

/** The earnings feature's settings, as the app stores them in JSON under "prefSettingEarning". */
class Earnings {
    /** Whether the account menu marks the earnings entry as new. */
    var isNew: Boolean? = null
}
