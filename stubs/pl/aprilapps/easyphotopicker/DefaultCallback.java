package pl.aprilapps.easyphotopicker;

import java.io.File;

/**
 * Stand-in for the EasyImage library's result callback.
 */
public abstract class DefaultCallback {

    public abstract void onImagePickerError(Exception e, EasyImage.ImageSource source, int type);

    public abstract void onImagePicked(File imageFile, EasyImage.ImageSource source, int type);
}
