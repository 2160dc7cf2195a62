// Adapter: the shrunk name x_2 of media3's PlaybackException (the error a failure listener is handed).
package androidx.media3.common

typealias x_2 = PlaybackException
