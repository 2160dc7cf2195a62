package S6;

/** A value computed on demand (the measurement flags' supplier shape). */
public interface ValueSupplier {
    Object get();
}
