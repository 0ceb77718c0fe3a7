package app.challenges;

/**
 * The challenge setup sheet as HiltChallengeBottomSheet injects it (SheetContainerFragment through
 * BaseSheetContainerFragment).
 */
public abstract class ChallengeBottomSheet extends HiltChallengeBottomSheet {
}
