// Stand-in for the MoEngage SDK's push token model (not served here).
package model

/** The push token and the service it came from. */
data class AccountViewModel(val service: String, val token: String)
