/*
 * Builds a ListingViewModel when invoked with a scope and its parameter holder. The repository
 * comes from a checked lookup that also receives the parameter holder. The buy/sell use case is
 * then resolved from the same scope by class alone, and both go to the view model constructor.
 */
package app.wallet.di2

import app.listing.ListingViewModel
import app.jalterel.repo.QtRepository
import jalterel.usecase.QtBuySellUseCaseImpl as QtBuySellUseCase
import resolution.ScopeLookup
import scope.DisposableSource
import org.koin.core.parameter.ParametersHolder

/**
 * View model definition that builds [ListingViewModel] from dependencies resolved in the scope.
 */
class PaymentViewModelInitializer :
    Function2<
        DisposableSource,
        ParametersHolder,
        ListingViewModel,
        > {
    /**
     * The repository is resolved first and the use case only inside let, so a failed lookup or
     * cast of the repository throws before the second resolve runs.
     */
    override fun invoke(
        p1: DisposableSource,
        p2: ParametersHolder,
    ): ListingViewModel = (
        ScopeLookup.resolveChecked(
            p1,
            "\$this\$viewModel",
            p2,
            "it",
            QtRepository::class.java,
            null,
            null,
        ) as QtRepository
        )
        .let { repository ->
            val useCase =
                p1.resolve(null, QtBuySellUseCase::class, null) as QtBuySellUseCase
            ListingViewModel(repository, useCase)
        }
}
