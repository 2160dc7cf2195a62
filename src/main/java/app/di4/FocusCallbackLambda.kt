/*
 * Bundles many small callbacks into one Function1 whose integer kind picks which body runs. Each
 * branch casts its argument to the type that kind expects, then either configures it (a Koin
 * module, a Ktor plugin config, a navigation builder, publish options) or turns it into a value.
 * The caller must pair each kind with the matching argument type, or the cast throws
 * ClassCastException. Configuration branches return Unit, the two parsing branches return a
 * FutureEvent or null, and a few return a transformed value.
 */
package app.di4

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.auth.ui.WalletViewModel
import app.callbacks.FutureEvent
import app.campaign.CampaignRepository
import app.connectivity.ConnectivityMonitor
import app.connectivity.ConnectivityMonitorImpl
import app.core.JsonSettings
import app.core.UserProvider
import app.core.logger
import app.futures.FuturesService
import app.futures.data.FuturesRepository
import app.futures.data.FuturesRepositoryImpl
import app.futures.ui.HelpViewModel
import app.modules.ModuleLambda
import app.network.JsonBuilderActions as ClientConfigLambda
import ke.MarginAlertData as MarginAlertPayload
import ke.OrderData as OrderCancelledPayload
import app.profile.ProfileViewModel
import app.profile.account.AccountViewModel
import app.profile.statement.SecurityViewModel
import app.referrer.InAppRefererProvider
import app.remote.RemoteSource
import app.repository.DataRepository
import app.repository.DataRepositoryImpl
import app.store.LocalStore
import app.tasks.PriceCallbackReset
import app.ui.actions.BeldeNorViewModel
import app.ui.screen2.Screen2ViewModel
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.serialization.kotlinx.KotlinxWebsocketSerializationConverter
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.named
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.material3.SheetValue

/** Several small lambdas in one class; [kind] selects which body runs. */
class FocusCallbackLambda(val kind: Int) : Function1<Any?, Any?> {
    /**
     * The return type differs by branch, so a caller must cast the result to what its kind
     * produces.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            // Gives the bean definition a fixed qualifier name; a lookup must use that same name.
            0 -> {
                (p as BeanDefinition<*>).named("Firebase")
                Unit
            }
            1 -> {
                p as Map<*, *>
                Unit
            }
            2 -> {
                (p as (String) -> Any?).invoke("InstantCoin")
                Unit
            }
            // Registers three singletons; bind also exposes DataRepositoryImpl as DataRepository,
            // so asking for the interface returns that same single instance.
            3 -> with(p as Module) {
                singleOf(::LocalStore)
                singleOf(::RemoteSource)
                singleOf(::DataRepositoryImpl) bind DataRepository::class
                Unit
            }
            4 -> {
                val json = p as String
                // Each call builds a fresh Json from JsonSettings. Text that does not fit the
                // payload shape raises SerializationException or IllegalArgumentException, which
                // is logged under "JsonParser" and turned into null instead of propagating.
                val payload = try {
                    Json(builderAction = JsonSettings).decodeFromString(MarginAlertPayload.serializer(), json)
                } catch (e: SerializationException) {
                    logger("JsonParser").e(e) { "Serialization error ${MarginAlertPayload::class.simpleName}" }
                    null
                } catch (e: IllegalArgumentException) {
                    logger("JsonParser").e(e) { "Invalid json unable to parse ${MarginAlertPayload::class.simpleName}" }
                    null
                }
                // Only a payload that decoded successfully becomes a MarginAlert event; on failure
                // the caller gets null.
                payload?.let { FutureEvent.MarginAlert(it) }
            }
            // Same decode-log-or-null flow as kind 4, but the result is wrapped as an
            // OrderCancelled event.
            5 -> {
                val json = p as String
                val payload = try {
                    Json(builderAction = JsonSettings).decodeFromString(OrderCancelledPayload.serializer(), json)
                } catch (e: SerializationException) {
                    logger("JsonParser").e(e) { "Serialization error ${OrderCancelledPayload::class.simpleName}" }
                    null
                } catch (e: IllegalArgumentException) {
                    logger("JsonParser").e(e) { "Invalid json unable to parse ${OrderCancelledPayload::class.simpleName}" }
                    null
                }
                payload?.let { FutureEvent.OrderCancelled(it) }
            }
            // Registers the futures service as a singleton, and the repository singleton under its
            // FuturesRepository interface.
            6 -> with(p as Module) {
                singleOf(::FuturesService)
                singleOf(::FuturesRepositoryImpl) bind FuturesRepository::class
                Unit
            }
            7 -> {
                (p as ContentNegotiation.Config).json(Json(builderAction = ClientConfigLambda(5)))
                Unit
            }
            8 -> with(p as WebSockets.Config) {
                // Uses the default Json instance, not the JsonSettings one used by the parsing
                // branches above.
                contentConverter = KotlinxWebsocketSerializationConverter(Json)
                // The interval is in milliseconds, so a ping is sent every five seconds.
                pingInterval = 5000L
            }
            9 -> with(p as Module) {
                singleOf(::ConnectivityMonitorImpl) bind ConnectivityMonitor::class
                Unit
            }
            // factoryOf creates a new instance on each request, unlike the singleOf registrations.
            // UserProvider is built by the definition in ModuleLambda(2).
            10 -> with(p as Module) {
                factoryOf(::Screen2ViewModel)
                factoryOf(::PriceCallbackReset)
                factoryOf(::InAppRefererProvider)
                factoryOf(::CampaignRepository)
                factoryOf(::HelpViewModel)
                factory<UserProvider>(definition = ModuleLambda(2))
                Unit
            }
            11 -> {
                (p as NavArgumentBuilder).type = T2.x_2.d
                Unit
            }
            // Integer division truncates toward zero: 7 gives 3 and -7 gives -3.
            12 -> (p as Int) / 2
            13 -> {
                (p as NavOptionsBuilder).launchSingleTop = true
                Unit
            }
            14 -> {
                (p as NavArgumentBuilder).type = T2.x_2.j
                Unit
            }
            15 -> {
                p as Boolean
                Unit
            }
            // Returns the argument unchanged, typed as Int.
            16 -> p as Int
            17 -> {
                p as SheetValue
                // Returns false whatever sheet value arrives.
                false
            }
            18 -> {
                (p as NavArgumentBuilder).type = T2.x_2.h
                Unit
            }
            // Registers five view models as factories, so each request gets a new instance.
            19 -> with(p as Module) {
                factoryOf(::SecurityViewModel)
                factoryOf(::AccountViewModel)
                factoryOf(::ProfileViewModel)
                factoryOf(::WalletViewModel)
                factoryOf(::BeldeNorViewModel)
                Unit
            }
            20 -> {
                (p as PopUpToBuilder).inclusive = true
                Unit
            }
            21 -> p as Int
            // Returns a new Modifier with 16dp of top padding added after the existing chain.
            22 -> (p as Modifier).padding(top = 16.dp)
            23 -> {
                p as Int
                Unit
            }
            24 -> {
                p as Boolean
                Unit
            }
            25 -> androidx.compose.foundation.layout.a_2.f(p as Modifier)
            26 -> {
                p as TextLayoutResult
                Unit
            }
            // Kinds 27 and 28 set identical options: nothing persisted or replayed, broadcast on.
            27 -> with(p as PublishOptions) {
                persist = false
                replay = false
                broadcast = true
            }
            28 -> with(p as PublishOptions) {
                persist = false
                replay = false
                broadcast = true
            }
            else -> with(p as PublishOptions) {
                persist = false
                replay = false
                broadcast = true
            }
        }
    }
}
