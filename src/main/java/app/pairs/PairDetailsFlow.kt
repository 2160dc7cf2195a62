package app.pairs

import app.core.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.OrderDetail
import orderdetail.OrderDetailViewModel

/**
 * The fetch of order [id] of pair [code] as the order detail collects it: marks [viewModel] as
 * loading, then puts each result into its state (an order of another pair reads as a failure).
 */
class PairDetailsFlow(
    private val upstream: Flow<ApiResult<String, OrderDetail>>,
    private val viewModel: OrderDetailViewModel,
    private val code: String,
    private val id: String,
) : Flow<ApiResult<String, OrderDetail>> {

    override suspend fun collect(collector: FlowCollector<ApiResult<String, OrderDetail>>) {
        viewModel.update(viewModel.state.value.copy(isLoading = true, error = null))
        upstream.collect { result ->
            viewModel.update(
                when (result) {
                    is ApiResult.Success ->
                        if (code.isEmpty() || result.data.pair == code) OrderDetailViewModel.OrderDetailState(order = result.data)
                        else OrderDetailViewModel.OrderDetailState(error = "Order $id is not of $code")
                    is ApiResult.Failure -> OrderDetailViewModel.OrderDetailState(error = result.message)
                    is ApiResult.Error -> OrderDetailViewModel.OrderDetailState(error = result.message)
                }
            )
            collector.emit(result)
        }
    }
}
