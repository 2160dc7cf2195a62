// Stand-in for the MoEngage in-app SDK's container widget payload (not served here).
package inapp.model

/** A container of a native campaign as the campaign's payload describes it: its [id] and whether it is displayed ([display]). */
data class ContainerPayload(val id: Int, val display: Boolean)
