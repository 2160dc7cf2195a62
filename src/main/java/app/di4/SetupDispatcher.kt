package app.di4

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * A merged lambda: [kind] selects the body. The futures module's declarations (6: the tax node API
 * on the futures client, and its repository), and the nav argument builder of a pack trade route's
 * Long "id" (11). The argument is cast to the type its kind expects.
 */
class SetupDispatcher(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            6 -> with(p1 as org.koin.core.module.Module) {
                single(definition = app.di2.RepositoryDefinition())
                single(definition = app.di2.ViewModelDefinition())
            }
            11 -> (p1 as NavArgumentBuilder).type = NavType.LongType
            else -> throw IllegalArgumentException("SetupDispatcher has no case $kind")
        }
    }
}
