package texts;

import android.content.Context;

import com.syvonix.dailypositiveaffirmations.R;

/**
 * Texts of the challenge screens.
 */
public final class ChallengeTexts {

    private ChallengeTexts() {
    }

    /** Title of the first-time tip on the challenge info screen's action button. */
    public static String infoTitle(Context context) {
        return context.getString(R.string.label_challenge_info_title);
    }
}
