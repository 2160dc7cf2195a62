package binding;

/** Holds one value that a deferred action reads when it runs; null until set. */
public final class ValueHolder {

    public Object value;

    public ValueHolder() {
    }

    public ValueHolder(Object value) {
        this.value = value;
    }
}
