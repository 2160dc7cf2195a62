// Adapter: shrunk name of androidx.navigation's NavType companion (the argument types of a route).
package T2

import androidx.navigation.NavType

/** NavType's built-in argument types under their shrunk field names. */
object x_2 {
    /** NavType.LongType. */
    @JvmField
    val d: NavType<Long> = NavType.LongType

    /** NavType.BoolType. */
    @JvmField
    val h: NavType<Boolean> = NavType.BoolType

    /** NavType.StringType. */
    @JvmField
    val j: NavType<String?> = NavType.StringType
}
