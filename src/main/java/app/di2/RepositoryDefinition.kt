/*
 * Builds a FutureRepoImpl from the ApiClient that the B.I_2.c call returns for this scope and
 * these parameters. The cast throws if that call returns anything other than an ApiClient.
 */
package app.di2

import app.api.BeldeNorApi as FutureRepoImpl
import ui.callbacks.ApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RepositoryDefinition : Function2<Scope, ParametersHolder, FutureRepoImpl> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): FutureRepoImpl = FutureRepoImpl(
        (B.I_2.c(
            scope,
            "\$this\$single",
            params,
            "it",
            ApiClient::class.java,
            null,
            null
        )) as ApiClient
    )
}
