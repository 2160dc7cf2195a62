// Adapter: the shrunk name androidx.media3.ui.d_2 of media3's PlayerView.
package androidx.media3.ui

typealias d_2 = PlayerView
