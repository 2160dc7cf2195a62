// The shrunk name of androidx.paging's PagingData (U2.D0_2 = PagingData), as the futures
// transactions state (FTransactionState) names it.
package U2

typealias D0_2<T> = androidx.paging.PagingData<T>
