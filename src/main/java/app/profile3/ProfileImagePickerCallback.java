/*
 * Takes the outcome of an image pick for a ProfileFragment. A picked file that exists becomes the
 * fragment's photoFile, is shown in the profile image view with Glide and sets photoChanged. A
 * failure shows the unable-to-capture toast, and cancelling does nothing.
 */
package app.profile3;

import java.io.File;

import ralrevik.application.R;
import ralrevik.application.utils.Utils;

import imagepicker.ImagePickerListener;
import imagepicker.ImagePicker;

import com.bumptech.glide.Glide;

public final class ProfileImagePickerCallback extends ImagePickerListener {

    public final ProfileFragment fragment;

    public ProfileImagePickerCallback(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onImagePicked(boolean success, File file, ImagePicker.ImageSource source) {
        // A null or deleted file is treated as a failure, so photoFile keeps its previous value.
        if (success && file != null && file.exists()) {
            this.fragment.photoFile = file;
            Glide.with(this.fragment)
                    .asDrawable()
                    .load(this.fragment.photoFile)
                    .into(this.fragment.binding.profileImage);
            // The save click reads this flag to decide whether the photo must be uploaded.
            this.fragment.photoChanged = true;
        } else {
            Utils.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.unable_to_capture_image));
        }
    }
}
