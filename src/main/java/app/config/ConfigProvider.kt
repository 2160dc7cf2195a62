package app.config

import app.jalterel.repo.QtRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The app's quick-trade configuration: [appConfig] gives its master switch, on while at least one
 * loaded pair may be traded (the repository's check).
 */
class ConfigProvider(private val repository: QtRepository) {
    data class Switches(val masterSwitch: Boolean?)

    data class Config(val data: Switches?)

    val appConfig: Flow<Config?> = flow { emit(Config(Switches(repository.checkTradingAvailable()))) }
}
