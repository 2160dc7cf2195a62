package imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import logging.ErrorLogger;
import storage.ViewBinder;

/**
 * Takes a picture with the camera or picks one from the gallery for [fragment], and hands the
 * result to the listener of that pick as a file in the app's pictures folder. The host passes
 * every activity result to {@link #onResult}; results of other requests are ignored.
 */
public class ImagePicker {
    public enum ImageSource { CAMERA, GALLERY }

    public static final int REQUEST_CAMERA = 7458;
    public static final int REQUEST_GALLERY = 7459;

    private final Fragment fragment;
    private ImagePickerListener listener;

    public ImagePicker(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Opens the camera; its picture comes back to [listener]. */
    public void openCamera(ImagePickerListener listener) {
        this.listener = listener;
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    /** Opens the gallery; the picked picture comes back to [listener]. */
    public void openGallery(ImagePickerListener listener) {
        this.listener = listener;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        fragment.startActivityForResult(Intent.createChooser(intent, null), REQUEST_GALLERY);
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) || listener == null) return;
        ImagePickerListener current = listener;
        listener = null;
        if (resultCode != Activity.RESULT_OK) {
            current.onCancel();
            return;
        }
        ImageSource source = requestCode == REQUEST_CAMERA ? ImageSource.CAMERA : ImageSource.GALLERY;
        File file = new File(ViewBinder.getStorageDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        boolean saved = source == ImageSource.CAMERA ? saveCameraPicture(data, file) : saveGalleryPicture(data, file);
        current.onImagePicked(saved, saved ? file : null, source);
    }

    /** The camera's picture (its "data" bitmap) written to [file] as JPEG. */
    private boolean saveCameraPicture(Intent data, File file) {
        Object bitmap = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
        if (!(bitmap instanceof Bitmap)) return false;
        try (OutputStream out = new FileOutputStream(file)) {
            return ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ErrorLogger.logError(e, "ImagePicker", "saveCameraPicture");
            return false;
        }
    }

    /** The picked content copied to [file]. */
    private boolean saveGalleryPicture(Intent data, File file) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null || fragment.getContext() == null) return false;
        try (InputStream in = fragment.requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return false;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) >= 0) out.write(buffer, 0, read);
            return file.length() > 0;
        } catch (IOException | SecurityException e) {
            ErrorLogger.logError(e, "ImagePicker", "saveGalleryPicture");
            return false;
        }
    }
}
