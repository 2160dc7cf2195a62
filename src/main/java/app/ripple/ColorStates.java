/*
 * Helpers for building ripple color state lists from a base ColorStateList and for checking view
 * state sets. buildRippleColors reads base colors through getStateColor, which doubles their
 * alpha. ensureOpaqueDefault supplies a base list when there is none and checks the one it is
 * given.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.annotation.NonNull;

public final class ColorStates {

    public static final int[] pressedState = new int[]{android.R.attr.state_pressed};
    public static final int[] focusedState = new int[]{android.R.attr.state_focused};
    public static final int[] selectedPressedState =
            new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] selectedState = new int[]{android.R.attr.state_selected};
    public static final int[] enabledPressedState =
            new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};

    public static final String TAG = ColorStates.class.getSimpleName();

    @NonNull
    public static ColorStateList buildRippleColors(ColorStateList rippleColor) {
        // ColorStateList uses the first spec that matches, so the catch-all StateSet.NOTHING entry
        // must go last. A selected state gets the selected-pressed color, a focused state gets the
        // focused color, and any other state gets the pressed color.
        int[][] stateSet = new int[3][];
        int[] stateColors = new int[3];
        int index = 0;
        stateSet[index] = selectedState;
        stateColors[index] = getStateColor(rippleColor, selectedPressedState);
        index++;
        stateSet[index] = focusedState;
        stateColors[index] = getStateColor(rippleColor, focusedState);
        index++;
        stateSet[index] = StateSet.NOTHING;
        stateColors[index] = getStateColor(rippleColor, pressedState);
        return new ColorStateList(stateSet, stateColors);
    }

    public static int getStateColor(ColorStateList color, int[] state) {
        // A null list gives 0, which is transparent with alpha 0, and doubling leaves it at 0. For
        // example, alpha 0x40 becomes 0x80, while 0x90 would give 0x120 and is capped at 0xFF.
        int stateColor = 0;

        if (color != null) {
            stateColor = color.getColorForState(state, color.getDefaultColor());
        }

        // Double the alpha of the state color, capped at fully opaque
        return androidx.core.graphics.ColorUtils.setAlphaComponent(stateColor, Math.min(2 * Color.alpha(stateColor), 0xFF));
    }

    @NonNull
    public static ColorStateList ensureOpaqueDefault(ColorStateList base) {
        // A non-null list is returned unchanged. The check below only logs a warning, on API 27
        // and lower, when the default color is fully transparent but the enabled-pressed color is
        // not.
        if (base != null) {
            if (Build.VERSION.SDK_INT <= 27
                    && Color.alpha(base.getDefaultColor()) == 0
                    && Color.alpha(base.getColorForState(enabledPressedState, 0)) != 0) {
                Log.w(
                        TAG,
                        "Use a non-transparent color for the default color as it will "
                                + "be used to finish ripple animations.");
            }
            return base;
        } else {
            // A null list becomes a single fully transparent color, so callers always get a
            // non-null list.
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }
    }

    /**
     * True only when the set holds state_enabled and at least one of focused, pressed or hovered.
     * Order in the array does not matter, and an empty array gives false.
     */
    public static boolean isInteractiveEnabled(@NonNull int[] stateSet) {
        boolean enabled = false;
        boolean interactive = false;

        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                interactive = true;
            }
        }

        return enabled && interactive;
    }

}
