/*
 * Bundles a statement request's from and to dates with a list of statement type codes.
 */
package ralrevik.application.data.remote.apimanager.responses

data class RequestStatment(
    val fromDate : String,
    val statementTypes: List<Int>,
    val toDate: String
)
