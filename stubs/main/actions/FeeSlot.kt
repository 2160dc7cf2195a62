// Stand-in for the MoEngage in-app SDK's rating-change action (not served here).
package actions

/** The rating widget's action: the actions it runs, set from the stage of the rating given. */
class FeeSlot(val actions: MutableList<Any> = mutableListOf())
