package app.payments.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn

/**
 * A labelled value of the payment form, in the lowered call shape: [icon] (a drawable; none when
 * null or bit 0 of [default] is set), [title] and [value]; [dimmed] (unless bit 4) shows it faded.
 * Bit 3 of [default] takes the default modifier.
 */
@Suppress("UNUSED_PARAMETER")
fun FormField(icon: Int?, title: String, value: String, modifier: Modifier?, dimmed: Boolean, composer: Composer?, changed: Int, default: Int) {
    composer!!.composeOn {
        FieldRow(
            if (default and 1 != 0) null else icon,
            title,
            value,
            if (default and 8 != 0) Modifier else modifier ?: Modifier,
            default and 16 == 0 && dimmed,
        )
    }
}

@Composable
internal fun FieldRow(icon: Int?, title: String, value: String, modifier: Modifier, dimmed: Boolean) {
    Row(
        modifier.fillMaxWidth().alpha(if (dimmed) 0.5f else 1f),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(20.dp))
        Text(title, Modifier.weight(1f))
        Text(value)
    }
}
