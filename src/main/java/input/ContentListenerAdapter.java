package input;

import android.os.Bundle;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.syvonix.dailypositivefocus.ui.utils.ImageEditText;

/**
 * Forwards content committed from the keyboard (an image) to the ImageEditText's listener.
 * Without a listener the content is not consumed.
 */
public final class ContentListenerAdapter implements InputConnectionCompat.OnCommitContentListener {
    public final ImageEditText editText;

    public ContentListenerAdapter(ImageEditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        ImageEditText.ContentListener listener = editText.getListener();
        if (listener == null) {
            return false;
        }
        listener.onContentReceived(inputContentInfo);
        return true;
    }
}
