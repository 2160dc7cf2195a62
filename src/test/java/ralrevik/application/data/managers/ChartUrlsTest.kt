/*
 * Checks that buildDepthChartUrl carries the pair query of its input over with a light theme, and
 * that buildChartUrl joins coin, interval and chart type with double ampersands plus a fixed mode.
 */
package ralrevik.application.data.managers

import org.junit.Assert.assertEquals
import org.junit.Test

class ChartUrlsTest {
    @Test fun chartLinksCarryThePairQueryAndOptions() {
        assertEquals("https://charts.exchange.example/orderbook/depth_chart_am.html?theme=light&pair=BTC-INR",
            buildDepthChartUrl("https://x.example/depth?pair=BTC-INR"))
        assertEquals("https://charts.exchange.example/BTC&&interval=15&&type=candle&&mode=2",
            buildChartUrl("BTC", "15", "candle"))
    }
}
