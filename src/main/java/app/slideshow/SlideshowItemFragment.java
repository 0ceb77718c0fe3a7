/*
 * Builds one intro slide from its "sliderPosition" argument. That value picks a title and a text
 * from two parallel resource tables and decides whether the setup button is shown. It is stored in
 * slideType before the button's listener is attached.
 */
package app.slideshow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.syvonix.dailypositiveaffirmations.R;

import app.listeners3.ActionClickListener;

/**
 * One page of the intro slideshow (argument "sliderPosition", 0..6). Pages 1..6 present a kind of
 * reminder and offer to set it up (ActionClickListener 13 maps slideType to the reminder type).
 */
public final class SlideshowItemFragment extends Fragment {
    public static final Companion Companion = new Companion();

    /**
     * Both tables need seven entries in the same order, because index i of each one belongs to
     * slide i.
     */
    private static final int[] TITLES = {R.string.slide_title_0, R.string.slide_title_1, R.string.slide_title_2,
            R.string.slide_title_3, R.string.slide_title_4, R.string.slide_title_5, R.string.slide_title_6};
    private static final int[] TEXTS = {R.string.slide_text_0, R.string.slide_text_1, R.string.slide_text_2,
            R.string.slide_text_3, R.string.slide_text_4, R.string.slide_text_5, R.string.slide_text_6};

    public int slideType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Missing arguments or a missing key give 0, the first slide, which has no setup button.
        slideType = arguments != null ? arguments.getInt("sliderPosition", 0) : 0;
        // Clamping keeps out-of-range positions from throwing: 9 shows slide 6's strings and -2
        // shows slide 0's. The button check below uses the unclamped value, so 9 hides the button.
        int index = Math.max(0, Math.min(slideType, TITLES.length - 1));
        View view = inflater.inflate(R.layout.slideshow_item_fragment, container, false);
        ((TextView) view.findViewById(R.id.slideTitle)).setText(TITLES[index]);
        ((TextView) view.findViewById(R.id.slideText)).setText(TEXTS[index]);
        MaterialButton setupButton = view.findViewById(R.id.slideSetupButton);
        if (slideType >= 1 && slideType <= 6) {
            setupButton.setOnClickListener(new ActionClickListener(this, 13));
        } else {
            setupButton.setVisibility(View.GONE);
        }
        return view;
    }

    public static final class Companion {
    }
}
