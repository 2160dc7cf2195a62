package app.di2

import app.api.BeldeNorApi as FutureRepoImpl
import app.beldenor.BeldeNorRepoImpl
import co.touchlab.kermit.Logger as Logger2
import jl.a
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Despite the name, this builds a BeldeNorRepoImpl rather than a view model. Its FutureRepoImpl and
 * Logger2 are both resolved from the same scope and cast to their types.
 */
class ViewModelDefinition : Function2<Scope, ParametersHolder, BeldeNorRepoImpl> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): BeldeNorRepoImpl = BeldeNorRepoImpl(
        (B.I_2.c(
            scope,
            "\$this\$single",
            params,
            "it",
            FutureRepoImpl::class.java,
            null,
            null
        )) as FutureRepoImpl,
        (scope.a(
            null,
            Logger2::class,
            null
        )) as Logger2,
    )
}
