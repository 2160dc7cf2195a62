/*
 * Defines four fixed server setups as singleton objects of a sealed class, and each passes its
 * URLs, test flag and key/secret pair to one shared constructor. The base constructor stores every
 * URL after passing it through ServerSetting.rebase and gives every config the default
 * TaldeRaConfig. It leaves clientId empty. Each object's init block then assigns that object's own
 * client id, which only the class and its subclasses are allowed to set.
 */
package app.core


/**
 * isTestEnvironment, appKey and appSecret become properties exactly as passed. The six URL
 * parameters are plain constructor parameters used only to compute the same-named properties
 * below, so the value as given is not kept on the object and only the rebased one can be read.
 */
sealed class EnvironmentConfig(
    socketUrl: String,
    websiteUrl: String,
    futuresApiUrl: String,
    futuresWsUrl: String,
    futuresCronUrl: String,
    futuresChartUrl: String,
    val isTestEnvironment: Boolean,
    val appKey: String,
    val appSecret: String
) {
    // Each server URL goes through ServerSetting, read at start: with the `ralrevik.server`
    // setting (the stand-in in stubs/server) every one points there instead of the hosts below.
    val socketUrl: String = ServerSetting.rebase(socketUrl)
    val websiteUrl: String = ServerSetting.rebase(websiteUrl)
    val futuresApiUrl: String = ServerSetting.rebase(futuresApiUrl)
    val futuresWsUrl: String = ServerSetting.rebase(futuresWsUrl)
    val futuresCronUrl: String = ServerSetting.rebase(futuresCronUrl)
    val futuresChartUrl: String = ServerSetting.rebase(futuresChartUrl)

    /**
     * Every environment gets the default TaldeRaConfig with both flags off. The subclasses have
     * no way to override it.
     */
    val taldeRaConfig: TaldeRaConfig = TaldeRaConfig()

    /** The environment's app id, set by each config's init; app.wallet.network.ClientIdHeaders sends it. */
    var clientId: String = ""
        /**
         * The base constructor runs before any subclass init block. Code that reads clientId while
         * EnvironmentConfig itself is still initializing therefore sees the empty initial value,
         * not the environment's id.
         */
        protected set

    /**
     * Each field holds its literal with the surrounding quotes removed, computed once when the object is first
     * accessed. Debug and Uat share all futures endpoints and the key/secret pair, and differ only
     * in socket and website URLs.
     */
    data object DebugConfig : EnvironmentConfig(
        socketUrl = "\"wss://dev-socket.feedtest.example/api/v0/websocket/public\"".removeSurrounding("\""),
        websiteUrl = "\"https://www.devweb.example/\"".removeSurrounding("\""),
        futuresApiUrl = "\"https://dev-futuresbe.testenv.example/\"".removeSurrounding("\""),
        futuresWsUrl = "\"wss://dev-futuresws.testenv.example/\"".removeSurrounding("\""),
        futuresCronUrl = "\"https://dev-futurescron.testenv.example/\"".removeSurrounding("\""),
        futuresChartUrl = "\"https://dev-futuresfe.testenv.example/futures/chart/\"".removeSurrounding("\""),
        isTestEnvironment = true,
        appKey = "\"APP_KEY_1\"".removeSurrounding("\""),
        appSecret = "\"APP_SECRET_1\"".removeSurrounding("\"")
    ) {
        /**
         * Runs after the base constructor has set every URL property, and replaces the empty
         * clientId.
         */
        init {
            clientId = "\"APP_ID_1\"".removeSurrounding("\"")
        }

        /**
         * Replaces the data object's generated name with a short label, so string output shows
         * Debug rather than DebugConfig.
         */
        override fun toString(): String = "Debug"
    }

    /**
     * Also assigns the same client id as DebugConfig, so the two differ in their socket and
     * website URLs and their toString label.
     */
    data object UatConfig : EnvironmentConfig(
        socketUrl = "\"wss://socketdev.feedtest.example/api/v0/websocket/public\"".removeSurrounding("\""),
        websiteUrl = "\"https://www.testenv.example/\"".removeSurrounding("\""),
        futuresApiUrl = "\"https://dev-futuresbe.testenv.example/\"".removeSurrounding("\""),
        futuresWsUrl = "\"wss://dev-futuresws.testenv.example/\"".removeSurrounding("\""),
        futuresCronUrl = "\"https://dev-futurescron.testenv.example/\"".removeSurrounding("\""),
        futuresChartUrl = "\"https://dev-futuresfe.testenv.example/futures/chart/\"".removeSurrounding("\""),
        isTestEnvironment = true,
        appKey = "\"APP_KEY_1\"".removeSurrounding("\""),
        appSecret = "\"APP_SECRET_1\"".removeSurrounding("\"")
    ) {
        init {
            clientId = "\"APP_ID_1\"".removeSurrounding("\"")
        }

        override fun toString(): String = "Uat"
    }

    /**
     * First config to use the second key/secret pair and the uat-prefixed futures hosts, while
     * still flagged as a test environment.
     */
    data object StagingConfig : EnvironmentConfig(
        socketUrl = "\"wss://uat-socket.feedtest.example/api/v0/websocket/public\"".removeSurrounding("\""),
        websiteUrl = "\"https://www.qaweb.example/\"".removeSurrounding("\""),
        futuresApiUrl = "\"https://uat-futuresbe.testenv.example/\"".removeSurrounding("\""),
        futuresWsUrl = "\"wss://uat-futuresws.testenv.example/\"".removeSurrounding("\""),
        futuresCronUrl = "\"https://uat-futurescron.testenv.example/\"".removeSurrounding("\""),
        futuresChartUrl = "\"https://uat-futuresfe.testenv.example/futures/chart/\"".removeSurrounding("\""),
        isTestEnvironment = true,
        appKey = "\"APP_KEY_2\"".removeSurrounding("\""),
        appSecret = "\"APP_SECRET_2\"".removeSurrounding("\"")
    ) {
        /**
         * This client id is set by no other config.
         */
        init {
            clientId = "\"APP_ID_2\"".removeSurrounding("\"")
        }

        override fun toString(): String = "Staging"
    }

    /**
     * The only config with isTestEnvironment false. It reuses Staging's key/secret pair but sets a
     * different client id in its init.
     */
    data object ProductionConfig : EnvironmentConfig(
        socketUrl = "\"wss://socket.livefeed.example/api/v0/websocket/public\"".removeSurrounding("\""),
        websiteUrl = "\"https://www.livefeed.example/\"".removeSurrounding("\""),
        futuresApiUrl = "\"https://futuresbe.liveweb.example/\"".removeSurrounding("\""),
        futuresWsUrl = "\"wss://futuresws.liveweb.example/\"".removeSurrounding("\""),
        futuresCronUrl = "\"https://futurescron.liveweb.example/\"".removeSurrounding("\""),
        futuresChartUrl = "\"https://liveweb.example/futures/chart/\"".removeSurrounding("\""),
        isTestEnvironment = false,
        appKey = "\"APP_KEY_2\"".removeSurrounding("\""),
        appSecret = "\"APP_SECRET_2\"".removeSurrounding("\"")
    ) {
        init {
            clientId = "\"APP_ID_3\"".removeSurrounding("\"")
        }

        override fun toString(): String = "Production"
    }
}
