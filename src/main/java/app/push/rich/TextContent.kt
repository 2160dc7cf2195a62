/*
 * Holds a notification's title, message and summary as CharSequence so styled text fits; equality
 * uses each sequence's own equals.
 */
package app.push.rich

data class TextContent(
    val title: CharSequence,
    val message: CharSequence,
    val summary: CharSequence
)
