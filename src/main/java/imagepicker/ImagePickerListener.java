package imagepicker;

import java.io.File;

/** Hears how a picture pick ended: cancelled, or the picked picture's file (success false when none could be read). */
public abstract class ImagePickerListener {
    public abstract void onCancel();

    public abstract void onImagePicked(boolean success, File file, ImagePicker.ImageSource source);
}
