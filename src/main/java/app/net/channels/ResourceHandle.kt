/*
 * One handle type that is both Closeable and a coroutine DisposableHandle.
 */
package app.net.channels

import kotlinx.coroutines.DisposableHandle
import java.io.Closeable

interface ResourceHandle :
    Closeable,
    DisposableHandle {
    override fun dispose()
}
