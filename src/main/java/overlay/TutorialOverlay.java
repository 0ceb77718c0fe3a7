package overlay;

import android.app.Activity;

import tooltip.TooltipBuilder;

/**
 * One-time tips over a screen (see tooltip.TooltipBuilder).
 */
public final class TutorialOverlay {
    private TutorialOverlay() {
    }

    public static final class Builder extends TooltipBuilder {
        public Builder(Activity activity) {
            super(activity);
        }
    }
}
