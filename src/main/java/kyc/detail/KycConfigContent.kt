package kyc.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import config.KycConfig
import kyc.KycData

/**
 * The KYC list's declaration item (a lowered item lambda): whether the consents of [data] were given
 * and its PEP declaration made, and how many occupations and fund sources the country's [config] offers.
 */
class KycConfigContent(private val data: KycData, private val config: KycConfig) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.composeOn {
        Column(Modifier.padding(16.dp)) {
            Text("Consents: " + if (data.consentGiven) "given" else "not given yet")
            Text("PEP declaration: " + if (data.pepDeclared) "made" else "still owed")
            Text("Occupations offered: ${config.occupationOptionsList.orEmpty().size}")
            Text("Sources of funds offered: ${config.fundsSourcesList.orEmpty().size}")
        }
    }
}
