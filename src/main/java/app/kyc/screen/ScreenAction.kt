package app.kyc.screen

/**
 * The KYC screen's derived "scrolled" value: whether its list has moved away from the top (the
 * toolbar then shows its divider). It is the KYC case of the merged app.buysell.ScreenAction.
 */
internal class ScreenAction(private val state: KYCScreenState) : () -> Boolean {
    override fun invoke(): Boolean = state.listState.canScrollBackward
}
