/*
 * Builds a dialog in code: a title and two buttons, Camera and Gallery, stacked vertically with 16
 * dp padding. Each button dismisses the dialog and then calls the matching ImageSourceHandler
 * method. The layout is made in onCreate, which Dialog runs the first time it is shown or created.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.profile3.ImageSourceHandler;

/** Asks where a new profile picture comes from: "Camera" or "Gallery"; the choice goes to [handler] and closes the dialog. */
public final class ImageSourceDialog extends Dialog {
    private final ImageSourceHandler handler;

    public ImageSourceDialog(Activity activity, ImageSourceHandler handler) {
        super(activity);
        this.handler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp in pixels, for example 48 at density 3.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getContext());
        title.setText("Choose a picture");
        // setTextSize with a bare number uses sp, so the title scales with the user's font size.
        title.setTextSize(16);
        root.addView(title);
        Button camera = new Button(getContext());
        camera.setText("Camera");
        camera.setOnClickListener(v -> {
            // Dismisses before calling the handler, so the dialog is already closing when the
            // handler runs.
            dismiss();
            handler.onCameraSelected();
        });
        root.addView(camera);
        Button gallery = new Button(getContext());
        gallery.setText("Gallery");
        gallery.setOnClickListener(v -> {
            dismiss();
            handler.onGallerySelected();
        });
        root.addView(gallery);
        setContentView(root);
    }
}
