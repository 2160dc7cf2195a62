package jalterel

import O.w1_2
import kotlinx.coroutines.CoroutineScope

/** Opens the KYC sheet of the KYC detail screen (its quick trade click while the KYC is pending). */
class KycSheetTask(private val sheet: w1_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheet.show()
    }
}
