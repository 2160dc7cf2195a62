package app.ui.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.model.ProfitStatus
import app.ui.bottomsheet.ProfitText
import app.ui.screen2.ScreenContentLambda

/** The transaction rows of the lists (the shrunk holder of their lowered row). */
object ShimmerLayout {
    /**
     * One transaction in its lowered call shape (a restart group that [ScreenContentLambda] 3
     * re-runs): the coin [coinCode]/[currency] and the [type] on the left with the [date] and
     * [time] under them, the [amount] on the right in the colour of its [status]. Bit 7 of
     * [defaults] means no modifier.
     */
    fun TransactionItem(
        coinCode: String,
        currency: String,
        date: String,
        time: String,
        type: String,
        amount: String,
        status: ProfitStatus,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val group = composer.startRestartGroup(623497349)
        val m = if (defaults and 128 != 0 || modifier == null) Modifier else modifier
        group.composeOn {
            Row(m.fillMaxWidth().padding(vertical = 8.dp).testTag("transaction_$coinCode"), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text("$coinCode/$currency  $type", style = MaterialTheme.typography.bodyMedium)
                    Text("$date $time", style = MaterialTheme.typography.bodySmall)
                }
                Text(amount, color = status.ProfitText())
            }
        }
        group.endRestartGroup()?.updateScope(
            ScreenContentLambda(coinCode, currency, date, time, type, amount, status, modifier, changed, defaults, 3)
        )
    }
}
