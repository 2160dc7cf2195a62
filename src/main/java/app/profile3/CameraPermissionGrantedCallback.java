/*
 * Calls openImagePicker on the held ProfileFragment when run, so the image source dialog opens.
 */
package app.profile3;

import actions.ViewAction;

public final class CameraPermissionGrantedCallback extends ViewAction {
    public final ProfileFragment fragment;

    public CameraPermissionGrantedCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void run() {
        this.fragment.openImagePicker();
    }
}
