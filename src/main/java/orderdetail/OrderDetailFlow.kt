package orderdetail

import app.core.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.OrderDetail
import pairs.PairInfo

/**
 * The fetch of one order's detail as the order detail collects it: marks [viewModel] as loading
 * when collection starts, then puts each result into its state with the order's [pairInfo].
 */
class OrderDetailFlow(
    private val upstream: Flow<ApiResult<String, OrderDetail>>,
    private val viewModel: OrderDetailViewModel,
    private val pairInfo: PairInfo?,
) : Flow<ApiResult<String, OrderDetail>> {

    override suspend fun collect(collector: FlowCollector<ApiResult<String, OrderDetail>>) {
        viewModel.update(viewModel.state.value.copy(isLoading = true, error = null))
        upstream.collect { result ->
            viewModel.update(
                when (result) {
                    is ApiResult.Success -> OrderDetailViewModel.OrderDetailState(order = result.data, pairInfo = pairInfo)
                    is ApiResult.Failure -> OrderDetailViewModel.OrderDetailState(pairInfo = pairInfo, error = result.message)
                    is ApiResult.Error -> OrderDetailViewModel.OrderDetailState(pairInfo = pairInfo, error = result.message)
                }
            )
            collector.emit(result)
        }
    }
}
