package app.core

import kotlin.text.t_2

/**
 * Closed set of per-environment endpoints and credentials. Each subclass is a data object, so each
 * environment has exactly one instance.
 */
sealed class EnvironmentConfig(
    val socketUrl: String,
    val websiteUrl: String,
    val futuresApiUrl: String,
    val futuresWsUrl: String,
    val futuresCronUrl: String,
    val futuresChartUrl: String,
    val isTestEnvironment: Boolean,
    val appKey: String,
    val appSecret: String
) {
    /**
     * Every environment gets the default TaldeRaConfig with both flags off. The subclasses have
     * no way to override it.
     */
    val taldeRaConfig: TaldeRaConfig = TaldeRaConfig()

    /**
     * Each field holds the result of t_2.N on its literal, computed once when the object is first
     * accessed. Debug and Uat share all futures endpoints and the key/secret pair, and differ only
     * in socket and website URLs.
     */
    data object DebugConfig : EnvironmentConfig(
        socketUrl = t_2.N("\"wss://dev-socket.feedtest.example/api/v0/websocket/public\""),
        websiteUrl = t_2.N("\"https://www.devweb.example/\""),
        futuresApiUrl = t_2.N("\"https://dev-futuresbe.testenv.example/\""),
        futuresWsUrl = t_2.N("\"wss://dev-futuresws.testenv.example/\""),
        futuresCronUrl = t_2.N("\"https://dev-futurescron.testenv.example/\""),
        futuresChartUrl = t_2.N("\"https://dev-futuresfe.testenv.example/futures/chart/\""),
        isTestEnvironment = true,
        appKey = t_2.N("\"APP_KEY_1\""),
        appSecret = t_2.N("\"APP_SECRET_1\"")
    ) {
        init {
            // Evaluated but not stored.
            t_2.N("\"APP_ID_1\"")
        }

        // Replaces the generated "DebugConfig" text, so renaming the object leaves printed output
        // unchanged.
        override fun toString(): String = "Debug"
    }

    data object UatConfig : EnvironmentConfig(
        socketUrl = t_2.N("\"wss://socketdev.feedtest.example/api/v0/websocket/public\""),
        websiteUrl = t_2.N("\"https://www.testenv.example/\""),
        futuresApiUrl = t_2.N("\"https://dev-futuresbe.testenv.example/\""),
        futuresWsUrl = t_2.N("\"wss://dev-futuresws.testenv.example/\""),
        futuresCronUrl = t_2.N("\"https://dev-futurescron.testenv.example/\""),
        futuresChartUrl = t_2.N("\"https://dev-futuresfe.testenv.example/futures/chart/\""),
        isTestEnvironment = true,
        appKey = t_2.N("\"APP_KEY_1\""),
        appSecret = t_2.N("\"APP_SECRET_1\"")
    ) {
        init {
            // Evaluated but not stored.
            t_2.N("\"APP_ID_1\"")
        }

        override fun toString(): String = "Uat"
    }

    /**
     * Staging uses the same key/secret pair as Production, not the pair used by Debug and Uat.
     */
    data object StagingConfig : EnvironmentConfig(
        socketUrl = t_2.N("\"wss://uat-socket.feedtest.example/api/v0/websocket/public\""),
        websiteUrl = t_2.N("\"https://www.qaweb.example/\""),
        futuresApiUrl = t_2.N("\"https://uat-futuresbe.testenv.example/\""),
        futuresWsUrl = t_2.N("\"wss://uat-futuresws.testenv.example/\""),
        futuresCronUrl = t_2.N("\"https://uat-futurescron.testenv.example/\""),
        futuresChartUrl = t_2.N("\"https://uat-futuresfe.testenv.example/futures/chart/\""),
        isTestEnvironment = true,
        appKey = t_2.N("\"APP_KEY_2\""),
        appSecret = t_2.N("\"APP_SECRET_2\"")
    ) {
        init {
            // Evaluated but not stored.
            t_2.N("\"APP_ID_2\"")
        }

        override fun toString(): String = "Staging"
    }

    /**
     * The only config that sets isTestEnvironment to false.
     */
    data object ProductionConfig : EnvironmentConfig(
        socketUrl = t_2.N("\"wss://socket.livefeed.example/api/v0/websocket/public\""),
        websiteUrl = t_2.N("\"https://www.livefeed.example/\""),
        futuresApiUrl = t_2.N("\"https://futuresbe.liveweb.example/\""),
        futuresWsUrl = t_2.N("\"wss://futuresws.liveweb.example/\""),
        futuresCronUrl = t_2.N("\"https://futurescron.liveweb.example/\""),
        futuresChartUrl = t_2.N("\"https://liveweb.example/futures/chart/\""),
        isTestEnvironment = false,
        appKey = t_2.N("\"APP_KEY_2\""),
        appSecret = t_2.N("\"APP_SECRET_2\"")
    ) {
        init {
            // Evaluated but not stored.
            t_2.N("\"APP_ID_3\"")
        }

        override fun toString(): String = "Production"
    }
}
