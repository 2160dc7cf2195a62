package actions

/**
 * A deferred step of a screen (a permission notice, a file chooser launch) that is handed to a
 * dialog or the main thread and run later: [perform] is the step; as a Runnable it runs it. A
 * subclass overrides one of the two (the Kotlin ones [perform], the Java ones [run]).
 */
abstract class ViewAction : Runnable {
    open fun perform() {
        run()
    }

    override fun run() {
        perform()
    }
}
