package K5;

import android.animation.TimeInterpolator;

/**
 * Stand-in for MPAndroidChart's Easing under its shrunk name K5.b_2 (the library is served by JitPack
 * only): [a] is EaseInOutQuad, slow at both ends of an animation.
 */
public final class b_2 {
    private b_2() {
    }

    public static final TimeInterpolator a = input -> {
        float t = input * 2f;
        if (t < 1f) return 0.5f * t * t;
        t -= 1f;
        return -0.5f * (t * (t - 2f) - 1f);
    };
}
