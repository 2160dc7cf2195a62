// R8's name for the fragment library's transition helper (FragmentTransition), as the app's
// merged lambdas call it: only the member they call.
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;

public final class I_2 {
    private I_2() {
    }

    /** setViewVisibility: gives every view of the list the visibility (View.VISIBLE, INVISIBLE or GONE). */
    public static void c(int visibility, ArrayList<View> views) {
        if (views == null) {
            return;
        }
        for (int i = views.size() - 1; i >= 0; i--) {
            views.get(i).setVisibility(visibility);
        }
    }
}
