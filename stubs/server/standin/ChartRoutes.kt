package standin

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange

/**
 * The chart pages, drawn from the stand-in's own prices (stand-ins for the exchange's chart web pages):
 * - `GET /exchange/jalteRel?currency=BTC-INR&currencyCode=&type=` (quick trade's chart,
 *   QTChartScreenActivity): the pair's last hour of prices, then `Ralrevik.showGraph(true)` (the
 *   activity's bridge), or `Ralrevik.showGraphError(..)` for a pair it doesn't know.
 * - `GET /futures/chart/{PAIR}[?theme=dark]` (a futures pair's chart, the pairs reply's `chartUrls`):
 *   the page requests the pair's candles (`/api/v1/futures/candles/{PAIR}`) and draws them.
 * - `GET /{PAIR}&&interval=&&type=&&mode=2` (a trade pair's chart, ChartIntervalPopupFragment): as
 *   quick trade's, a coin alone priced in the home currency.
 */
object ChartRoutes : ExchangeStandIn.AreaRoutes {

    /** The pair's chart pages as the futures pairs reply carries them. */
    fun futuresChart(server: ExchangeStandIn, pair: String) = JsonObject().apply {
        addProperty("url", "${server.httpBase}/futures/chart/$pair")
        addProperty("darkUrl", "${server.httpBase}/futures/chart/$pair?theme=dark")
    }

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        if (request.method != "GET") return false
        val path = request.path
        val query = request.exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        when {
            path == "/exchange/jalteRel" -> pricePage(server, request.exchange, query["currency"].orEmpty())
            path.startsWith("/futures/chart/") -> {
                val pair = path.removePrefix("/futures/chart/").uppercase().filter { it.isLetterOrDigit() }
                val script = """fetch("/api/v1/futures/candles/$pair?interval=15m&limit=60")
                    .then(function (r) { return r.json(); })
                    .then(function (r) { draw(r.data.candles); })
                    .catch(function (e) { show("Chart unavailable: " + e); });"""
                html(request.exchange, 200, page(pair, query["theme"] == "dark", script))
            }
            "&&interval=" in path -> pricePage(server, request.exchange, path.removePrefix("/").substringBefore("&&"))
            else -> return false
        }
        return true
    }

    /** A quick-trade pair's page ("BTC-INR", "BTCINR" or a coin alone): its prices drawn at once, then the bridge told. */
    private fun pricePage(server: ExchangeStandIn, exchange: HttpExchange, name: String) {
        fun priceOf(pair: String) = InstantRoutes.pairs.firstOrNull { it.coin + it.quote == pair }?.let { InstantRoutes.price(server, it) }
            ?: server.state.price(pair)
        val key = name.uppercase().filter { it.isLetterOrDigit() }
        val pair = if (priceOf(key) == null && priceOf(key + InstantRoutes.HOME_CURRENCY) != null) key + InstantRoutes.HOME_CURRENCY else key
        val price = priceOf(pair)
        val script = if (price == null) """show("Unknown pair"); window.Ralrevik && Ralrevik.showGraphError("Unknown pair $pair");"""
        else """if (draw(${FuturesRoutes.candles(server.state, pair, price, 60_000L, 60)})) { window.Ralrevik && Ralrevik.showGraph(true); }"""
        html(exchange, 200, page(pair, false, script))
    }

    /** A page that draws candles' closes as a line ([script] hands them to `draw`), with the last price over it. */
    private fun page(pair: String, dark: Boolean, script: String) = """<!DOCTYPE html>
        <html><head><meta name="viewport" content="width=device-width, initial-scale=1"><title>$pair</title></head>
        <body style="margin:0;font-family:sans-serif;background:${if (dark) "#111" else "#fff"};color:${if (dark) "#eee" else "#222"}">
        <div id="status" style="padding:8px">$pair</div>
        <svg id="chart" viewBox="0 0 100 100" preserveAspectRatio="none" style="width:100%;height:80vh"></svg>
        <script>
        function show(text) { document.getElementById("status").textContent = text; }
        function draw(candles) {
          if (!candles || !candles.length) { show("No prices for $pair"); return false; }
          var closes = candles.map(function (c) { return c.close; });
          var lo = Math.min.apply(null, closes), hi = Math.max.apply(null, closes), span = (hi - lo) || 1;
          var points = closes.map(function (v, i) {
            return (i * 100 / Math.max(closes.length - 1, 1)).toFixed(2) + "," + (95 - (v - lo) * 90 / span).toFixed(2);
          });
          document.getElementById("chart").innerHTML =
            '<polyline fill="none" stroke="#2f80ed" stroke-width="0.6" points="' + points.join(" ") + '"/>';
          show("$pair " + closes[closes.length - 1]);
          return true;
        }
        $script
        </script></body></html>"""

}
