package app.di2

import app.api.BeldeNorApi as FutureRepoImpl
import app.beldenor.BeldeNorRepoImpl
import co.touchlab.kermit.Logger as Logger2
import jl.a

/**
 * Despite the name, this builds a BeldeNorRepoImpl rather than a view model. Its FutureRepoImpl and
 * Logger2 are both resolved from the same scope and cast to their types.
 */
class ViewModelDefinition : Function2<jl.b_2, gl.a_2, BeldeNorRepoImpl> {
    override fun invoke(
        scope: jl.b_2,
        params: gl.a_2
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
