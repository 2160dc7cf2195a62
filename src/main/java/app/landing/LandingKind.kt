/*
 * Three landing kinds: a deep link, a rich landing or a screen name.
 */
package app.landing

enum class LandingKind { DEEP_LINK, RICH_LANDING, SCREEN_NAME }
