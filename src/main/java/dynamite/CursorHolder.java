/*
 * Holds one mutable Cursor reference; the argument-taking constructor ignores its argument.
 */
package dynamite;

import android.database.Cursor;

public final class CursorHolder {

    public Cursor cursor;

    public CursorHolder() {}

    public CursorHolder(f.a_2 source) {}
}
