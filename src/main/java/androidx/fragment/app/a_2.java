// R8's name for the fragment library's BackStackRecord (a FragmentTransaction of a
// FragmentManager), as the app's screens build it: `new a_2(fm)` then replace (e), addToBackStack
// (c), commit (g) or commitAllowingStateLoss (h). BackStackRecord itself is package-private, so
// this wraps the transaction the manager begins. Kotlin files import it as BackStackRecord.
package androidx.fragment.app;

public final class a_2 {
    private final FragmentTransaction transaction;

    public a_2(FragmentManager manager) {
        transaction = manager.beginTransaction();
    }

    /** replace: [fragment] takes the place of what [containerViewId] holds, under [tag]. */
    public a_2 e(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** addToBackStack: Back undoes this transaction. */
    public a_2 c(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit. */
    public int g() {
        return transaction.commit();
    }

    /** commitAllowingStateLoss: also after the activity saved its state. */
    public int h() {
        return transaction.commitAllowingStateLoss();
    }
}
