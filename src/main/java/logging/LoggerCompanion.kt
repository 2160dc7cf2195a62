package logging

/** The shared entry point of [Logger]'s app-wide log ([Logger.COMPANION]). */
class LoggerCompanion internal constructor(@JvmField val logger: Logger)
