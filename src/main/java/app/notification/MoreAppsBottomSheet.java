package app.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syvonix.dailypositiveaffirmations.R;

import app.listeners.NavigationClickListener;

/**
 * "More apps" sheet (from the settings row): its card opens the other app's store page.
 */
public final class MoreAppsBottomSheet extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_apps_bottom_sheet, container, false);
        view.findViewById(R.id.moreAppsCard).setOnClickListener(new NavigationClickListener(this, 10));
        return view;
    }
}
