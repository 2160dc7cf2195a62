/*
 * Single-value enum whose only constant, IMAGE, names the image kind.
 */
package app.landing

enum class ImageKind { IMAGE }
