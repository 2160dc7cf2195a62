package app.onboarding

/**
 * The declaration form's state: the options of each question and the answers so far (the source
 * of funds, occupation, annual income, whether the user is a politically exposed person, and the
 * consent). [isComplete] once every question is answered and the consent given.
 */
data class FormUiState(
    val fundOptions: List<String> = emptyList(),
    val occupationOptions: List<String> = emptyList(),
    val incomeOptions: List<String> = emptyList(),
    val selectedFund: String? = null,
    val selectedOccupation: String? = null,
    val selectedIncome: String? = null,
    val isPoliticallyExposed: Boolean? = null,
    val consentChecked: Boolean = false,
) {
    val isComplete: Boolean
        get() = selectedFund != null && selectedOccupation != null && selectedIncome != null &&
            isPoliticallyExposed != null && consentChecked
}
