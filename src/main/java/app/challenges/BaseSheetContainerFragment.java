package app.challenges;

/**
 * The base SheetContainerFragment names: the Hilt-injected bottom sheet (HiltChallengeBottomSheet).
 */
public abstract class BaseSheetContainerFragment extends ChallengeBottomSheet {
}
