package keyhash

import androidx.compose.runtime.Composer

/** Stores a node's compound key hash and writes it into the node with [block]. */
object KeyHashes {
    @Suppress("UNCHECKED_CAST")
    fun update(hash: Int, composer: Composer, value: Int, block: Any) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block as Any?.(Int) -> Unit)
    }
}
