package listeners;

import android.Manifest;

import app.profile3.CameraPermissionDeniedCallback;
import app.profile3.CameraPermissionGrantedCallback;
import app.profile3.ProfileFragment;
import app.ui.dialog.PermissionDialog;
import permissions.PermissionHandler;

/**
 * The permission dialog's "Allow" for a screen ([target]); [kind] says which. 27: the profile
 * editor asks for the camera (Android 10 and later), then opens its picture picker or says the
 * camera was refused; the request is kept on the fragment for its permission results.
 */
public final class DetailClickListener implements PermissionDialog.Listener {
    public final Object target;
    public final int kind;

    public DetailClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPermissionConfirmed() {
        ProfileFragment fragment = (ProfileFragment) target;
        PermissionHandler request = new PermissionHandler(fragment, new String[]{Manifest.permission.CAMERA});
        request.setGrantedListener(() -> new CameraPermissionGrantedCallback(fragment).run());
        request.setDeniedListener(() -> new CameraPermissionDeniedCallback(fragment).run());
        fragment.permissionHandler = request;
        request.request(102);
    }
}
