/*
 * Lets the user supply a new background image through two request paths and records where the
 * image ended up. requestStoragePermission asks for write access on older Android versions. A
 * granted result leads into showTakePhotoDialog, whose buttons start the next step.
 * onActivityResult resolves the image URI to a path. It then either hands the path to the setup
 * listener in SetupHostViewModel, or deletes the old own background and saves the new path in
 * settings. pendingPhotoUri must be set before a request 1 result arrives, because that branch
 * reads it instead of the intent.
 */
package themes;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.syvonix.dailypositiveaffirmations.R;

import kotlin.jvm.internal.Intrinsics;
import app.media.MediaUtils;
import app.model.SetupHostViewModel;
import question.DialogButtonListener;
import app.question.NoOpDialogClickListener;
import app.someday.SwitchingClickListener;
import app.util2.ApplicationSettingsKt;

public class PhotoPickerActivity extends HiltAppCompatActivityBase {
    public static final int NO_RESULT_CODE = 0;

    /**
     * Read only by the request 1 branch of onActivityResult; when it is null, that branch saves
     * nothing.
     */
    public Uri pendingPhotoUri;

    public final void requestStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Asks only below Android 11, which also means at most Android 10. When the permission
            // is missing, it requests it with code 1 and returns, leaving the dialog to
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return;
            }
        }

        // Reached when the permission is already granted, or on Android 11 and later where no
        // request is made.
        showTakePhotoDialog();
    }

    public final void showTakePhotoDialog() {
        com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this);
        String prompt = getString(R.string.label_take_new_photo);
        builder.setTitle(prompt);
        builder.setNeutralButton(getString(R.string.label_cancel), NoOpDialogClickListener.otherListener);
        // Each of the three buttons gets its own click listener. As with any AlertDialog, pressing
        // a button also closes the dialog.
        builder.setPositiveButton(getString(R.string.label_take_new_photo_yes), new DialogButtonListener(this, 3));
        builder.setNegativeButton(getString(R.string.label_take_new_photo_no), new SwitchingClickListener(this, 1));
        builder.show();
    }

    // Removes the previously stored own background image, ignoring any failure
    private void deleteOldOwnImage() {
        try {
            // Any exception from reading or deleting is swallowed, so saving the new background
            // still goes ahead.
            String oldImage = ApplicationSettingsKt.getOwnBackground(this);
            if (app.media.FileHelper.deleteFile(oldImage)) {
                logging.Logger2.log("deleteOldOwnImage deleted: %s", oldImage);
            }
        } catch (Exception e) {
        }
    }

    @Override // androidx.fragment.app.FragmentActivity
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Resets the requested orientation to unspecified on every result, whatever the request
        // code or outcome.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Keeps this default when resolution yields no path, and the default is then what gets
        // saved.
        String path = "";
        // Request 1 reads the stored photo URI, request 2 the URI returned in the intent
        if (requestCode == 1) {
            // A result other than RESULT_OK, or a missing pendingPhotoUri, ends handling with
            // nothing saved.
            if (resultCode == Activity.RESULT_OK && this.pendingPhotoUri != null) {
                SetupHostViewModel hostViewModel = new ViewModelProvider(this).get(SetupHostViewModel.class);
                MediaUtils mediaUtils = new MediaUtils();
                // When the view model holds a setup listener, the path resolved with false goes to
                // that listener and the stored background is left alone. Otherwise the old image
                // is deleted and the path resolved with true is saved.
                if (hostViewModel.getSetup() != null) {
                    SetupHostViewModel.SelectionListener setup = hostViewModel.getSetup();
                    if (setup != null) {
                        Uri uri = this.pendingPhotoUri;
                        Intrinsics.checkNotNull(uri);
                        setup.onSelected(mediaUtils.resolveUriToPath(this, uri, false));
                    }
                } else {
                    // The old image is removed before the new URI is resolved, so it is gone even
                    // if resolution yields no path.
                    deleteOldOwnImage();
                    Uri uri = this.pendingPhotoUri;
                    Intrinsics.checkNotNull(uri);
                    String resolvedPath = mediaUtils.resolveUriToPath(this, uri, true).path;
                    if (resolvedPath != null) {
                        path = resolvedPath;
                    }
                    ApplicationSettingsKt.saveString(this, "PREFERENCES_OWN_BACKGROUND", path);
                }
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK for request 2 must carry an intent, and a null intent throws here. A
            // null data URI returns without saving anything.
            Intrinsics.checkNotNull(intent);
            Uri uri = intent.getData();
            if (uri == null) {
                return;
            }
            SetupHostViewModel hostViewModel = new ViewModelProvider(this).get(SetupHostViewModel.class);
            MediaUtils mediaUtils = new MediaUtils();
            // Same split as request 1, but it uses the URI from the intent.
            if (hostViewModel.getSetup() != null) {
                SetupHostViewModel.SelectionListener setup = hostViewModel.getSetup();
                if (setup != null) {
                    setup.onSelected(mediaUtils.resolveUriToPath(this, uri, false));
                }
            } else {
                deleteOldOwnImage();
                String resolvedPath = mediaUtils.resolveUriToPath(this, uri, true).path;
                if (resolvedPath != null) {
                    path = resolvedPath;
                }
                ApplicationSettingsKt.saveString(this, "PREFERENCES_OWN_BACKGROUND", path);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.FragmentActivity
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantedResults) {
        // Both arrays must be non-null; these checks throw otherwise.
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantedResults, "grantedResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantedResults);
        // Only code 1, the storage request made above, is handled here.
        if (requestCode != 1) {
            return;
        }
        // The dialog opens only when a result exists and its first entry is granted. An empty
        // array, as on a cancelled request, or a denial does nothing.
        if (!(!(grantedResults.length == 0)) || grantedResults[0] != PackageManager.PERMISSION_GRANTED) {
        } else {
            showTakePhotoDialog();
        }
    }
}
