package app.di3

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.account.AccountViewModelHolder
import app.common.AppSingleton
import app.common.NetworkMonitor
import app.core.EnvironmentConfig
import app.di4.AnalyticsConfig
import app.di4.AnalyticsEnvironment
import app.di4.AnalyticsTracker
import app.history.HistoryViewModel
import app.onboarding.DashboardViewModel
import app.profile.OrderViewModel
import app.profile.ProfileViewModel
import app.session.SessionViewModel
import app.transfer.PriceViewModel
import app.transfer.WithdrawViewModel
import app.ui.portfolio.SettingsViewModel
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.callbacks.ApiClient

/**
 * The app's Koin graph starts (KoinBootstrap, as the Application does) and every view model the
 * app module declares, with what their constructors need, resolves from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KoinStartTest {

    // Koin's global context outlives a test in this JVM: start each test from a stopped one.
    @Before
    fun clean() = stopKoin()

    @After
    fun stop() = stopKoin()

    @Test
    fun koinStartsAndResolvesTheAppsViewModels() {
        KoinBootstrap.start(ApplicationProvider.getApplicationContext())
        val koin = GlobalContext.get()

        assertNotNull(koin.get<SessionViewModel>())
        assertNotNull(koin.get<ProfileViewModel>())
        assertNotNull(koin.get<DashboardViewModel>())
        assertNotNull(koin.get<AccountViewModelHolder>())
        assertNotNull(koin.get<OrderViewModel>())
        assertNotNull(koin.get<WithdrawViewModel>())
        assertNotNull(koin.get<SettingsViewModel>())
        assertNotNull(koin.get<PriceViewModel>())
        assertNotNull(koin.get<HistoryViewModel>())

        // Singles are shared; the analytics module was built for production.
        assertSame(koin.get<AppSingleton>(), koin.get<AppSingleton>())
        assertSame(koin.get<AnalyticsTracker>(), koin.get<AnalyticsTracker>())
        assertEquals(AnalyticsEnvironment.Production, AnalyticsConfig.environment)
        assertNotNull(koin.get<NetworkMonitor>())
        // KoinBootstrap starts the production environment; the API client is built on it.
        assertSame(EnvironmentConfig.ProductionConfig, koin.get<EnvironmentConfig>())
        assertNotNull(koin.get<ApiClient>())

        // A guest has no verified account.
        assertFalse(koin.get<AccountViewModelHolder>().state.verified)
    }
}
