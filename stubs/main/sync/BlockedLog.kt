// Stand-in for a MoEngage SDK log message, under the app's renamed package (not served here).
package sync

class BlockedLog(private val handler: SyncHandler) : () -> String {
    override fun invoke() = "${handler.tag} process() : SDK is blocked"
}
