package ralrevik.application.data.remote.apimanager

/**
 * What the confirmation screen confirms (its "type" extra). App-internal; the stand-in server
 * must use the same codes if it ever receives one.
 */
enum class FromScreenType(val value: Int) {
    Transaction(1),
    DeactivateAccount(2),
    ExportData(3),
}
