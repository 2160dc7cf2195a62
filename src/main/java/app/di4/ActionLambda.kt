package app.di4

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * A merged lambda: [kind] selects the body. The nav argument builders of two routes' Boolean
 * arguments (10 a pack trade's "isBuy", 18 the settings details page's "updateEmail", false when
 * the route leaves it out) and the params of the account menu's "TaxNodes" analytics event (19).
 * The argument is cast to the type its kind expects.
 */
class ActionLambda(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            10 -> (p1 as NavArgumentBuilder).type = NavType.BoolType
            18 -> with(p1 as NavArgumentBuilder) {
                type = NavType.BoolType
                defaultValue = false
            }
            19 -> {
                val builder = p1 as AnalyticsEventBuilder
                builder.addProperty("tax_nodes", "menu_item")
                builder.primaryTarget = true
                builder.secondaryTarget = false
            }
            else -> throw IllegalArgumentException("ActionLambda has no case $kind")
        }
    }
}
