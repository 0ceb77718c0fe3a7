package question;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

import logging.Logger2;
import themes.PhotoPickerActivity;

/**
 * Dialog buttons by kind. Kind 3 (PhotoPickerActivity's "take a new photo"): starts the camera,
 * which writes into a cache file whose URI is kept in pendingPhotoUri; the result comes back with
 * request code 1.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int type;

    public DialogButtonListener(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PhotoPickerActivity activity = (PhotoPickerActivity) owner;
        try {
            File dir = new File(activity.getCacheDir(), "images");
            dir.mkdirs();
            File photo = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
            // The authority is the FileProvider declared as the package name plus ".provider".
            activity.pendingPhotoUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", photo);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.pendingPhotoUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
