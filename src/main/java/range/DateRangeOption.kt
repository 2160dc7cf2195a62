package range

/** The date-range choices of the history filters: the presets and a custom from/to range. */
enum class DateRangeOption {
    SevenDays,
    OneMonth,
    ThreeMonths,
    OneYear,
    Custom,
}
