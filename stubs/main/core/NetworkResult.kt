// Stand-in for the MoEngage SDK's network result types (not served here).
package core

/** The result of a request: a success or a failure, each carrying its data. */
sealed class NetworkResult(open val data: Any)

class NetworkSuccess(override val data: Any) : NetworkResult(data)

class NetworkFailure(override val data: Any) : NetworkResult(data)
