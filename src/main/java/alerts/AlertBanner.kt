package alerts

/** The in-app alert banners' looks: each [Style] is the banner's background colour (ARGB). */
object AlertBanner {
    enum class Style(val color: Int) {
        SUCCESS(0xFF1B873F.toInt()),
        WARNING(0xFFB7791F.toInt()),
        ERROR(0xFFC53030.toInt()),
    }
}
