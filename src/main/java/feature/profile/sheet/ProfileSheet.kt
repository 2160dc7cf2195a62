package feature.profile.sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.profile.ProfileConfig

/**
 * The profile settings' summary in its lowered call shape: the home currency, whether fingerprint
 * unlock is on and, when offline, an offline note. Bit 1 of [default] leaves [modifier] at its default.
 */
@Suppress("UNUSED_PARAMETER")
fun ProfileSheet(config: ProfileConfig, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
    composer.composeOn {
        Column((if (default and 2 != 0) Modifier else modifier ?: Modifier).padding(16.dp)) {
            Text("Currency: ${config.userConfig.code} (${config.userConfig.symbol})")
            Text("Fingerprint unlock: " + if (config.isBiometricEnabled) "On" else "Off")
            if (!config.isOnline) Text("You are offline")
        }
    }
