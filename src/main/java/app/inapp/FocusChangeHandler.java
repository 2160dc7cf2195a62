/*
 * Handles focus changes on an in-app widget view. On each change it logs the new state and, when
 * focus is gained, runs ViewEngineUtils.onWidgetFocused with the context, payload and creation
 * data held by the InAppViewState. It then updates the widget's focus in both directions.
 */
package app.inapp;

import android.view.View;

import core.model.SdkInstance;
import app.messages.IndexedMessage;
import inapp.model.RatingBarItem;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final InAppViewState viewEngine;
    public final RatingBarItem widget;

    public FocusChangeHandler(InAppViewState viewEngine, RatingBarItem widget) {
        this.viewEngine = viewEngine;
        this.widget = widget;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        final RatingBarItem ratingBar = this.widget;
        final InAppViewState inAppViewState = this.viewEngine;
        final SdkInstance sdkInstance = inAppViewState.sdkInstance;
        sdkInstance.logger.debug(new FocusLogMessage(hasFocus));
        try {
            if (hasFocus) {
                ViewEngineUtils.onWidgetFocused(inAppViewState.context, view, inAppViewState.payload, sdkInstance, inAppViewState.viewCreationMeta);
            }
            // Runs for both gain and loss of focus, after the gain-only step above.
            ViewEngineUtils.updateWidgetFocus(sdkInstance, view, ratingBar, hasFocus);
        } catch (Throwable throwable) {
            // A failure from either call is caught and logged with its throwable, so it never
            // escapes the focus callback.
            IndexedMessage message = new IndexedMessage(4);
            sdkInstance.logger.log(1, throwable, message);
        }
    }
}
