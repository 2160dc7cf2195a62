package androidx.activity;

import app.kyc.occupation.KycTabFragment;

/**
 * A shrunk runnable of the app: several posted actions merged into one class; kind picks the body
 * that runs on target. Kind 23 moves a KYC tab fragment to its selectedTab.
 */
public final class n_2 implements Runnable {

    public final Object target;
    public final int kind;

    public n_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 23:
                ((KycTabFragment) target).updateSelectedTab();
                return;
            default:
                throw new IllegalArgumentException("n_2: no action of kind " + kind);
        }
    }
}
