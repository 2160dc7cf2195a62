// Adapter: shrunk names of androidx.activity's result contracts.
package e

/** Asks for one runtime permission (input: its name; output: whether it was granted). */
typealias d_2 = androidx.activity.result.contract.ActivityResultContracts.RequestPermission
