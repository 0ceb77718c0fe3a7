/*
 * Switch listener whose kind decides both the owner's expected class and the action taken. Kind 0
 * treats the owner as a SelectableItem and any other kind as a ThemeGridAdapter, so a mismatched
 * pair throws ClassCastException on the first toggle.
 */
package app.question;

import android.widget.CompoundButton;

import app.data.PositiveDatabaseHelper;
import app.reminders.ReminderUtils;
import app.util2.ApplicationSettingsKt;
import themes.ThemeGridAdapter;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import items.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final int kind;
  public final ListItem owner;

  public SwitchCheckListener(ListItem owner, int kind) {
    this.owner = owner;
    this.kind = kind;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    switch (kind) {
      case 0: {
        SelectableItem item = (SelectableItem) this.owner;
        item.selected = checked;
        int questionId = item.questionId;
        // Only question ids of 10000 and above are written to the database. For example, id 9999
        // just flips selected, while id 10000 also calls saveOwnQuestion.
        if (questionId >= 10000) {
          if (ReminderUtils.database == null) {
            ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
          }
          PositiveDatabaseHelper database = ReminderUtils.database;
          Intrinsics.checkNotNull(database);
          database.saveOwnQuestion(item.type, item.title, checked);
        }
        break;
      }
      default: {
        ThemeGridAdapter themeGrid = (ThemeGridAdapter) this.owner;
        boolean usingRandomBackground = ApplicationSettingsKt.isUsingRandomBackground(DailyPositiveFocusApplication.contextHelper.getAppContext());
        // With random backgrounds on, both checking and unchecking go to
        // setUseRandomBackgroundTheme. Otherwise only a check stores the theme, and an uncheck
        // changes no setting. loadThemes runs in every case.
        if (usingRandomBackground) {
          ApplicationSettingsKt.setUseRandomBackgroundTheme(themeGrid.context, checked, themeGrid.backgroundType);
        } else if (checked) {
          ApplicationSettingsKt.setBackgroundThemeValue(themeGrid.context, themeGrid.backgroundType);
        }
        themeGrid.viewModel.loadThemes();
        break;
      }
    }
  }

}
