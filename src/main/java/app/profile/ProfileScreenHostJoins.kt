/*
 * Runs the composable profile page from a call in the lowered shape, inside a Box that carries the
 * caller's modifier.
 */
package app.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.profile.account.AccountViewModel

/** [ProfileScreenHost] in the lowered call shape (bit 4 of [default] takes the default modifier). */
@Suppress("UNUSED_PARAMETER")
fun ProfileScreenHost(
    updateEmail: Boolean, accountViewModel: AccountViewModel, profileViewModel: ProfileViewModel, handleNavigation: (Any?) -> Unit,
    modifier: Modifier?, composer: Composer?, changed: Int, default: Int,
) {
    // A composer is required here: passing null throws.
    composer!!.composeOn {
        // With default = 16 (bit 4 set), the given modifier is ignored and Modifier is used;
        // otherwise a null modifier also falls back to Modifier.
        Box(if (default and 16 != 0) Modifier else modifier ?: Modifier) {
            ProfileScreenHost(updateEmail, accountViewModel, profileViewModel, handleNavigation)
        }
    }
}
