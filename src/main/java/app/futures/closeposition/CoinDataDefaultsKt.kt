/*
 * Declares a shared default multiplier constant of zero.
 */
package app.futures.closeposition

public const val defaultMultiplier: Int = 0
