/*
 * Stores the arguments of one SubmitForm call in typed fields and replays that call whenever it is
 * invoked with a Composer, so unlike its sibling classes no casts are needed.
 */
package app.payments.ui

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier

internal class SubmitFormContent(
    private val title: String,
    private val description: String,
    private val subtitle: String?,
    private val currency: String,
    private val amount: Long?,
    private val rate: Double?,
    private val onSubmit: () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, flags: Int) {
        // changedFlags has its lowest bit set before updateChangedFlags, so 2 becomes 3;
        // defaultFlags is forwarded unchanged.
        SubmitForm(
            title,
            description,
            subtitle,
            currency,
            amount,
            rate,
            onSubmit,
            modifier,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
