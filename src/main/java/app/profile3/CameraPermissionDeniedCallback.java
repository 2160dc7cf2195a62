/*
 * Shows a toast asking for camera permission when run, on the activity of the ProfileFragment
 * passed to its constructor.
 */
package app.profile3;

import ralrevik.application.utils.Utils;

import actions.ViewAction;

public final class CameraPermissionDeniedCallback extends ViewAction {
    public final ProfileFragment fragment;

    public CameraPermissionDeniedCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void run() {
        Utils.showToast(this.fragment.getActivity(), "Please allow permission for camera ");
    }
}
