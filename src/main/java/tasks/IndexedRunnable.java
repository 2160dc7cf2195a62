package tasks;

import app.telemetry.LoggingDelegate;

/**
 * A background step chosen by {@code kind}, run on {@code target} with {@code argument}: 15 stores
 * the argument as a LoggingDelegate's state.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public IndexedRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                ((LoggingDelegate) target).setState(argument);
                break;
            default:
                throw new IllegalStateException("No step of kind " + kind);
        }
    }
}
