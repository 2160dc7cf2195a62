/*
 * Shows a toast asking for camera and storage permission when run, on the activity of the
 * ProfileFragment held in its field.
 */
package app.profile3;

import ralrevik.application.utils.Utils;

import actions.ViewAction;

public final class CameraStoragePermissionDeniedCallback extends ViewAction {
    public final ProfileFragment fragment;

    public CameraStoragePermissionDeniedCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void run() {
        Utils.showToast(this.fragment.getActivity(), "Please allow permission for camera and storage");
    }
}
