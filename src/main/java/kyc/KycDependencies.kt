package kyc

import androidx.navigation.NavHostController
import app.di4.AnalyticsTracker

/** What the KYC flow's screens share: its navigation, the analytics publisher and the host's exits. */
class KycDependencies(
    val navController: NavHostController,
    val analytics: AnalyticsTracker,
    val navigator: KycAppNavigator,
)
