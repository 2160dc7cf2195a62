/*
 * Round-trips InstantSerializer and TimeZoneSerializer through kotlinx Json as plain strings, and
 * checks that LocalDateTimeSerializer and UtcOffsetSerializer accept ISO text and throw
 * IllegalArgumentException on other text.
 */
package app.serializers.time

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class TimeSerializersTest {
    @Test fun instantAndZoneRoundTripThroughJson() {
        val instant = Instant.parse("2026-03-01T10:15:30Z")
        val text = Json.encodeToString(InstantSerializer, instant)
        assertEquals("\"2026-03-01T10:15:30Z\"", text)
        assertEquals(instant, Json.decodeFromString(InstantSerializer, text))
        val zone = Json.decodeFromString(TimeZoneSerializer, "\"Asia/Kolkata\"")
        assertEquals("\"Asia/Kolkata\"", Json.encodeToString(TimeZoneSerializer, zone))
        assertEquals(TimeZone.of("Asia/Kolkata"), zone)
    }

    @Test fun localDateTimeAndOffsetParseIsoTextAndRejectOther() {
        assertEquals("2026-03-01T10:15:30", Json.decodeFromString(LocalDateTimeSerializer, "\"2026-03-01T10:15:30\"").toString())
        assertEquals("+05:30", Json.decodeFromString(UtcOffsetSerializer, "\"+05:30\"").toString())
        assertThrows { Json.decodeFromString(LocalDateTimeSerializer, "\"01/03/2026\"") }
        // +19:00 is in ISO form but outside the range of plus or minus 18 hours that offsets
        // allow, so it is refused.
        assertThrows { Json.decodeFromString(UtcOffsetSerializer, "\"+19:00\"") }
    }

    private fun assertThrows(block: () -> Unit) {
        // Only IllegalArgumentException counts as the expected failure; any other exception
        // escapes and fails the test with its own error.
        try { block() } catch (e: IllegalArgumentException) { return }
        throw AssertionError("expected IllegalArgumentException")
    }
}
