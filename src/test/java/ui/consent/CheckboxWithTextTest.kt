package ui.consent

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import app.futures.widgets.MixedMessage
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.AppTheme

/**
 * The futures create-account message (as the futures container shows it to a user without an
 * account): its terms row (CheckboxWithText) must be ticked before the account can be created.
 */
@RunWith(RobolectricTestRunner::class)
class CheckboxWithTextTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theTermsRowEnablesCreatingTheAccount() {
        var created = false
        compose.setContent {
            AppTheme {
                MixedMessage(true, false, { created = true }, {}, {}, {}, true, {}, null, null, currentComposer, 0, 0)
            }
        }
        val create = compose.onNode(hasText("Create account"))
        create.assertIsNotEnabled()
        compose.onNode(hasText("I accept the futures terms", substring = true)).assertExists()
        compose.onNode(isToggleable()).performClick()
        create.assertIsEnabled().performClick()
        compose.runOnIdle { assertTrue(created) }
    }
}
