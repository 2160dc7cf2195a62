// Stand-in for a MoEngage SDK log message, under the app's renamed package (not served here).
package sync

class BlankAppIdLog(private val handler: SyncHandler) : () -> String {
    override fun invoke() = "${handler.tag} process() : App id is blank, not processing"
}
