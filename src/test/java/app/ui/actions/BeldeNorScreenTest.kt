/*
 * Renders BeldeNorScreen with a connected status and no-op callbacks, checks its title and
 * connection line, and opens the information sheet from its details link. The screen is composed
 * inside ThemeProvider, with a ProfileConfig provided through ProfileSheetSaverHolder.saver.
 */
package app.ui.actions

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.profile.ProfileConfig
import app.profile.ProfileSheetSaverHolder
import core.CurrencyHolder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import status.TaxNodeStatus
import theme.ThemeProvider
import theme.UiTheme

/** The Tax Node screen shows its title and the user's connection, and its details link opens the information sheet. */
@RunWith(RobolectricTestRunner::class)
class BeldeNorScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheConnectionAndOpensTheInformationSheet() {
        compose.setContent {
            // The config is online with biometrics off, and its default theme matches the one
            // given to ThemeProvider.
            val config = ProfileConfig(CurrencyHolder.defaultCurrency, UiTheme.DefaultUiTheme, isOnline = true, isBiometricEnabled = false)
            ThemeProvider(UiTheme.DefaultUiTheme) { CompositionLocalProvider(ProfileSheetSaverHolder.saver provides config) {
                BeldeNorScreen(
                    uiState = BeldeNorUiState(status = TaxNodeStatus.ConnectedStatus),
                    screenState = rememberBeldeNorScreenState(),
                    onBack = {}, onDismissConnectionStatus = {}, onAgreementChanged = {}, onConfirmAgreement = {},
                )
            } }
        }
        compose.onNodeWithText("Tax Node").assertIsDisplayed()
        compose.onNodeWithText("Connection: Connected").assertIsDisplayed()
        // Waiting for idle after the click lets the sheet compose before its "Connect to Tax Node"
        // title is checked.
        compose.onNodeWithText("View details").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Connect to Tax Node").assertIsDisplayed()
    }
}
