/*
 * Holds one affirmation page's views. Eight are passed to the constructor and stored as given, and
 * five more are found from root by ID. The looked-up fields are not null-checked, so each one is
 * null when the layout lacks its ID, and callers must test it before use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;

/**
 * View binding of notification_slide_page_fragment (one page of the affirmation viewer). The
 * screenshot decorations (header, footer, favourite icon) and the button row are looked up from
 * the root as well.
 */
public final class NotificationSlideBinding implements ViewBinding {
    public final ScrollView root;
    public final ShapeableImageView appIcon;
    public final LinearLayout appName;
    public final ImageButton challengeButton;
    public final ImageButton likeButton;
    public final ImageButton shareButton;
    public final MaterialTextView textSlideshow;
    public final ImageButton writeButton;
    public final ConstraintLayout sliderBackgroundLayout;
    public final LinearLayout buttonsLayout;
    public final View screenshotHeader;
    public final ImageView favoriteIcon;
    public final View screenshotFooter;

    /**
     * The eight parameters are matched by position; the four ImageButton arguments can be swapped
     * without a compile error.
     */
    public NotificationSlideBinding(ScrollView root, ShapeableImageView appIcon, LinearLayout appName, ImageButton challengeButton,
            ImageButton likeButton, ImageButton shareButton, MaterialTextView textSlideshow, ImageButton writeButton) {
        this.root = root;
        this.appIcon = appIcon;
        this.appName = appName;
        this.challengeButton = challengeButton;
        this.likeButton = likeButton;
        this.shareButton = shareButton;
        this.textSlideshow = textSlideshow;
        this.writeButton = writeButton;
        // root is dereferenced here, so it must be non-null. Each findViewById result is cast to
        // the field type on assignment, so a view of a different class throws ClassCastException
        // during construction.
        this.sliderBackgroundLayout = root.findViewById(R.id.sliderBackgroundLayout);
        this.buttonsLayout = root.findViewById(R.id.buttonsLayout);
        this.screenshotHeader = root.findViewById(R.id.screenshotHeader);
        this.favoriteIcon = root.findViewById(R.id.favoriteIcon);
        this.screenshotFooter = root.findViewById(R.id.screenshotFooter);
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return root;
    }
}
