package actions

/**
 * A deferred step of a screen (a permission notice, a file chooser launch) that is handed to a
 * dialog or the main thread and run later: [perform] is the step; as a Runnable it runs it.
 */
abstract class ViewAction : Runnable {
    abstract fun perform()

    override fun run() = perform()
}
