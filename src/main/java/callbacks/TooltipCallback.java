package callbacks;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * State listener of the challenge info tutorial prompt (ActionRunnable). The prompt dismisses and
 * finishes itself, so no state needs a reaction here.
 */
public final class TooltipCallback implements MaterialTapTargetPrompt.PromptStateChangeListener {

    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
    }
}
