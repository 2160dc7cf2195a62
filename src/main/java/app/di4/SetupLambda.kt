/*
 * Supplies the bodies of many one-argument callbacks behind a single Function1, with the integer
 * id choosing a branch. The branches cover Koin module and bean setup, mapping an SQL cursor row,
 * decoding socket JSON into FutureEvent values, HTTP timeout settings, and Compose and navigation
 * builder settings. Each branch first casts its argument to the type it expects, so a caller must
 * pass exactly that type for the id it was built with. Builder branches change the receiver they
 * are given and return Unit, while mapping branches return a value or null. Apart from the fixed
 * id, no state is kept between calls.
 */
package app.di4

import amount.AmountState
import androidx.compose.foundation.layout.f_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavDeepLinkDslBuilder as NavDeepLinkDSLBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import app.cash.sqldelight.db.SqlCursor
import app.future.buysell.FBuySellViewModel
import coin.CoinRepository
import com.ralrevik.feature.future.listing.FPairVM
import app.core.JsonSettings
import app.logging.Logger2.withTag as createLogger
import config.ConfigChange
import config.ConfigRepository
import app.onboarding.DashboardViewModel
import entity.CoinEntity
import entity.SettingEntity
import events.EventBus
import app.callbacks.FutureEvent
import feature.future.FutureMasterViewModel
import input.InputEvent
import instantcoin.InstantCoinSource
import io.ktor.client.plugins.HttpTimeout
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kyc.detail.KycDetailViewModel
import kyc.KycViewModel as KycScreenViewModel
import logging.LogLevel as LogSeverity
import marketdata.MarketDataCache
import ke.OrderData as NewOrderData
import ke.PositionData as UpdatePositionData
import networkmodule.MarketDefinitions
import networkmodule.PrivateSocketDefinitions
import networkmodule.PublicSocketDefinitions
import networkmodule.Visibility
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.named
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import orderdetail.OrderDetailViewModel
import pair.PairCoordinator
import parser.ParserService
import position.PositionViewModel
import preferences.PreferenceDataStore
import report.ReportExporter
import report.ReportFormatter
import report.ReportStore
import app.brivavio.nav.PairNavGraph as FutureRoutes
import services.AlertManager
import services.BadgeManager
import services.BannerManager
import services.CacheManager
import services.LocaleProvider
import services.LogWriter
import app.common.NetworkMonitor
import services.RetryPolicy
import services.SessionTracker
import services.SyncWorker
import services.ThemeProvider
import ui.callbacks.SocketBuilder
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.TabItem
import trading.BalanceRepo
import trading.BalanceSource
import trading.OrderRepository
import trading.OrderService
import trading.OrderSource
import trading.OrderStore
import trading.PositionRepository
import trading.PositionSource
import trading.TickerSource
import trading.TickerStream
import trading.WalletRepository
import trading.WalletSource
import feature.future.transactions.TransactionViewModel
import app.ui.screen.WalletViewModel
import walletdetail.WalletDetailViewModel
import walletinfo.WalletDetail

