package app.support.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.adapter.composeOn

/**
 * The futures listing's log-in card for a guest, in its lowered call shape (composer, changed flags, default
 * mask: bit 1 is the modifier): the account's [app.ui.account.InfoCard] whose action runs [onLoginClick].
 */
fun InfoCard(onLoginClick: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int, default: Int) {
    val resolved = if (default and 2 != 0 || modifier == null) Modifier else modifier
    composer.composeOn {
        app.ui.account.InfoCard(
            icon = R.drawable.ic_auth_required,
            title = stringResource(R.string.futures_login_prompt_title),
            description = stringResource(R.string.futures_login_prompt_body),
            modifier = resolved,
            helperText = stringResource(R.string.futures_login_prompt_action),
            onPrimaryClick = onLoginClick,
        )
    }
}
