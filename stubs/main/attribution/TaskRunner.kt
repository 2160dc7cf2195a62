// Stand-in for the Facebook SDK's task runner, under the app's renamed package (not served here): only the members
// the app calls; nothing leaves the machine.
package attribution

/** Holds the type of the SDK's deferred jobs; the app's dispatcher runs each [Task] it is given. */
object TaskRunner {
    fun interface Task {
        fun run()
    }
}
