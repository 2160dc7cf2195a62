/*
 * Declares the profile config local, which throws an error when read without a provider.
 */
package app.profile

import androidx.compose.runtime.staticCompositionLocalOf

val LocalAppData = staticCompositionLocalOf<ProfileConfig> { error("ProfileConfig not provided") }
