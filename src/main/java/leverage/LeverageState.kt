package leverage

/** The leverage sheet's state: the leverage field being edited. */
class LeverageState(val leverageInput: LeverageInput)
