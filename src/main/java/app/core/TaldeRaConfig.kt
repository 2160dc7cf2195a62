/*
 * Immutable pair of boolean flags, both false unless passed explicitly.
 */
package app.core

data class TaldeRaConfig(
    val showInvestors: Boolean = false,
    val showGst: Boolean = false
)
