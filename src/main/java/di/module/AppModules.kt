/*
 * Declares the dependency module that supplies the extra API service, its repository and two
 * mappers. Each nested factory class turns a resolving scope and caller parameters into one
 * instance. appModule is built by handing ModuleConfigurator case 0 to createModule, and that case
 * wraps each factory in a singleton definition. When the repository is created, its factory pulls
 * the API service and both mappers back out of the same scope, so case 0 registers all of them
 * together.
 */
package di.module

import app.extra.api.ExtraApi as ApiService
import ui.callbacks.ApiClient
import injection.KoinDsl as ScopeResolver
import injection.KoinModule
import app.extra.mapper.CoachMarksMapper
import app.extra.mapper.TradeFeeMapper
import moduledsl.ModuleFactory as ErrorLogger
import org.koin.core.parameter.ParametersHolder
import app.extra.repository.ExtraRepoImpl
import scope.DisposableSource

object AppModules {
    val appModule: KoinModule = ErrorLogger.createModule(ModuleConfigurator(0))
    class AuthServiceDefinition : (DisposableSource, ParametersHolder) -> ApiService {
        override operator fun invoke(
            scope: DisposableSource,
            jsonParametersHolder: ParametersHolder,
        ): ApiService {
            // Resolves ApiClient through ScopeResolver from the scope and the caller's parameters,
            // then casts the result, so any other type fails with ClassCastException.
            val apiClient = ScopeResolver.resolve(
                scope,
                "\$this\$single",
                jsonParametersHolder,
                "it",
               ApiClient::class.java,null,null) as ApiClient
            return ApiService(apiClient)
        }
    }
    class ProfileViewModelDefinition : (DisposableSource, ParametersHolder) -> ExtraRepoImpl {
        override operator fun invoke(
            scope: DisposableSource,
            jsonParametersHolder: ParametersHolder,
        ): ExtraRepoImpl {
            val apiService = ScopeResolver.resolve(
                scope,
                "\$this\$single",
                jsonParametersHolder,
                "it",
                ApiService::class.java,null,null)
            // Both mappers are fetched by class with no qualifier, and apiService is cast to
            // ApiService only at the constructor call.
            val tradeFeeMapper: TradeFeeMapper = scope.get(null,
                TradeFeeMapper::class,null)
            val coachMarksMapper: CoachMarksMapper = scope.get(null,
                CoachMarksMapper::class,null)
            return ExtraRepoImpl(apiService as ApiService, tradeFeeMapper, coachMarksMapper)
        }
    }
    class NoArgServiceDefinition : (DisposableSource, ParametersHolder) -> TradeFeeMapper {
        override operator fun invoke(
            scope: DisposableSource,
            jsonParametersHolder: ParametersHolder,
        ): TradeFeeMapper {
            // Scope and parameters are ignored because the mapper needs no dependencies, as with
            // CoachMarksMapper below.
            return  TradeFeeMapper()
        }
    }
    class AnalyticsServiceDefinition : (DisposableSource, ParametersHolder) -> CoachMarksMapper {
        override operator fun invoke(
            scope: DisposableSource,
            jsonParametersHolder: ParametersHolder,
        ): CoachMarksMapper {
            return CoachMarksMapper()
        }
    }
}
