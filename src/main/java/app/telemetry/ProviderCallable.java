/*
 * Each call wraps the owner's current provider in a new zzr, so the callable can be used more than
 * once.
 */
package app.telemetry;

import com.google.android.gms.internal.measurement.zzr;

import java.util.concurrent.Callable;

public final class ProviderCallable implements Callable {
    public final MeasurementHost owner;

    public ProviderCallable(MeasurementHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return new zzr(this.owner.provider);
    }
}
