package app.account

import app.di.AccountDralaRoLog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The definitions of the account Koin module (see app.di.ModuleConfigurator kind 1): each factory
 * builds its bean from what the scope already holds.
 */
object AccountModule {
    /** AccountService on the registered API client and token store. */
    class AccountServiceFactory : (Scope, ParametersHolder) -> AccountService {
        override fun invoke(scope: Scope, params: ParametersHolder): AccountService =
            AccountService(scope.get(), scope.get())
    }

    /** The account log. */
    class DralaRoLogFactory : (Scope, ParametersHolder) -> AccountDralaRoLog {
        override fun invoke(scope: Scope, params: ParametersHolder): AccountDralaRoLog = AccountDralaRoLog()
    }
}
