/*
 * Supplies a value chosen by an index, in the same way as ConstantSupplier. invoke returns a log
 * string for indexes 0 to 3, a static picker-fragment result for 4 and 5, the Integer 2 for 7 and
 * 12, and Unit.INSTANCE for every other index. The results have no common type, so each caller
 * must know its index before casting.
 */
package app.inapp;

import com.moengage.pushbase.internal.fragments.DatePickerFragment;
import com.moengage.pushbase.internal.fragments.TimePickerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MixedMessage implements Function0 {
    public final int index;

    public MixedMessage(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 6, indexes 8 to 11, indexes 13 and above, and negatives all reach Unit.INSTANCE,
        // either through their own case or the default.
        switch (this.index) {
            case 0:
                return "InApp_8.2.0_ViewEngine createPrimaryContainer() : creation completed.";
            case 1:
                return "InApp_8.2.0_ViewEngine setPrimaryContainerDimensions() : will set dimensions";
            case 2:
                return "InApp_8.2.0_ViewEngine loadBitmap() : will load bitmap in ImageView.";
            case 3:
                // The leading space is part of the returned value.
                return " toJson()";
            case 4:
                // Evaluated freshly on every invoke; nothing is cached.
                return DatePickerFragment.r1();
            case 5:
                return TimePickerFragment.p1();
            case 6:
                return Unit.INSTANCE;
            case 7:
                return 2;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return 2;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
