/*
 * Packs many unrelated callback bodies into one function object. caseIndex is fixed at
 * construction and picks which body runs on each invoke, and the single Any? argument is cast to
 * the type that body expects, so a mismatched index and argument fails with ClassCastException at
 * run time. Case 0 fills a KoinModule with the four singleton definitions from AppModules, and
 * cases 1 and 2 turn a JSON payload into a FutureEvent or null. The remaining cases configure
 * builders, adjust numbers or Modifiers, or ignore their argument. Side-effect cases return Unit,
 * so callers cast the result themselves.
 */
package di.module

import amount.AmountState
import app.di4.AnalyticsEventBuilder
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavOptionsBuilder
import app.extra.api.ExtraApi as ApiService
import injection.KoinDsl as BindingFactory
import ui.callbacks.SocketBuilder
import common.EmptyList
import app.core.JsonSettings as JsonParser
import core.LoggerFactory
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition as DefinitionBinding
import org.koin.core.definition.Kind as DefinitionKind
import app.callbacks.FutureEvent
import injection.KoinDsl as ConditionActionHandler
import injection.KoinDsl as ConcatUtils
import injection.KoinModule
import androidx.compose.foundation.text.KeyboardActionScope
import json.JsonProvider
import kotlinx.serialization.json.JsonBuilder as JsonSettings
import logging.LogLevel
import app.extra.mapper.CoachMarksMapper
import app.extra.mapper.TradeFeeMapper
import app.onboarding.SheetDataType
import ke.BalanceUpdateData as BalanceUpdate
import ke.OrderData as OrderFailed
import injection.KoinDsl as ModuleRegistry
import app.extra.repository.ExtraRepoImpl
import app.extra.repository.ExtraRepository
import injection.KoinDsl as KoinRoot
import app.brivavio.nav.Route
import androidx.navigation.PopUpToBuilder as PopUpToOptions
import kotlinx.serialization.SerializationException
import app.ui.bottomsheet.SheetValue
import ralrevik.application.utils.Utils

/**
 * caseIndex never changes after construction, so one instance always runs the same branch, and any
 * value without a branch falls to else.
 */
