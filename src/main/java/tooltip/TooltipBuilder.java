package tooltip;

import android.app.Activity;
import android.view.View;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.ResourceFinder;

/**
 * The app's one-time tip (tap-target prompt) settings, shown with MaterialTapTargetPrompt. The
 * public fields are the prompt options; show()/showFor() hand them to the prompt.
 */
public class TooltipBuilder {
    private final MaterialTapTargetPrompt.Builder prompt;
    public final ResourceFinder resourceFinder;
    public View targetView;
    public boolean targetSet;
    public int backgroundColor;
    public int focalColor;
    public int primaryTextColor;
    public int secondaryTextColor;
    public boolean autoFinish;
    public boolean captureTouchOutside;
    public boolean autoDismiss;

    public TooltipBuilder(Activity activity) {
        this.prompt = new MaterialTapTargetPrompt.Builder(activity);
        this.resourceFinder = prompt.getResourceFinder();
    }

    public TooltipBuilder setTarget(View target) {
        this.targetView = target;
        this.targetSet = target != null;
        return this;
    }

    public TooltipBuilder setPrimaryText(int textRes) {
        prompt.setPrimaryText(textRes);
        return this;
    }

    public TooltipBuilder setSecondaryText(int textRes) {
        prompt.setSecondaryText(textRes);
        return this;
    }

    private MaterialTapTargetPrompt.Builder build() {
        if (targetSet) {
            prompt.setTarget(targetView);
        }
        prompt.setBackgroundColour(backgroundColor);
        prompt.setFocalColour(focalColor);
        prompt.setPrimaryTextColour(primaryTextColor);
        prompt.setSecondaryTextColour(secondaryTextColor);
        prompt.setAutoFinish(autoFinish);
        prompt.setCaptureTouchEventOutsidePrompt(captureTouchOutside);
        prompt.setAutoDismiss(autoDismiss);
        return prompt;
    }

    /** Shows the tip; nothing happens without a target. */
    public MaterialTapTargetPrompt show() {
        return targetSet ? build().show() : null;
    }

    /** Shows the tip and removes it after timeout milliseconds. */
    public MaterialTapTargetPrompt showFor(long timeout) {
        return targetSet ? build().showFor(timeout) : null;
    }
}
