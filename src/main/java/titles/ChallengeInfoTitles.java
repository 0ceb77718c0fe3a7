package titles;

import android.content.Context;

import infotext.InfoUtils;

/**
 * The info title of a challenge type (the export headline), as the challenge screen names it.
 */
public final class ChallengeInfoTitles {
    private ChallengeInfoTitles() {
    }

    public static String getInfoTitle(Context context, int type) {
        return InfoUtils.getInfoTitle(context, type);
    }
}
