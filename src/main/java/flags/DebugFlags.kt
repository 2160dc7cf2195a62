package flags

/** Whether this is a debug run: the system property ralrevik.debug set to true. */
object DebugFlags {
    @JvmField
    val debug: Boolean = java.lang.Boolean.getBoolean("ralrevik.debug")

    /** A release run: not [debug]. */
    @JvmField
    val isRelease: Boolean = !debug
}
