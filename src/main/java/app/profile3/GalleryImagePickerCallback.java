/*
 * Takes the outcome of an image pick for a ProfileFragment. A picked file that exists becomes the
 * fragment's photoFile, is drawn into the profile image view with Glide and sets photoChanged. Any
 * failure shows a toast instead, and cancelling does nothing.
 */
package app.profile3;

import java.io.File;

import ralrevik.application.utils.Utils;

import imagepicker.ImagePickerListener;
import imagepicker.ImagePicker;

import com.bumptech.glide.Glide;

public final class GalleryImagePickerCallback extends ImagePickerListener {

    public final ProfileFragment fragment;

    public GalleryImagePickerCallback(ProfileFragment profileFragment) {
        super();
        this.fragment = profileFragment;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onImagePicked(boolean success, File file, ImagePicker.ImageSource source) {
        // A null or deleted file counts as a failure, so photoFile is not replaced by a missing
        // file here.
        if (success && file != null && file.exists()) {
            this.fragment.photoFile = file;
            Glide.with(this.fragment)
                    .asDrawable()
                    .load(this.fragment.photoFile)
                    .into(this.fragment.binding.profileImage);
            // This flag makes the next save click upload the file.
            this.fragment.photoChanged = true;
        } else {
            // image selection failure message
            Utils.showToast(this.fragment.getActivity(), this.fragment.getString(2131953284));
        }
    }
}
