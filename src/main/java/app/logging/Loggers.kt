/*
 * Exposes a helper that returns an SLF4J logger for a given name.
 */
package app.logging

import org.slf4j.Logger
import org.slf4j.LoggerFactory

fun getLogger2(name: String): Logger = LoggerFactory.getLogger(name)
