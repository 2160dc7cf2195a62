package app.filters

import filter.FilterKeys

/** The filters a futures order list offers: by [time], by [side] and by [symbol]. */
class FilterScreenState(val time: FilterKeys, val side: FilterKeys, val symbol: FilterKeys)
