package app.di2

import app.api.BeldeNorApi as FutureRepoImpl
import ui.callbacks.ApiClient

/**
 * Builds a FutureRepoImpl around an ApiClient resolved from the scope and parameters. The result
 * is cast, so any other type throws.
 */
class RepositoryDefinition : Function2<jl.b_2, gl.a_2, FutureRepoImpl> {
    override fun invoke(
        scope: jl.b_2,
        params: gl.a_2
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
