// Stand-in for the MoEngage in-app SDK's container widget model (not served here).
package inapp

import styles.ContainerStyle

/** A container widget of a native campaign: its [id] in the campaign's layout and its [style]. */
data class InAppContainer(val id: Int, val style: ContainerStyle)
