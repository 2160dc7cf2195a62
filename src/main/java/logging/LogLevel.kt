package logging

/**
 * The severity of a log entry (Verbose < Debug < Info < Warn < Error < Assert): Kermit's Severity, which the
 * app's loggers compare with their configured minimum.
 */
typealias LogLevel = co.touchlab.kermit.Severity
