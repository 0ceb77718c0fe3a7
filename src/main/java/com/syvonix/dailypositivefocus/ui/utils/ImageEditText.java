/*
 * Text field that tells the keyboard it accepts images and sends content the keyboard commits to a
 * ContentListenerAdapter built around this view. The content listener is held here for callers to
 * set and read.
 */
package com.syvonix.dailypositivefocus.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import input.ContentListenerAdapter;

public final class ImageEditText extends AppCompatEditText {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Stays null until setListener is called.
     */
    public ContentListener listener;

    public interface ContentListener {
        void onContentReceived(InputContentInfoCompat contentInfo);
    }

    public ImageEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final ContentListener getListener() {
        return this.listener;
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection connection = super.onCreateInputConnection(editorInfo);
        EditorInfoCompat.setContentMimeTypes(editorInfo, new String[]{"image/*"});
        ContentListenerAdapter adapter = new ContentListenerAdapter(this);
        // The wrapper routes content commits to the adapter. When the base class yields no
        // connection, null is returned and nothing is wrapped.
        return connection != null ? InputConnectionCompat.createWrapper(connection, editorInfo, adapter) : null;
    }

    public final void setListener(ContentListener contentListener) {
        this.listener = contentListener;
    }
}
