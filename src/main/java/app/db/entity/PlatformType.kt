/*
 * Defines two platform constants, each paired with a lowercase title string.
 */
package app.db.entity

enum class PlatformType(val title: String) {
    Android("android"),
    iOS("ios")
}
