package app.challenges;

/**
 * Injector of the challenge setup sheet (HiltChallengeBottomSheet); the fragment component implements it.
 */
public interface BottomSheetInjector {
    void injectChallengeBottomSheet();
}
