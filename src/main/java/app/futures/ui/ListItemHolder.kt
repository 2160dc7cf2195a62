/*
 * Holds one shared spacer item, built once from SpacerContent.
 */
package app.futures.ui

object ListItemHolder {

     val spacerItem = Z.a_2(
        959021296,
        SpacerContent,
        false
    )
}
