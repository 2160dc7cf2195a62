package flags

/** Whether the OTP screen has come to the foreground since the app started (set on its resume). */
object ResumeFlags {
    @JvmField
    @Volatile
    var resumed: Boolean = false
}
