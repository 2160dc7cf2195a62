package content;

import android.Manifest;

import app.profile3.CameraStoragePermissionDeniedCallback;
import app.profile3.CameraStoragePermissionGrantedCallback;
import app.profile3.ProfileFragment;
import app.ui.dialog.PermissionDialog;
import permissions.PermissionHandler;

/**
 * The permission dialog's "Allow" for a screen ([target]); [kind] says which. 25: the profile
 * editor asks for the camera and storage (before Android 10), then opens its picture picker or
 * says they were refused; the request is kept on the fragment for its permission results.
 */
public final class TooltipContent implements PermissionDialog.Listener {
    public final Object target;
    public final int kind;

    public TooltipContent(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPermissionConfirmed() {
        ProfileFragment fragment = (ProfileFragment) target;
        PermissionHandler request = new PermissionHandler(fragment,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        request.setGrantedListener(() -> new CameraStoragePermissionGrantedCallback(fragment).run());
        request.setDeniedListener(() -> new CameraStoragePermissionDeniedCallback(fragment).run());
        fragment.permissionHandler = request;
        request.request(103);
    }
}
