package app.challenges;

/**
 * The challenge screen's do-nothing "cancel" dialog button under the name ChallengeActivity uses
 * (NoOpDialogClickListener.CHALLENGE_CLICK).
 */
public final class NavigationClickListener {
    public static final NoOpDialogClickListener CHALLENGE_CLICK = NoOpDialogClickListener.CHALLENGE_CLICK;

    private NavigationClickListener() {
    }
}
