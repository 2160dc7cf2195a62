/*
 * Packs many small callbacks into one (Any?) -> Any? class whose kind, fixed at construction,
 * picks which body runs on each call. Every branch first casts its argument to the type it
 * expects, so passing the wrong type throws ClassCastException. Some branches configure Koin
 * modules, bean definitions, Ktor WebSockets, navigation builders or analytics builders in place
 * and then return Unit. Others return a value, such as a parsed event or a reformatted string. Any
 * kind without its own branch falls through to the deposit analytics setup.
 */
package app.di

import androidx.compose.ui.Modifier
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.account.AccountModule
import app.account.AccountService
import app.callbacks.FutureEvent
import app.common.NetworkMonitor
import app.di4.AnalyticsEventBuilder
import app.json.JsonLoggers
import app.core.JsonSettings as JsonParserConfig
import app.network.JsonBuilderActions
import app.onboarding.SheetDataType
import app.wallet.WalletModule
import app.wallet.WalletService
import ke.TradeData as ApiClient
import ke.OrderData as JsonDto
import app.wallet.network.NetworkApi
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.serialization.kotlinx.KotlinxWebsocketSerializationConverter
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.bind
import wallet.WalletRepo
import wallet.WalletRepoImpl

/**
 * Holds several small lambda bodies; [kind] selects which one runs.
 */
internal class ModuleConfigurator(private val kind: Int) : (Any?) -> Any?  {

    /**
     * Branches that do not return early fall through to the final return of Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {

            0 -> {
                p1 as BeanDefinition<*>
                // Appending NetworkMonitor to secondaryTypes lets Koin also resolve this
                // definition when NetworkMonitor is requested.
                p1.secondaryTypes = p1.secondaryTypes + NetworkMonitor::class
            }

            1 -> {
                p1 as Module
                p1.single<AccountService>(definition = AccountModule.AccountServiceFactory()).onOptions(null)
                p1.single<AccountDralaRoLog>(definition = AccountModule.DralaRoLogFactory()).onOptions(null)
            }

            2 -> {
                p1 as String
                // A new Json instance is built on every call. Only SerializationException and
                // IllegalArgumentException are caught; each is logged under the JsonParser tag and
                // turned into null.
                val d = try {
                    Json(builderAction = JsonParserConfig).decodeFromString(JsonDto.serializer(), p1)
                } catch (e: SerializationException) {
                    JsonLoggers.forTag("JsonParser")
                        .e("Serialization error ${JsonDto::class.simpleName}", e)
                    null
                } catch (e: IllegalArgumentException) {
                    JsonLoggers.forTag("JsonParser")
                        .e("Invalid json unable to parse ${JsonDto::class.simpleName}", e)
                    null
                }
                // Malformed input therefore yields null rather than an OrderPartiallyFilled event,
                // so callers must handle a null result.
                return d?.let { FutureEvent.OrderPartiallyFilled(it) }
            }

            // Follows the same parse-or-null path as kind 2, but decodes the trade data and wraps
            // it in NewTrade.
            3 -> {
                p1 as String
                val d = try {
                    Json(builderAction = JsonParserConfig).decodeFromString(ApiClient.serializer(), p1)
                } catch (e: SerializationException) {
                    JsonLoggers.forTag("JsonParser")
                        .e("Serialization error ${ApiClient::class.simpleName}", e)
                    null
                } catch (e: IllegalArgumentException) {
                    JsonLoggers.forTag("JsonParser")
                        .e("Invalid json unable to parse ${ApiClient::class.simpleName}", e)
                    null
                }
                return d?.let { FutureEvent.NewTrade(it) }
            }

            4 -> {
                p1 as WebSockets.Config
                // Frames are converted with kotlinx serialization, using the JSON settings from
                // JsonBuilderActions(4).
                p1.contentConverter = KotlinxWebsocketSerializationConverter(Json(builderAction = JsonBuilderActions(4)))
                // Ktor reads this Long as milliseconds, so a ping goes out every 30 seconds.
                p1.pingInterval = 30000L
            }

            5 -> {
                p1 as Module
                p1.single<WalletService>(definition = WalletModule.WalletServiceFactory()).onOptions(null)
                p1.single<NetworkApi>(definition = WalletModule.NetworkApiFactory()).onOptions(null)
                // bind also exposes the WalletRepoImpl singleton under WalletRepo, so both types
                // resolve to the same instance.
                p1.single<WalletRepoImpl>(definition = WalletModule.WalletRepoFactory()).onOptions(null) bind WalletRepo::class
            }

            // This branch and the other cast-only branches just check the argument's type and
            // return Unit.
            6 -> {
                p1 as NavOptionsBuilder
            }

            7 -> {
                p1 as NavArgumentBuilder
                p1.type = T2.x_2.d
            }

            // Lowercases everything, then uppercases the first character: "hELLO wORLD" becomes
            // "Hello world", and an empty string stays empty.
            8 -> return (p1 as String).lowercase().replaceFirstChar { it.uppercase() }

            9 -> {
                p1 as Float
            }

            10 -> {
                p1 as String
            }

            11 -> {
                p1 as PopUpToBuilder
                // inclusive makes popUpTo remove the target destination too, not only the ones
                // above it.
                p1.inclusive = true
            }

            12 -> {
                p1 as NavArgumentBuilder
                p1.type = T2.x_2.j
            }

            13 -> {
                p1 as SheetDataType
            }

            14 -> {
                p1 as Boolean
            }

            // Returns the argument unchanged, typed as Int; kind 22 does the same.
            15 -> return p1 as Int

            16 -> {
                // Turns off the primary and secondary flags and turns on the tertiary one; kind 25
                // repeats this exactly.
                p1 as AnalyticsEventBuilder
                p1.primaryEnabled = false
                p1.secondaryEnabled = false
                p1.tertiaryEnabled = true
            }

            17 -> {
                p1 as Boolean
            }

            18 -> {
                // This is a nullable cast, so null passes here while any non-String argument
                // throws.
                p1 as String?
            }

            19 -> {
                p1 as Int
            }

            20 -> {
                p1 as List<*>
            }

            21 -> return androidx.compose.foundation.layout.a_2.b(p1 as Modifier, 1.3333334f)
            22 -> return p1 as Int

            23 -> return androidx.compose.foundation.layout.a_2.f(p1 as Modifier)

            24 -> return androidx.compose.foundation.layout.e_2.f(4, p1 as Modifier)

            25 -> {
                p1 as AnalyticsEventBuilder
                p1.primaryEnabled = false
                p1.secondaryEnabled = false
                p1.tertiaryEnabled = true
            }

            else -> {
                // Reached for any kind outside 0 to 25, including negatives. It adds the
                // deposit/menu_item attribute and enables only the primary flag.
                p1 as AnalyticsEventBuilder
                p1.addAttribute("deposit", "menu_item")
                p1.primaryEnabled = true
                p1.secondaryEnabled = false
            }

        }
        return Unit
    }

}
