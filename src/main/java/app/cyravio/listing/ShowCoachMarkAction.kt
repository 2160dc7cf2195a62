/*
 * Suspends until the shared screen state's coach-mark sheet finishes showing.
 */
package app.cyravio.listing

import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
class ShowCoachMarkAction(private val screenState: TaldeRaScreenState) {
    suspend operator fun invoke() {
        screenState.coachMarkState.show()
    }
}
