package app.exchange.order

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import app.core.ServerSetting
import app.ui.listeners.ClickActionRouter
import app.ui.listeners.ClickDispatcher2
import app.ui.listeners.ViewClickRouter
import co.belrabex.hyperkyc.ui.FragmentActionClickListener
import ralrevik.application.R
import ralrevik.application.data.managers.buildChartUrl

/**
 * A trade pair's web chart (buildChartUrl) with its interval menu: the interval button opens the
 * menu ([popupWindow]), whose choices (the click glue's "15", "60", "D", "W") close it, set
 * [chartSetting]'s interval and reload the chart ([applyChartSetting]). The pair, interval and
 * chart type come from the arguments.
 */
class ChartIntervalPopupFragment : Fragment() {

    /** What the chart shows: its candle [interval] and chart [type]. */
    class ChartSetting(var interval: String, var type: String)

    /** The interval menu while it is open. */
    var popupWindow: PopupWindow? = null

    /** The chart's setting, null while the arguments give none. */
    var chartSetting: ChartSetting? = null

    private var chartView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        val interval = args?.getString(ARG_INTERVAL)
        val type = args?.getString(ARG_TYPE)
        if (interval != null && type != null) chartSetting = ChartSetting(interval, type)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.chart_interval, container, false)
        val web = root.findViewById<WebView>(R.id.chartWebView)
        web.settings.javaScriptEnabled = true
        chartView = web
        applyChartSetting(chartSetting)
        root.findViewById<View>(R.id.chartIntervalButton).setOnClickListener { showIntervals(it) }
        return root
    }

    /** Opens the interval menu below [anchor]. */
    private fun showIntervals(anchor: View) {
        val menu = layoutInflater.inflate(R.layout.chart_interval_popup, null)
        menu.findViewById<View>(R.id.interval15m).setOnClickListener(FragmentActionClickListener(this, 11))
        menu.findViewById<View>(R.id.interval1h).setOnClickListener(ClickDispatcher2(this, 8))
        menu.findViewById<View>(R.id.interval1d).setOnClickListener(ClickActionRouter(this, 10))
        menu.findViewById<View>(R.id.interval1w).setOnClickListener(ViewClickRouter(this, 14))
        popupWindow = PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            showAsDropDown(anchor)
        }
    }

    override fun onDestroyView() {
        popupWindow?.dismiss()
        popupWindow = null
        chartView = null
        super.onDestroyView()
    }

    /** Loads the pair's chart with [setting]; with none (or no view yet) the chart stays as it is. */
    fun applyChartSetting(setting: ChartSetting?) {
        val web = chartView ?: return
        if (setting == null) return
        web.loadUrl(ServerSetting.rebase(buildChartUrl(arguments?.getString(ARG_PAIR), setting.interval, setting.type)))
    }

    companion object {
        const val ARG_PAIR = "pair"
        const val ARG_INTERVAL = "interval"
        const val ARG_TYPE = "chartType"
    }
}
