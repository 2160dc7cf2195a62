// Stand-in for the MoEngage in-app SDK's dismiss data (not served here).
package dismiss

/** Which campaign's view was dismissed, and why. */
data class DismissReason(val dismissedView: String, val reason: String)
