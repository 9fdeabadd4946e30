package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Stand-in for the EasyImage library, which no registry serves: openCamera hands on to the
 * device's camera with ACTION_IMAGE_CAPTURE into a new file, and handleActivityResult reports
 * that file once the camera returns.
 */
public class EasyImage {

    public enum ImageSource {CAMERA}

    private static final int REQUEST_TAKE_PICTURE = 0x3a48;
    private static File lastFile;
    private static int lastType;

    public static void openCamera(Activity activity, int type) {
        File dir = new File(activity.getCacheDir(), "EasyImage");
        dir.mkdirs();
        lastFile = new File(dir, System.currentTimeMillis() + ".jpg");
        lastType = type;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                        activity.getPackageName() + ".easyphotopicker.fileprovider", lastFile))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callback) {
        // A cancelled or failed camera result is dropped here with no callback at all, while
        // EasyImage reports a cancel through the callback's onCanceled.
        if (requestCode != REQUEST_TAKE_PICTURE || resultCode != Activity.RESULT_OK) {
            return;
        }
        if (lastFile != null && lastFile.length() > 0) {
            callback.onImagePicked(lastFile, ImageSource.CAMERA, lastType);
        } else {
            callback.onImagePickerError(new IllegalStateException("the camera wrote no picture"), ImageSource.CAMERA, lastType);
        }
    }
}
