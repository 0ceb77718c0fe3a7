/*
 * Binds a layout whose root view is itself the RecyclerView. Both the root field and selectionList
 * therefore hold the same object, and no child lookup takes place.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvonix.dailypositiveaffirmations.R;

/**
 * View binding of daily_positive_affirmations_selection (the random-count list).
 */
public final class DailyPositiveAffirmationsSelectionBinding implements ViewBinding {
    private final RecyclerView rootView;
    public final RecyclerView selectionList;

    private DailyPositiveAffirmationsSelectionBinding(RecyclerView rootView, RecyclerView selectionList) {
        this.rootView = rootView;
        this.selectionList = selectionList;
    }

    @NonNull
    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static DailyPositiveAffirmationsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.daily_positive_affirmations_selection, null, false));
    }

    @NonNull
    public static DailyPositiveAffirmationsSelectionBinding bind(@NonNull View rootView) {
        // Throws straight away for a null root, even though the parameter is marked @NonNull.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type throws ClassCastException here.
        RecyclerView selectionList = (RecyclerView) rootView;
        return new DailyPositiveAffirmationsSelectionBinding(selectionList, selectionList);
    }
}
