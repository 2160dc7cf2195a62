package storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import ralrevik.application.Ralrevik;

/** Where the app keeps the pictures it takes, picks and uploads: its own pictures folder. */
public final class ViewBinder {
    private ViewBinder() {
    }

    /** The app's pictures folder (external when mounted, else internal), created when missing. */
    public static File getStorageDir() {
        Context context = Ralrevik.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
