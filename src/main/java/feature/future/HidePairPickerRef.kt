package feature.future

/** Reference to the screen state's hidePairPicker: hides the pair picker sheet. */
class HidePairPickerRef(private val receiver: FutureMainState) : () -> Unit {
    override fun invoke() {
        // Writing this state makes every reader of selectSheetVisible recompose with the sheet
        // hidden.
        receiver.selectSheetVisible.value = false
    }
}
