package jalterel

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState

/** Opens the KYC sheet of the KYC detail screen (its quick trade click while the KYC is pending). */
class KycSheetTask(private val sheet: SheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheet.show()
    }
}
