/*
 * Re-invokes one of five composables with arguments captured in five untyped slots:
 * FutureMainContainerWithDeeplink, InfoCard, KycToolbar, ConfirmationSheet or IconCard. field7
 * picks the branch. Callers for kinds 0, 1 and 3 fill the primary constructor's slots by position,
 * while the two secondary constructors pack the KycToolbar and IconCard arguments and set field7
 * themselves. field5 carries the changed flags, whose lowest bit is set before
 * ComposeUtils.updateChangedFlags, and field6 carries the default flags.
 */
package feature.future

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import Ej.ComposeUtils
import app.compose.cards.InfoCard
import app.compose.tiles.IconCard
import app.settings.navigation.AppNavigation as OldAppNavigation
import app.core.UserConfig
import app.ui.icons.CardIcon
import app.di4.AnalyticsTracker
import app.kyc.KycToolbar
import app.kyc.SupportAction
import app.sheet.ConfirmationSheet
import theme.UiTheme
import app.ui.shimmer.ShimmerState

/** Restart lambda that re-invokes one of several composables with its captured arguments; [field7] selects which. */
@Suppress("UNCHECKED_CAST")
class UiLambdaWrapper(
    private val field0: Any?,
    private val field1: Any?,
    private val field2: Any?,
    private val field3: Any?,
    private val field4: Any?,
    private val field5: Int,
    private val field6: Int,
    private val field7: Int
) : (Composer, Int) -> Unit {

    /**
     * IconCard packing, kind 4: title is moved to field4, so description sits in field1, onClick
     * in field2 and modifier in field3. The else branch reads them back in that layout.
     */
    constructor(
        icon: CardIcon,
        title: String,
        description: String,
        onClick: () -> Unit,
        modifier: Modifier,
        changed: Int,
        defaults: Int
    ) : this(icon, description, onClick, modifier, title, changed, defaults, 4)

    /**
     * KycToolbar packing, kind 2: title goes to field4, and the two callbacks, modifier and
     * supportAction fill field0 to field3 in order.
     */
    constructor(
        title: String,
        onBackNav: () -> Unit,
        onActionButtonClick: () -> Unit,
        modifier: Modifier,
        supportAction: SupportAction?,
        changed: Int,
        defaults: Int
    ) : this(onBackNav, onActionButtonClick, modifier, supportAction, title, changed, defaults, 2)

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Every value other than 0 to 3 takes the else branch, including the 4 set by the IconCard
        // constructor.
        when (field7) {
            0 -> FutureMainContainerWithDeeplink(
                field0 as UiTheme,
                field1 as OldAppNavigation,
                field2 as AnalyticsTracker,
                field3 as UserConfig?,
                field4 as String,
                composer,
                ComposeUtils.updateChangedFlags(field5 or 1),
                field6
            )
            1 -> InfoCard(
                field0 as Int?,
                field1 as () -> Unit,
                field2 as () -> Unit,
                field3 as Modifier,
                field4 as ShimmerState?,
                composer,
                ComposeUtils.updateChangedFlags(field5 or 1),
                field6
            )
            2 -> KycToolbar(
                field4 as String,
                field0 as () -> Unit,
                field1 as () -> Unit,
                field2 as Modifier,
                field3 as SupportAction?,
                composer,
                ComposeUtils.updateChangedFlags(field5 or 1),
                field6
            )
            3 -> ConfirmationSheet(
                field0 as Boolean?,
                field1 as () -> Unit,
                field2 as () -> Unit,
                field3 as () -> Unit,
                field4 as Modifier,
                composer,
                ComposeUtils.updateChangedFlags(field5 or 1),
                field6
            )
            else -> IconCard(
                field0 as CardIcon,
                field4 as String,
                field1 as String,
                field2 as () -> Unit,
                field3 as Modifier,
                composer,
                ComposeUtils.updateChangedFlags(field5 or 1),
                field6
            )
        }
    }
}