// Several small lambda bodies merged into one class; the id selects which one runs.
class SetupLambda(val id: Int) : Function1<Any?, Any?> {
  /**
   * An argument of the wrong type for the current id fails its cast with an exception and has no
   * effects.
   */
  override fun invoke(p1: Any?): Any? {
    when (id) {
      0 -> {
        p1 as BeanDefinition<*>
        // Puts the "Logger" qualifier on the bean, so code that injects it must request it by that
        // name.
        p1.named("Logger")
        return Unit
      }
      1 -> {
        val cursor = p1 as SqlCursor
        // Reads column 0 as text; the !! throws if that column holds SQL NULL.
        return cursor.getString(0)!!
      }
      2 -> {
        val emit = p1 as (String) -> Unit
        // Passes the fixed "InstantCoin" string to the callback it receives.
        emit("InstantCoin")
        return Unit
      }
      3 -> {
        p1 as ConfigChange
        return Unit
      }
      4 -> {
        p1 as Module
        // Registers singletons whose instances are created lazily on first lookup, one per Koin
        // container.
        p1.single<MarketDataCache>(definition = MarketDefinitions(0))
        p1.single<PreferenceDataStore>(definition = CoreDefinitions(2))
        p1.single<InstantCoinSource>(definition = ServiceDefinitions(1))
        // With bind, the single CoinEntity instance can be resolved both as CoinEntity and as
        // CoinRepository.
        p1.singleOf(::CoinEntity) bind CoinRepository::class
        p1.singleOf(::SettingEntity) bind ConfigRepository::class
        p1.singleOf(::ParserService)
        // Both SocketBuilder singletons have the same type, so only the Public and Private
        // qualifiers tell them apart, and consumers must ask for one by qualifier.
        p1.single<SocketBuilder>(named(Visibility.Public), definition = PublicSocketDefinitions(0))
        p1.single<SocketBuilder>(named(Visibility.Private), definition = PrivateSocketDefinitions(0))
        return Unit
      }
      5 -> {
        p1 as Module
        // Each constructor reference has its parameters resolved through Koin, so every parameter
        // type must be declared in some loaded module, or resolution fails at the first lookup.
        p1.singleOf(::ReportStore)
        p1.singleOf(::ReportExporter)
        p1.singleOf(::EventBus)
        p1.singleOf(::OrderSource) bind OrderService::class
        p1.singleOf(::TickerSource) bind TickerStream::class
        p1.singleOf(::PositionSource) bind PositionRepository::class
        p1.singleOf(::WalletSource) bind WalletRepository::class
        p1.singleOf(::OrderStore) bind OrderRepository::class
        p1.singleOf(::BalanceSource) bind BalanceRepo::class
        p1.singleOf(::AlertManager)
        p1.singleOf(::SyncWorker)
        p1.singleOf(::LogWriter)
        p1.singleOf(::RetryPolicy)
        p1.singleOf(::CacheManager)
        p1.singleOf(::NetworkMonitor)
        p1.singleOf(::SessionTracker)
        p1.singleOf(::ThemeProvider)
        p1.singleOf(::LocaleProvider)
        p1.singleOf(::BadgeManager)
        p1.singleOf(::BannerManager)
        p1.singleOf(::ReportFormatter)
        return Unit
      }
      6 -> {
        val s = p1 as String
        val parsed: NewOrderData? = try {
          // Builds a Json instance from JsonSettings on each call and decodes the whole string as
          // NewOrderData.
          Json(builderAction = JsonSettings).decodeFromString(NewOrderData.serializer(), s)
        } catch (e: SerializationException) {
          val logger = createLogger("JsonParser")
          val message = "Serialization error ${NewOrderData::class.simpleName}"
          // Logs only when the logger's minimum severity lets Error through. In both catches the
          // result is null, and no event is produced.
          if (logger.config.minSeverity <= LogSeverity.Error) {
            logger.log(LogSeverity.Error, logger.tag, message, e)
          }
          null
        } catch (e: IllegalArgumentException) {
          val logger = createLogger("JsonParser")
          val message = "Invalid json unable to parse ${NewOrderData::class.simpleName}"
          if (logger.config.minSeverity <= LogSeverity.Error) {
            logger.log(LogSeverity.Error, logger.tag, message, e)
          }
          null
        }
        // Only a successful decode yields a FutureEvent.NewOrder; malformed input returns null
        // instead of throwing.
        return if (parsed != null) FutureEvent.NewOrder(parsed) else null
      }
      7 -> {
        val s = p1 as String
        val parsed: UpdatePositionData? = try {
          // Same decode-and-log flow as the order branch, but for position updates, giving
          // FutureEvent.UpdatePosition or null.
          Json(builderAction = JsonSettings).decodeFromString(UpdatePositionData.serializer(), s)
        } catch (e: SerializationException) {
          val logger = createLogger("JsonParser")
          val message = "Serialization error ${UpdatePositionData::class.simpleName}"
          if (logger.config.minSeverity <= LogSeverity.Error) {
            logger.log(LogSeverity.Error, logger.tag, message, e)
          }
          null
        } catch (e: IllegalArgumentException) {
          val logger = createLogger("JsonParser")
          val message = "Invalid json unable to parse ${UpdatePositionData::class.simpleName}"
          if (logger.config.minSeverity <= LogSeverity.Error) {
            logger.log(LogSeverity.Error, logger.tag, message, e)
          }
          null
        }
        return if (parsed != null) FutureEvent.UpdatePosition(parsed) else null
      }
      8 -> {
        p1 as HttpTimeout.HttpTimeoutCapabilityConfiguration
        // 30000 ms is 30 seconds, and it applies to the whole request, the connection and the
        // socket inactivity limits alike.
        p1.requestTimeoutMillis = 30000L
        p1.connectTimeoutMillis = 30000L
        p1.socketTimeoutMillis = 30000L
        return Unit
      }
      9 -> {
        p1 as GraphicsLayerScope
        // The dp value becomes pixels through the layer's density; at density 2.0, for example,
        // 16.dp gives a 32 px shadow elevation.
        p1.shadowElevation = with(p1) { 16.dp.toPx() }
        return Unit
      }
      10 -> {
        p1 as NavArgumentBuilder
        // Declares the navigation argument as a string.
        p1.type = NavType.StringType
        return Unit
      }
      11 -> {
        p1 as String
        return Unit
      }
      12 -> {
        p1 as String
        return Unit
      }
      13 -> {
        p1 as Module
        // factoryOf creates a new instance on every lookup, unlike the singletons above, so these
        // objects are never shared between screens.
        p1.factoryOf(::PairCoordinator)
        p1.factoryOf(::FPairVM)
        p1.factoryOf(::FutureMasterViewModel)
        p1.factoryOf(::TransactionViewModel)
        p1.factoryOf(::FBuySellViewModel)
        p1.factoryOf(::WalletViewModel)
        p1.factoryOf(::OrderDetailViewModel)
        p1.factoryOf(::PositionViewModel)
        return Unit
      }
      14 -> {
        p1 as String
        return Unit
      }
      15 -> {
        p1 as NavOptionsBuilder
        // Reuses the destination if it is already on top rather than pushing a second copy.
        p1.launchSingleTop = true
        val route: String = FutureRoutes.BuySellRoute.route
        val builder = NavigationLambda(17)
        // Pops the back stack back to the BuySellRoute entry before navigating, with the pop
        // options set by the NavigationLambda(17) builder.
        p1.popUpTo(route, builder)
        return Unit
      }
      16 -> {
        p1 as NavDeepLinkDSLBuilder
        // Matches a deep link whose URI pattern is "wallet".
        p1.uriPattern = "wallet"
        return Unit
      }
      17 -> {
        p1 as Module
        p1.factoryOf(::DashboardViewModel)
        p1.factoryOf(::KycScreenViewModel)
        p1.factoryOf(::KycDetailViewModel)
        p1.factoryOf(::WalletDetailViewModel)
        p1.factoryOf(::WalletDetail)
        return Unit
      }
      18 -> {
        p1 as PopUpToBuilder
        // Inclusive also removes the target destination itself, not just the entries above it.
        p1.inclusive = true
        return Unit
      }
      19 -> {
        p1 as NavArgumentBuilder
        p1.type = NavType.StringType
        return Unit
      }
      20 -> {
        p1 as Modifier
        // Returns the Modifier produced by the call, not Unit.
        return f_2.g(p1)
      }
      21 -> {
        p1 as PublishOptions
        // Branches 21 and 22 apply identical settings.
        p1.sticky = false
        p1.retain = false
        p1.enabled = true
        return Unit
      }
      22 -> {
        p1 as PublishOptions
        p1.sticky = false
        p1.retain = false
        p1.enabled = true
        return Unit
      }
      23 -> {
        p1 as String
        return Unit
      }
      24 -> {
        // Nullable cast, so null is accepted here, whereas the String branches throw on null.
        p1 as String?
        return Unit
      }
      25 -> {
        p1 as AmountState
        return Unit
      }
      26 -> {
        p1 as Modifier
        return f_2.e(p1)
      }
      27 -> {
        // Casting to a non-null Boolean makes a null argument throw.
        p1 as Boolean
        return Unit
      }
      28 -> {
        p1 as TabItem
        // Maps a tab to its title.
        return p1.title
      }
      else -> {
        // Any id not matched above, negative or larger than 28, is handled as an InputEvent
        // callback.
        p1 as InputEvent
        return Unit
      }
    }
  }
}
