/*
 * Click callback tied to one main activity; each click asks that activity to request a consent
 * update.
 */
package app.hilt.component;

import com.syvonix.dailypositivefocus.MainActivity;

import handlers.ClickHandler;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityClickCallback implements ClickHandler.ClickCallback {
    public final MainActivity mainActivity;

    public MainActivityClickCallback(MainActivity _mainActivity) {
        mainActivity = _mainActivity;
    }

    @Override
    public final void onClick() {
        // Fails with the label this$0 if the captured activity is null.
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.requestConsentUpdate();
    }
}
