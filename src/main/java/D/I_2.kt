// Adapter: the shrunk name D.I_2 of Compose foundation's PagerState.
package D

typealias I_2 = androidx.compose.foundation.pager.PagerState
