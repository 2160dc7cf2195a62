// Stand-in for the MoEngage SDK's in-app controller (not served here): the campaign it is set to show.
package inapp

/** The in-app controller; [config] names the campaign it expects, if any. */
class InAppController {
    val config = Config()

    /** [id]: the campaign id the controller expects next, null for any. */
    class Config {
        @Volatile
        var id: String? = null
    }

    /** Forgets the expected campaign. */
    fun reset() {
        config.id = null
    }

    companion object {
        @Volatile
        @JvmStatic
        var instance: InAppController? = null
    }
}
