package app.challenges;

/**
 * Injector of ChallengeInfoFragment (HiltBottomSheetFragment); the fragment component implements it.
 */
public interface ChallengeInfoInjector {
    void inject();
}
