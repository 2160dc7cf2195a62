package app.profile3;

/**
 * The choice made in the picture source dialog: the camera or the gallery, through the profile
 * editor's image picker; the picture comes back to the matching callback.
 */
public final class ImageSourceHandler {
    public final ProfileFragment fragment;

    public ImageSourceHandler(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    public void onCameraSelected() {
        fragment.imagePicker.openCamera(new ProfileImagePickerCallback(fragment));
    }

    public void onGallerySelected() {
        fragment.imagePicker.openGallery(new GalleryImagePickerCallback(fragment));
    }
}
