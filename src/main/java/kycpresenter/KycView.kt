package kycpresenter

/**
 * A classic KYC page that saves one step through [KycPresenter]: [showLoading] while the step is
 * sent, [closeKyc] once the server has kept it.
 */
interface KycView {
    fun showLoading()
    fun closeKyc()
}
