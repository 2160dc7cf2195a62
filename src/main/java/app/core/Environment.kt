/*
 * The four deployment stages, in order from development to production.
 */
package app.core

enum class Environment {
    DEVELOPMENT,
    UAT,
    STAGING,
    PRODUCTION
}
