/*
 * Supplies a constant value chosen by an index. invoke switches on the index fixed at construction
 * and returns a log string, the result of a static factory call, a new small object, the Integer 2
 * or Unit.INSTANCE. One class thus stands in for many no-argument functions, and each caller must
 * know which index it used before casting the Object result.
 */
package app.inapp;

import androidx.compose.runtime.ProvidableCompositionLocal;

import com.moengage.pushbase.internal.fragments.DatePickerFragment;
import com.moengage.pushbase.internal.fragments.TimePickerFragment;

import core.CurrencyHolder;
import app.di4.DiModuleLambda;
import app.locals.RequiredLocalHolder;
import app.profile.ProfileConfig;
import app.profile.ProfileSheetSaverHolder;
import theme.UiTheme;
import app.toggle.ToggleLocalHolder;
import app.toggle.ToggleState;
import app.util.LambdaWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConstantSupplier implements Function0 {
    /**
     * Chooses the branch in invoke; negatives and values above 28 fall to the default, which
     * returns Unit.INSTANCE.
     */
    public final int index;

    public ConstantSupplier(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return "InApp_8.2.0_ViewEngine styleContainer() : Image is of gif type,glide library is missing.";
            case 1:
                return "InApp_8.2.0_ViewEngine addAction() : View does not have any actionType.";
            case 2:
                return "InApp_8.2.0_ViewEngine createImageView() : resizeable gif, creating container";
            case 3:
                return "InApp_8.2.0_ViewEngine createCustomRatingBar() : ";
            case 4:
                return "DisplayControltoJson()";
            case 5:
                // Cases 5 and 6 return whatever the static picker-fragment methods return. They
                // are evaluated on every call, not cached.
                return DatePickerFragment.p1();
            case 6:
                return TimePickerFragment.m1();
            case 7:
                return "PushBase_8.0.1_NavigationAction writeToParcel()";
            case 8:
                // Wraps a new DiModuleLambda created with 7 through LambdaWrapper.wrap each time
                // this case runs.
                return LambdaWrapper.wrap(new DiModuleLambda(7));
            case 9:
                ProvidableCompositionLocal compositionLocalKey = RequiredLocalHolder.local;
                // Case 9 never returns a value; a caller that reaches it always gets an
                // IllegalStateException.
                throw new IllegalStateException("No default has been passed".toString());
            case 10:
                return 2;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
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
                ProvidableCompositionLocal compositionLocalKey2 = ProfileSheetSaverHolder.saver;
                // Builds a new ProfileConfig on every call from the default currency, the default
                // theme style and the flags true and false.
                return new ProfileConfig(CurrencyHolder.defaultCurrency, UiTheme.DefaultUiTheme.style, true, false);
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                ProvidableCompositionLocal compositionLocalKey3 = ToggleLocalHolder.local;
                // A new ToggleState created with true each time, so callers never share one
                // instance.
                return new ToggleState(true);
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
