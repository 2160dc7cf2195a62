package app.inapp

/** Sets a rating action's actions to those of the stage that the rating picked. */
object RatingSync {
    fun update(stageActions: List<Any>, slotActions: MutableList<Any>) {
        slotActions.clear()
        slotActions.addAll(stageActions)
    }
}
