// Stand-in for the MoEngage in-app SDK's trigger request data (not served here).
package trigger

data class PayloadRequestData(val eventName: String? = null)
