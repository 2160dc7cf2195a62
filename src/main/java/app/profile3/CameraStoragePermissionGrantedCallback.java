/*
 * Calls openImagePicker on the held ProfileFragment when run, the same action as the camera-only
 * granted callback.
 */
package app.profile3;

import actions.ViewAction;

public final class CameraStoragePermissionGrantedCallback extends ViewAction {
    public final ProfileFragment fragment;

    public CameraStoragePermissionGrantedCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void run() {
        this.fragment.openImagePicker();
    }
}
