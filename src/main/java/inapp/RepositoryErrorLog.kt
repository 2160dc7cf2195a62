package inapp

/** The in-app meta sync's failure log line of [controller]. */
class RepositoryErrorLog(private val controller: InAppViewManager) : () -> String {
    override fun invoke(): String = "${controller.tag} syncMeta() : meta sync failed"
}
