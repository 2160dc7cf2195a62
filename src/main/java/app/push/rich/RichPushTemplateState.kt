/*
 * Records which custom rich push templates exist; the defaults mean no custom layouts and a backup
 * template to render.
 */
package app.push.rich

data class RichPushTemplateState(
    val hasCustomCollapsedTemplate: Boolean = false,
    val hasCustomExpandedTemplate: Boolean = false,
    val shouldReRenderBackupTemplate: Boolean = true
)
