package T5;

import android.content.res.Resources;

/**
 * Stand-in for MPAndroidChart's Utils under its shrunk name T5.e_2 (the library is served by JitPack
 * only): [c] is convertDpToPixel, a size in dp to pixels at the screen's density.
 */
public final class e_2 {
    private e_2() {
    }

    public static float c(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
