/*
 * Maps seven data-binding layouts to their binding classes. getLayoutId turns a root view tag such
 * as layout/theme_grid_item_0 into a layout resource id. The static block numbers each layout 1 to
 * 7 in layoutIdMap, and the single-view getDataBinder uses that number to check the view's tag and
 * construct the matching binding. Layouts missing from the map yield null, and so does the
 * multi-view overload for every input.
 */
package com.syvonix.dailypositivefocus;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvonix.dailypositiveaffirmations.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.FontSettingsBindingImpl;
import app.ui.binding.WeekdayCheckboxesBindingImpl;
import app.ui.binding.CreateAlarmBinding;
import app.ui.binding.RecurringSheetBinding;
import app.ui.binding.ThemeBackgroundBinding;
import app.ui.binding.CreateAlarmBinding2;
import app.ui.binding.ThemesBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a local index from 1 to 7. SparseIntArray.get returns 0 for an
     * unknown id, which getDataBinder treats as not handled.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(7);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // No dependency mapper: the base adapters library is not part of this build.
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of the layouts below is a merge layout, so no multi-view binding exists.
        if (views == null || views.length == 0) {
            return null;
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null or unknown tag maps to 0, meaning no layout.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/challenges_select_weekday_fragment_0":
                return R.layout.challenges_select_weekday_fragment;
            case "layout/daily_positive_select_recurring_fragment_0":
                return R.layout.daily_positive_select_recurring_fragment;
            case "layout/daily_positive_themes_fragment_0":
                return R.layout.daily_positive_themes_fragment;
            case "layout/select_font_fragment_0":
                return R.layout.select_font_fragment;
            case "layout/someday_reminder_select_week_day_fragment_0":
                return R.layout.someday_reminder_select_week_day_fragment;
            case "layout/someday_task_reminder_fragment_0":
                return R.layout.someday_task_reminder_fragment;
            case "layout/theme_grid_item_0":
                return R.layout.theme_grid_item;
            default:
                return 0;
        }
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // No binding variable names are provided, so every id yields null.
        return null;
    }

    static {
        // These indexes must match the case labels in getDataBinder. A mismatched index either
        // reaches a different case, whose tag check then throws, or reaches no case and yields
        // null.
        layoutIdMap.put(R.layout.challenges_select_weekday_fragment, 1);
        layoutIdMap.put(R.layout.daily_positive_select_recurring_fragment, 2);
        layoutIdMap.put(R.layout.daily_positive_themes_fragment, 3);
        layoutIdMap.put(R.layout.select_font_fragment, 4);
        layoutIdMap.put(R.layout.someday_reminder_select_week_day_fragment, 5);
        layoutIdMap.put(R.layout.someday_task_reminder_fragment, 6);
        layoutIdMap.put(R.layout.theme_grid_item, 7);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.theme_grid_item gives 7, so case 7 runs. An unmapped id gives 0 and
        // falls through to return null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // view is dereferenced without a null check, so a mapped layout requires a non-null
            // view whose root carries its tag.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case 1: {
                    // Each case requires the exact _0 tag of its own layout. A view inflated from
                    // another layout but passed with this id throws, instead of being bound with
                    // the wrong class.
                    if("layout/challenges_select_weekday_fragment_0".equals(tag)) {
                        return new RecurringSheetBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for challenges_select_weekday_fragment is invalid. Received: " + tag);
                }
                case 2: {
                    if("layout/daily_positive_select_recurring_fragment_0".equals(tag)) {
                        return new CreateAlarmBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for daily_positive_select_recurring_fragment is invalid. Received: " + tag);
                }
                case 3: {
                    if("layout/daily_positive_themes_fragment_0".equals(tag)) {
                        return new ThemesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for daily_positive_themes_fragment is invalid. Received: " + tag);
                }
                case 4: {
                    if("layout/select_font_fragment_0".equals(tag)) {
                        return new FontSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for select_font_fragment is invalid. Received: " + tag);
                }
                case 5: {
                    if("layout/someday_reminder_select_week_day_fragment_0".equals(tag)) {
                        return new WeekdayCheckboxesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for someday_reminder_select_week_day_fragment is invalid. Received: " + tag);
                }
                case 6: {
                    if("layout/someday_task_reminder_fragment_0".equals(tag)) {
                        return new CreateAlarmBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for someday_task_reminder_fragment is invalid. Received: " + tag);
                }
                case 7: {
                    if("layout/theme_grid_item_0".equals(tag)) {
                        return new ThemeBackgroundBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for theme_grid_item is invalid. Received: " + tag);
                }
                // Every index stored in the map has a case, so this branch is reached only if the
                // map and the switch differ. It then returns null like an unmapped id.
                default:
                    break;
            }
        }
        return null;
    }


}
