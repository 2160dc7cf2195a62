/*
 * Single-value enum whose only constant, NAVIGATION, names the navigation kind.
 */
package app.landing

enum class NavigationKind { NAVIGATION }
