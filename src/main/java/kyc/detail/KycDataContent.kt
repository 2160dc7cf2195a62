package kyc.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import kyc.KycData

/** The KYC list's status item (a lowered item lambda): where the KYC of [data] stands, the rejection's reason and the attempts left. */
class KycDataContent(private val data: KycData) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.composeOn {
        Column(Modifier.padding(16.dp).testTag("kyc_data")) {
            Text("Verification: " + data.status::class.simpleName, style = MaterialTheme.typography.titleMedium)
            data.rejectReason?.takeIf { it.isNotBlank() }?.let { Text(it) }
            Text("Attempts left: ${data.attemptsLeft}", style = MaterialTheme.typography.bodySmall)
        }
    }
}