class ModuleConfigurator(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Registers the API service, the repository and both mappers as singletons
                val module = p1 as KoinModule
                val apiServiceFactory = AppModules.AuthServiceDefinition()
                // All four beans sit under the root scope qualifier, with no named qualifier and
                // no extra types at creation.
                val rootQualifier = KoinRoot.rootQualifier
                val singleton = DefinitionKind.Singleton
                val apiServiceBean = BeanDefinition(
                    rootQualifier,
                    ApiService::class,
                    null,
                    apiServiceFactory,
                    singleton,
                    EmptyList
                )
                // declare adds the bean to the module, and the returned definition is what eager,
                // register and bind then act on.
                val apiServiceDefinition = ConcatUtils.declare(
                    apiServiceBean,
                    module
                )
                // Read once and reused for all four definitions; when true, each one is marked
                // eager so it is built as soon as the module loads instead of on first request.
                val createdAtStart = module.createdAtStart
                if(createdAtStart) module.eager(apiServiceDefinition)
                ModuleRegistry.register(DefinitionBinding(module, apiServiceDefinition), null)
                // This factory resolves ApiService, TradeFeeMapper and CoachMarksMapper, which is
                // why all three are registered in this same module.
                val repositoryFactory = AppModules.ProfileViewModelDefinition()
                val singletonKind = DefinitionKind.Singleton
                val repositoryBean = BeanDefinition(
                    rootQualifier,
                    ExtraRepoImpl::class,
                    null, 
                    repositoryFactory,
                    singletonKind,
                    EmptyList
                )
                val repositoryDefinition =  ConcatUtils.declare(
                    repositoryBean,
                    module
                )
                if(createdAtStart) module.eager(repositoryDefinition)
                // Unlike the other three, the repository definition is bound and then also tied to
                // ExtraRepository, so it can be requested by that type as well as by
                // ExtraRepoImpl.
                val repositoryBinding = BindingFactory.bind(
                    module,
                    repositoryDefinition,
                    null
                )
                ConditionActionHandler.bind(repositoryBinding, ExtraRepository::class)
                val tradeFeeMapperFactory = AppModules.NoArgServiceDefinition()
                val tradeFeeMapperBean = BeanDefinition(
                    rootQualifier,
                    TradeFeeMapper::class,
                    null,
                    tradeFeeMapperFactory,
                    singletonKind,
                    EmptyList
                )
                val tradeFeeMapperDefinition = ConcatUtils.declare(
                    tradeFeeMapperBean,
                    module
                )
                if(createdAtStart) module.eager(tradeFeeMapperDefinition)
                ModuleRegistry.register(DefinitionBinding(module, tradeFeeMapperDefinition), null)
                val coachMarksMapperFactory = AppModules.AnalyticsServiceDefinition()
                val coachMarksMapperBean = BeanDefinition(
                    rootQualifier,
                    CoachMarksMapper::class,
                    null,
                    coachMarksMapperFactory,
                    singletonKind,
                    EmptyList
                )
                val coachMarksMapperDefinition = ConcatUtils.declare(
                    coachMarksMapperBean,
                    module
                )
                if(createdAtStart) module.eager(coachMarksMapperDefinition)
                ModuleRegistry.register(DefinitionBinding(module, coachMarksMapperDefinition), null)
                return Unit
            }
            1 -> {
                // Parses the payload; on failure logs the error and yields null
                val text = p1 as String
                // SerializationException is a subclass of IllegalArgumentException, so it has to
                // be caught first to get its own message. The second clause then takes any other
                // IllegalArgumentException from decoding, and all other exceptions propagate.
                val balanceUpdate: BalanceUpdate? = try {
                    JsonProvider.get(JsonParser).decodeFromString(BalanceUpdate.serializer(), text)
                } catch (error: SerializationException) {
                    val logger = LoggerFactory.getLogger("JsonParser")
                    val message = "Serialization error ${BalanceUpdate::class.simpleName}"
                    // The message is written only when the logger's minimum level is Error or
                    // lower, but either way the result is null.
                    if (logger.config.minLevel <= LogLevel.Error) {
                        logger.log(LogLevel.Error, logger.tag, message, error)
                    }
                    null
                } catch (error: IllegalArgumentException) {
                    val logger = LoggerFactory.getLogger("JsonParser")
                    val message = "Invalid json unable to parse ${BalanceUpdate::class.simpleName}"
                    if (logger.config.minLevel <= LogLevel.Error) {
                        logger.log(LogLevel.Error, logger.tag, message, error)
                    }
                    null
                }
                // A null decode result means the payload was rejected, so the caller gets null
                // instead of an event.
                return if (balanceUpdate != null) FutureEvent.BalanceUpdate(balanceUpdate) else null
            }
            2 -> {
                // Parses the payload; on failure logs the error and yields null
                val text = p1 as String
                // Uses the same catch order and logging as case 1, with OrderFailed in the
                // messages.
                val orderFailed: OrderFailed? = try {
                    JsonProvider.get(JsonParser).decodeFromString(OrderFailed.serializer(), text)
                } catch (error: SerializationException) {
                    val logger = LoggerFactory.getLogger("JsonParser")
                    val message = "Serialization error ${OrderFailed::class.simpleName}"
                    if (logger.config.minLevel <= LogLevel.Error) {
                        logger.log(LogLevel.Error, logger.tag, message, error)
                    }
                    null
                } catch (error: IllegalArgumentException) {
                    val logger = LoggerFactory.getLogger("JsonParser")
                    val message = "Invalid json unable to parse ${OrderFailed::class.simpleName}"
                    if (logger.config.minLevel <= LogLevel.Error) {
                        logger.log(LogLevel.Error, logger.tag, message, error)
                    }
                    null
                }
                return if (orderFailed != null) FutureEvent.OrderFailed(orderFailed) else null
            }
            3 -> {
                val socket = p1 as SocketBuilder
                socket.disconnect()
                return Unit
            }
            4 -> {
                val settings = p1 as JsonSettings
                // Lenient mode accepts loosely formatted JSON, and unknown keys are skipped
                // instead of failing the decode.
                settings.isLenient = true
                settings.ignoreUnknownKeys = true
                return Unit
            }
            5 -> {
                val settings = p1 as JsonSettings
                settings.ignoreUnknownKeys = true
                // explicitNulls = false leaves null properties out when encoding and decodes
                // missing nullable fields as null.
                settings.explicitNulls = false
                settings.isLenient = true
                return Unit
            }
            6 -> {
                val options = p1 as NavOptionsBuilder
                // Single-top avoids stacking a second copy of the target destination, and
                // restoreState = false means no previously saved state for it is brought back.
                options.launchSingleTop = true
                options.restoreState = false
                return Unit
            }
            7 -> {
                val number = p1 as Int
                // Integer division truncates toward zero, so 7 gives 3, -7 gives -3 and 1 gives 0.
                return number / 2
            }
            8 -> {
                val number = p1 as Int
                // Int.MIN_VALUE has no positive counterpart, so negating it overflows back to
                // Int.MIN_VALUE.
                return -number
            }
            9 -> {
                val options = p1 as NavOptionsBuilder
                options.launchSingleTop = true
                return Unit
            }
            10 -> {
                val deepLink = p1 as NavDeepLinkDslBuilder
                val route = Route.BuySellRoute.instance
                // {coinPair} is a path argument, so a link such as trade/XYZ passes XYZ as
                // coinPair.
                deepLink.uriPattern = "trade/{coinPair}"
                return Unit
            }
            11 -> {
                val sheetDataType = p1 as SheetDataType
                // The sheet type is accepted and not used.
                return Unit
            }
            12 -> {
                val sheetValue = p1 as SheetValue
                // Returns false whatever sheet value is passed in.
                return false
            }
            13 -> {
                val number = p1 as Int
                // Returns the argument unchanged, as cases 14, 17 and 22 also do.
                return number
            }
            14 -> {
                val number = p1 as Int
                return number
            }
            15 -> {
                val popUpTo = p1 as PopUpToOptions
                // inclusive = true pops the popUpTo destination itself as well as the entries
                // above it.
                popUpTo.inclusive = true
                return Unit
            }
            16 -> {
                val text = p1 as String
                // The string is ignored, and cases 19, 20 and 25 likewise ignore their argument
                // and return Unit.
                return Unit
            }
            17 -> {
                val number = p1 as Int
                return number
            }
            18 -> {
                val modifier = p1 as Modifier
                val topPadding = 16.dp
                // Appends 16dp of top padding after whatever the incoming Modifier already holds.
                return modifier.padding(top = topPadding)
            }
            19 -> {
                val text = p1 as String
                return Unit
            }
            20 -> {
                val amountState = p1 as AmountState
                return Unit
            }
            21 -> {
                val modifier = p1 as Modifier
                return f_2.e(modifier)
            }
            22 -> {
                val number = p1 as Int
                return number 
            }
            23 -> {
                val modifier = p1 as Modifier
                return a_2.f(modifier)
            }
            24 -> {
                val modifier = p1 as Modifier
                return a_2.f(modifier)
            }
            25 -> {
                val scope = p1 as KeyboardActionScope
                return Unit
            }
            26 -> {
                val builder = p1 as AnalyticsEventBuilder
                // Each put pairs a value with a label, and the empty-string prefix turns a null
                // value into the text null. currentUser is called again for every field rather
                // than once.
                builder.put(
                    "" + Utils.currentUser().name, "Name"
                )
                // The plus sign is stripped from the E.164 number, so +441234567 becomes
                // 441234567, while a missing number becomes the text null.
                builder.put(
                    "" + Utils.currentUser().e164Format?.replace("+",""), "phone-number"
                )

                builder.put(
                    "" + Utils.currentUser().email, "Email"
                )
                builder.put(
                    "" + Utils.currentUser().country, "select-country"
                )

                builder.put(
                    "" + "Android" , "platform"
                )
                // Manufacturer and model are joined by a single space.
                builder.put(
                    "" + android.os.Build.MANUFACTURER + " " +  android.os.Build.MODEL, "device_identity"
                )
                return Unit
            }
            else -> {
                // Any caseIndex without its own branch, negative ones included, ends here:
                // tracking and syncing are turned off and the event is flagged as required.
                val builder = p1 as AnalyticsEventBuilder
                builder.apply {
                    shouldTrack = false
                    shouldSync = false
                }
                builder.isRequired = true
                return Unit
            }
        }
    }
}
