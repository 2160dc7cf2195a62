/*
 * Handles a pull on the portfolio overview by showing the spinner. If the overview sits inside a
 * PortfolioFragment, it then refreshes that fragment's settings view model, first calling
 * fetchStatus when securityState holds no value and isLoaded is true.
 */
package app.ui.portfolio

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PortfolioRefreshListener(
        private val swipeRefreshLayout: SwipeRefreshLayout,
        private val fragment: PortfolioOverviewFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        swipeRefreshLayout.setRefreshing(true)
        val portfolioFragment = fragment.getParentFragment() as? PortfolioFragment
        if (portfolioFragment != null) {
            val viewModel = portfolioFragment.settingsViewModel()
            if (viewModel.securityState.value == null && viewModel.isLoaded) {
                viewModel.repository.fetchStatus()
            }
            viewModel.refresh()
        }
    }

}
