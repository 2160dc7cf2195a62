/*
 * Runs one of two deferred actions chosen by index: 0 calls processDelayed on the target as an
 * EventManager, and any other value logs a long-queue warning through it as a ServiceRunner, so
 * the target must be of the matching class.
 */
package app.telemetry;

public final class DelayedTask extends DelayedRunnable {
    public final int index;
    public final ServiceComponent target;

    public DelayedTask(ServiceComponent target, TaskHost host, int i) {
        super(host);
        this.index = i;
        this.target = target;
    }

    @Override
    public final void execute() {
        ServiceComponent target = this.target;
        switch (this.index) {
            case 0:
            ((EventManager) target).processDelayed();
                break;
            default:
            ((ServiceRunner) target).zzj().internalWarning.log("Tasks have been queued for a long time");
                break;
        }
    }
}
