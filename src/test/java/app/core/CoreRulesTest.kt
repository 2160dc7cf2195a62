/*
 * Pins three app.core rules. JsonSettings makes a Json decoder skip unknown keys. The environment
 * configs expose URLs without quote characters. KmmResult prints its value or exception, compares
 * by content, and rethrows a CancellationException instead of holding it.
 */
package app.core

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import java.util.concurrent.CancellationException

class CoreRulesTest {
    @Serializable data class Price(val pair: String)

    @Test fun jsonSettingsIgnoreUnknownKeys() {
        /**
         * Price has no field for the extra key, which a default kotlinx Json rejects, so this
         * decode succeeds only because JsonSettings relaxes that check.
         */
        val price = Json(builderAction = JsonSettings).decodeFromString(Price.serializer(), """{"pair":"BTC-INR","extra":1}""")
        assertEquals("BTC-INR", price.pair)
    }

    @Test fun environmentUrlsLoseTheirQuotes() {
        val config = EnvironmentConfig.ProductionConfig
        assertEquals("Production", config.toString())
        for (url in listOf(config.socketUrl, config.websiteUrl, config.futuresApiUrl, config.futuresWsUrl)) {
            assertFalse(url, url.contains('"'))
        }
        assertEquals("wss", EnvironmentConfig.DebugConfig.futuresWsUrl.substringBefore(':'))
    }

    @Test fun kmmResultDescribesValuesAndRethrowsCancellation() {
        assertEquals("KmmResult.success<Int>(5)", KmmResult(Result.success(5)).toString())
        assertEquals("KmmResult.failure(IllegalStateException(boom))",
            KmmResult<Int>(Result.failure(IllegalStateException("boom"))).toString())
        assertEquals(KmmResult(Result.success("a")), KmmResult(Result.success("a")))
        try {
            // The constructor call itself must throw; reaching fail() would mean the cancellation
            // was stored as an ordinary failure.
            KmmResult<Int>(Result.failure(CancellationException("stop")))
            fail("cancellation must propagate")
        } catch (expected: CancellationException) {
        }
    }
}
