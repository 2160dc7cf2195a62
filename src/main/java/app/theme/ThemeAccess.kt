/*
 * Reads the NewStyle currently held by StyleLocal.localStyle and returns one part of it per
 * accessor. Every getter reads the local afresh, so the values follow whichever style the nearest
 * provider supplies. The properties and the same-named functions return identical values. The
 * function form of isDarkTheme carries its own JVM name because the property's getter is already
 * called isDarkTheme on the JVM, and the two would otherwise clash.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.colors.ThemeColors
import androidx.compose.material3.Shapes

object ThemeAccess {
    val colors: ThemeColors
        @Composable
        @ReadOnlyComposable
        get() = StyleLocal.localStyle.current.colors

    val shape: Shapes
        @Composable
        @ReadOnlyComposable
        get() = StyleLocal.localStyle.current.shape

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = StyleLocal.localStyle.current.typography

    val gradient: NewGradient
        @Composable
        @ReadOnlyComposable
        get() = StyleLocal.localStyle.current.gradient

    /**
     * Whether the style in effect is the dark one.
     */
    val isDarkTheme: Boolean
        @Composable
        @ReadOnlyComposable
        get() = StyleLocal.localStyle.current.isDarkTheme

    val shapes: AppShapes
        @Composable
        @ReadOnlyComposable
        get() = StyleLocal.localStyle.current.shapes

    val gradients: AppGradients
        @Composable
        @ReadOnlyComposable
        get() = StyleLocal.localStyle.current.gradients

    /** The same values, for callers that call them. */
    @Composable
    @ReadOnlyComposable
    @JvmName("isDarkThemeCall")
    fun isDarkTheme(): Boolean = isDarkTheme

    /**
     * Returns the colors property, which itself reads the local, so both forms yield the same
     * object.
     */
    @Composable
    @ReadOnlyComposable
    fun colors(): ThemeColors = colors

    @Composable
    @ReadOnlyComposable
    fun typography(): Typography = typography

    @Composable
    @ReadOnlyComposable
    fun shapes(): AppShapes = shapes
}
