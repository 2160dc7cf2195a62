package ralrevik.application.ui.beldenor.models

/**
 * The tax node (BeldeNor) screen's texts as the Firebase database holds them (textMessages/taxnodes,
 * its first child): the [title], its description lines and the three steps of [stepList].
 */
data class BeldenorScreenOneDM(
    val title: String? = null,
    val desc: String? = null,
    val subDesc: String? = null,
    val stepList: List<Step>? = null,
) {
    /** One step: its title and description (the database's own field names). */
    data class Step(val step_title: String? = null, val step_desc: String? = null)
}
