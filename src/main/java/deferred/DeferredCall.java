package deferred;

/**
 * A call that the shrinker reduced to a null check: DispatchRunnable only checks that its target
 * is a DeferredCall and then throws a NullPointerException, as the shrunk original did. It carries
 * no members because no one reads any.
 */
public final class DeferredCall {
}
