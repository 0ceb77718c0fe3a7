/*
 * Final screen of the challenge setup flow: it inflates and binds its layout by hand, then fills
 * the image, title, info text and schedule line from ReminderSetupViewModel. Both view models
 * resolve lazily through the supplier classes, whose factories come from the host activity.
 * Starting the challenge ends in scheduleReminder, reached through onStartConfirmed or an activity
 * result with request code 1230. That method saves a ReminderData built from both view models,
 * sets the alarm, resets the setup model and marks its step SAVED. Back presses step the setup
 * model back instead of leaving.
 */
package app.challenges;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.widget.NestedScrollView;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import utils.ViewUtils;
import androidx.viewbinding.ViewBindings;
import app.advertiser.WatchAdClickListener;
import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.listeners.MultiActionClickListener;
import app.model.ReminderSetupViewModel;
import app.model.SelectionViewModel;
import app.reminders.ReminderUtils;
import app.theme.ThemeBackgrounds;
import app.ui.binding.ChallengeReviewBinding;
import app.util2.ApplicationSettingsKt;
import kotlin.collections.CollectionsKt;
import logging.Logger2;
import reminder.ReminderScheduler;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeReviewFragment extends HiltListFragmentBase implements ChallengeListFragment {
  /**
   * Set in onCreateView once every required view is found; read through getBinding, which throws
   * while this is still null.
   */
  public ChallengeReviewBinding binding;
  /**
   * Lazily resolved ReminderSetupViewModel holding the reminder type, clock times, selected days
   * and setup step; read through getViewModel.
   */
  public final ViewModelLazy challengeViewModel;
  public static final int DEFAULT_INDEX = 0;
  /**
   * Lazily resolved SelectionViewModel; its ids are stored only in weekly-challenge reminders.
   */
  public final ViewModelLazy profileViewModel;

  public ChallengeReviewFragment() {
    // ViewModelLazy calls the store and factory suppliers only on the first getValue, so
    // constructing the fragment does not touch its activity.
    profileViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SelectionViewModel.class), new ReviewStoreSupplier(this), new ReviewFactorySupplier(this));
    challengeViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ReminderSetupViewModel.class), new ChallengeStoreSupplier(this), new ChallengeFactorySupplier(this));
  }
  
  /**
   * Builds and saves the reminder for the chosen type, then schedules its alarm at the earlier of
   * the start and end times while the record also keeps the later one; e.g. start 20:00 and end
   * 08:00 give hour 8, minute 0, endHour 20, endMinute 0.
   */
  public final void scheduleReminder() {
    Locale locale = Locale.US;
    // The calendar keeps today's date and current seconds; only hour and minute are read back from
    // it.
    Calendar reminderTime = Calendar.getInstance(locale);
    reminderTime.set(Calendar.HOUR_OF_DAY, getViewModel().hourOfDay);
    reminderTime.set(Calendar.MINUTE, getViewModel().minuteOfHour);
    if (getViewModel().hasMultipleDays()) {
      Calendar endTime = Calendar.getInstance(locale);
      endTime.set(Calendar.HOUR_OF_DAY, getViewModel().endHour);
      endTime.set(Calendar.MINUTE, getViewModel().endMinute);
      // Keeps whichever of start and end comes earlier in the day; equal clock times give the same
      // hour and minute either way.
      if (endTime.getTimeInMillis() <= reminderTime.getTimeInMillis()) {
        reminderTime = endTime;
      }
    }
  
    int hour = reminderTime.get(Calendar.HOUR_OF_DAY);
    int minute = reminderTime.get(Calendar.MINUTE);
  
    // Stays null for single-time reminders, in which case endHour and endMinute remain 0.
    Calendar endClockTime = null;
    if (getViewModel().hasMultipleDays()) {
      endClockTime = Calendar.getInstance(locale);
      endClockTime.set(Calendar.HOUR_OF_DAY, getViewModel().hourOfDay);
      endClockTime.set(Calendar.MINUTE, getViewModel().minuteOfHour);
      Calendar time = Calendar.getInstance(locale);
      time.set(Calendar.HOUR_OF_DAY, getViewModel().endHour);
      time.set(Calendar.MINUTE, getViewModel().endMinute);
      // Picks the later of start and end, mirroring the earlier-time choice above.
      if (time.getTimeInMillis() >= endClockTime.getTimeInMillis()) {
        endClockTime = time;
      }
    }
  
    int endHour = 0;
    if (endClockTime != null) {
      endHour = endClockTime.get(Calendar.HOUR_OF_DAY);
    }
    int endMinute = 0;
    if (endClockTime != null) {
      endMinute = endClockTime.get(Calendar.MINUTE);
    }
  
    // Creates the shared helper on the application context the first time it is needed; later
    // calls reuse ReminderUtils.database while it stays set.
    if (ReminderUtils.database == null) {
      ReminderUtils.database =
          new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
    }
  
    PositiveDatabaseHelper database = ReminderUtils.database;
    Intrinsics.checkNotNull(database);
  
    if (ReminderUtils.database == null) {
      ReminderUtils.database =
          new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
    }
  
    // db and database refer to the same helper here, since nothing between the two reads replaces
    // it.
    PositiveDatabaseHelper db = ReminderUtils.database;
    Intrinsics.checkNotNull(db);
  
    // An existing record of this reminder type supplies the alarm id and creation time, so
    // starting the challenge again reschedules the same alarm id instead of drawing a new one.
    ReminderData existing = db.getItemByType(getViewModel().getReminderType());
  
    // A fresh id is drawn from 0 to Integer.MAX_VALUE - 1, so it is never negative.
    int alarmId = existing != null ? existing.id : new Random().nextInt(Integer.MAX_VALUE);
    long createdAt = existing != null ? existing.timeStamp : System.currentTimeMillis();
  
    ReminderData data;
    // Only weekly challenges carry the ids chosen in SelectionViewModel; every other type saves an
    // empty list, and all remaining arguments match between the two branches.
    if (ReminderUtils.isWeeklyChallenge(getViewModel().getReminderType())) {
      data = new ReminderData(
          getViewModel().getReminderType(),
          10004,
          alarmId,
          ((SelectionViewModel) profileViewModel.getValue()).ids,
          getViewModel().getSelectedDays(),
          hour,
          minute,
          "",
          getViewModel().defaultHour,
          createdAt,
          1,
          endHour,
          endMinute,
          getViewModel().getStartDayMillis()
      );
    } else {
      data = new ReminderData(
          getViewModel().getReminderType(),
          10004,
          alarmId,
          CollectionsKt.emptyList(),
          getViewModel().getSelectedDays(),
          hour,
          minute,
          "",
          getViewModel().defaultHour,
          createdAt,
          1,
          endHour,
          endMinute,
          getViewModel().getStartDayMillis()
      );
    }
  
    database.saveItem(data);
  
    // The type is read from the LiveData rather than getReminderType, and a null value counts as
    // no match. Types 3006 and 3001 pass mode 2, types 3014 and 3015 pass mode 1.
    Integer type = getViewModel().reminderTypeLive.getValue();
    boolean ownQuestion = (type != null && (type == 3006 || type == 3001 || type == 3014 || type == 3015));
  
    if (ownQuestion) {
      ViewUtils.setReminderMode(requireContext(),
          getViewModel().getReminderType(),
          getViewModel().defaultHour,
          getViewModel().getReminderType() == 3006 ||
              getViewModel().getReminderType() == 3001
              ? 2
              : 1);
    }
  
    // Clears both shown flags for this type, so a restarted challenge begins with them false.
    ApplicationSettingsKt.setWriteChallengeShown(requireContext(), false, getViewModel().getReminderType());
    ApplicationSettingsKt.setSeeChallengeShown(requireContext(), false, getViewModel().getReminderType());
  
    // The alarm uses the id stored in the record and the earlier of the two clock times computed
    // above.
    ReminderScheduler.setRescheduleAlarm(requireContext(), alarmId, true, hour, minute);
  
    Toast.makeText(requireActivity().getApplicationContext(),
        R.string.new_challenge_started,
        Toast.LENGTH_LONG).show();
  
    // The extra warning appears only when reminders are off in the app settings; the challenge is
    // still saved and scheduled.
    if (!ApplicationSettingsKt.isRemindersEnabled(requireActivity())) {
      Toast.makeText(requireActivity().getApplicationContext(),
          R.string.hox_notifications_are_disabled,
          Toast.LENGTH_LONG).show();
    }
  
    // reset runs before the step is written, so SAVED is the last step value set here even if
    // reset itself changes the step.
    getViewModel().reset();
    getViewModel().step.setValue(ReminderSetupViewModel.SetupStep.SAVED);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  
    // Returns without registering a back handler when the fragment has no activity.
    ComponentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
  
    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
    if (dispatcher == null) return;
  
    // Registered with this fragment as lifecycle owner, so the handler is active only while the
    // fragment is at least started and is removed when it is destroyed; back then moves the setup
    // flow one step back.
    dispatcher.addCallback(this, new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
        getViewModel().moveToPreviousStep();
      }
    });
  
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with the fragment's own inflater and no parent, so the inflater and container
    // arguments are not used.
    View root = getLayoutInflater().inflate(R.layout.challenges_review_fragment, null, false);
    // id always holds the last view id looked up, so the exception at the end names the missing
    // view; e.g. with no imageView the message gives the resource name of R.id.imageView.
    int id = R.id.closeButton;
  
    ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(root, id);
    if (closeButton != null) {
      id = R.id.goalText;
      MaterialTextView goalText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
      if (goalText != null) {
        id = R.id.imageView;
        ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
        if (imageView != null) {
          id = R.id.messageText;
          MaterialTextView messageText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
          if (messageText != null) {
            id = R.id.startChallenge;
            MaterialButton startChallenge = (MaterialButton) ViewBindings.findChildViewById(root, id);
            if (startChallenge != null) {
              id = R.id.title;
              MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(root, id);
              if (title != null) {
                this.binding = new ChallengeReviewBinding((NestedScrollView) root, closeButton, goalText, imageView, messageText, startChallenge, title);
                // Image loading failures are logged and do not stop the view from being built.
                try {
                  Context context = requireContext();
                  com.bumptech.glide.Glide.with(context)
                      .load(ThemeBackgrounds.getIconResource(this.getViewModel().getReminderType()))
                      .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform())
                      .into(this.getBinding().imageView);
                } catch (Exception e) {
                  Logger2.logException(e);
                }
                MaterialTextView titleText = this.getBinding().title;
                int titleResId;
                // Types 3001 to 3022 each select their own title string; any other type falls back
                // to the default string.
                switch (this.getViewModel().getReminderType()) {
                  case 3001:
                    titleResId = R.string.label_daily_positivity_challenge_days;
                    break;
                  case 3002:
                    titleResId = R.string.label_daily_positivity_challenge_2_days;
                    break;
                  case 3003:
                    titleResId = R.string.label_daily_gratitude_challenge_days;
                    break;
                  case 3004:
                    titleResId = R.string.label_daily_gratitude_challenge_2_days;
                    break;
                  case 3005:
                    titleResId = R.string.label_daily_positivity_event_challenge_days;
                    break;
                  case 3006:
                    titleResId = R.string.label_know_yourself_challenge_days;
                    break;
                  case 3007:
                    titleResId = R.string.label_weekly_review_challenge_months;
                    break;
                  case 3008:
                    titleResId = R.string.positive_thinking_affirmations_event_challenge_days;
                    break;
                  case 3009:
                    titleResId = R.string.love_your_self_affirmations_event_challenge_days;
                    break;
                  case 3010:
                    titleResId = R.string.smile_more_affirmations_event_challenge_days;
                    break;
                  case 3011:
                    titleResId = R.string.be_happy_affirmations_event_challenge_days;
                    break;
                  case 3012:
                    titleResId = R.string.inner_peace_affirmations_event_challenge_days;
                    break;
                  case 3013:
                    titleResId = R.string.achieving_goals_affirmations_event_challenge_days;
                    break;
                  case 3014:
                    titleResId = R.string.positive_journaling_event_challenge_days;
                    break;
                  case 3015:
                    titleResId = R.string.love_yourself_journaling_event_challenge_days;
                    break;
                  case 3016:
                    titleResId = R.string.plan_your_future_affirmations_event_challenge_days;
                    break;
                  case 3017:
                    titleResId = R.string.stop_procrastination_affirmations_event_challenge_days;
                    break;
                  case 3018:
                    titleResId = R.string.think_big_affirmations_event_challenge_days;
                    break;
                  case 3019:
                    titleResId = R.string.money_affirmations_event_challenge_days;
                    break;
                  case 3020:
                    titleResId = R.string.health_affirmations_event_challenge_days;
                    break;
                  case 3021:
                    titleResId = R.string.relationship_affirmations_event_challenge_days;
                    break;
                  case 3022:
                    titleResId = R.string.weight_loss_affirmations_event_challenge_days;
                    break;
                  default:
                    titleResId = R.string.type_own_question;
                    break;
                }
                // The title string is formatted with defaultHour as its only argument.
                titleText.setText(this.getString(titleResId, Integer.valueOf(this.getViewModel().defaultHour)));
                // The info text depends on both the reminder type and whether a second clock time
                // is set.
                this.getBinding().messageText.setText(this.getString(ReminderUtils.getChallengeInfoText(this.getViewModel().getReminderType(), this.getViewModel().hasMultipleDays())));
                // The goal line takes one of three forms: a weekly day and time, a two-time line,
                // or a single time for today or tomorrow.
                if (this.getViewModel().isWeeklyTypeSelected()) {
                  MaterialTextView messageText2 = this.getBinding().goalText;
                  Object[] args = new Object[2];
                  ReminderSetupViewModel viewModel = this.getViewModel();
                  Context context = requireContext();
                  String every = context.getString(R.string.label_every);
                  StringBuilder builder = new StringBuilder(every);
                  String shortDay;
                  // Day numbers run from 2 (Monday) to 8 (Sunday)
                  switch (((Number) ((ArrayList) viewModel.getSelectedDays()).get(0)).intValue()) {
                    case 2:
                      shortDay = context.getString(R.string.label_mon_short);
                      break;
                    case 3:
                      shortDay = context.getString(R.string.label_tue_short);
                      break;
                    case 4:
                      shortDay = context.getString(R.string.label_wed_short);
                      break;
                    case 5:
                      shortDay = context.getString(R.string.label_thu_short);
                      break;
                    case 6:
                      shortDay = context.getString(R.string.label_fri_short);
                      break;
                    case 7:
                      shortDay = context.getString(R.string.label_sat_short);
                      break;
                    case 8:
                      shortDay = context.getString(R.string.label_sun_short);
                      break;
                    default:
                      shortDay = "";
                      break;
                  }
                  args[0] = builder.append(shortDay).toString();
                  ReminderSetupViewModel viewModel3 = this.getViewModel();
                  Context context3 = requireContext();
                  // The weekly line shows only the start time, never the end time.
                  String clockLabel =
                      ReminderUtils.getClockLabel(context3, viewModel3.hourOfDay, viewModel3.minuteOfHour);
                  args[1] = clockLabel;
                  String string = this.getString(
                      R.string.label_show_reminder_clock_weekly,
                      args
                  );
                  messageText2.setText(string);
                } else if (this.getViewModel().hasMultipleDays()) {
                  MaterialTextView messageText2 = this.getBinding().goalText;
                  Calendar earliest = this.getViewModel().getEarliestTime();
                  Object[] args = new Object[2];
                  ReminderSetupViewModel viewModel = this.getViewModel();
                  Context context = requireContext();
                  String startClock = ReminderUtils.getClockLabel(context,
                      viewModel.getEarliestTime().get(Calendar.HOUR_OF_DAY),
                      viewModel.getEarliestTime().get(Calendar.MINUTE));
                  args[0] = startClock;
                  ReminderSetupViewModel viewModel2 = this.getViewModel();
                  Context context2 = requireContext();
                  String endClock = ReminderUtils.getClockLabel(context2,
                      viewModel2.getLatestTime().get(Calendar.HOUR_OF_DAY),
                      viewModel2.getLatestTime().get(Calendar.MINUTE));
                  args[1] = endClock;
                  // Today is chosen only when now is before the instant held by getEarliestTime;
                  // e.g. if that is 08:00 today and the time is 10:00, the tomorrow string is used
                  // even though a 20:00 reminder is still ahead.
                  String string =
                      this.getString(System.currentTimeMillis() < earliest.getTimeInMillis() ? R.string.label_show_reminder_twice_clock_today : R.string.label_show_reminder_twice_clock_tomorrow, args);
                  messageText2.setText(string);
                } else {
                  MaterialTextView messageText2 = this.getBinding().goalText;
                  ReminderSetupViewModel viewModel = this.getViewModel();
                  // Today's date at the chosen start time; e.g. a 09:30 reminder viewed at 10:00
                  // gets the tomorrow string, viewed at 09:00 the today string.
                  Calendar calendar = Calendar.getInstance(Locale.US);
                  calendar.set(Calendar.HOUR_OF_DAY, viewModel.hourOfDay);
                  calendar.set(Calendar.MINUTE, viewModel.minuteOfHour);
                  long now = System.currentTimeMillis();
                  int resId;
                  if (now < calendar.getTimeInMillis()) {
                    resId = R.string.label_show_reminder_clock_today;
                  } else {
                    if (viewModel.hasMultipleDays()) {
                      calendar.set(Calendar.HOUR_OF_DAY, viewModel.endHour);
                      calendar.set(Calendar.MINUTE, viewModel.endMinute);
                      resId = (now < calendar.getTimeInMillis()) ? R.string.label_show_reminder_clock_today : R.string.label_show_reminder_clock_tomorrow;
                    } else {
                      resId = R.string.label_show_reminder_clock_tomorrow;
                    }
                  }
                  ReminderSetupViewModel viewModel3 = this.getViewModel();
                  Context context3 = requireContext();
                  String clockString =
                      ReminderUtils.getClockLabel(context3, viewModel3.hourOfDay, viewModel3.minuteOfHour);
                  Object[] clockArgs = new Object[1];
                  clockArgs[0] = clockString;
                  messageText2.setText(this.getString(resId, clockArgs));
                }
                // Both buttons hand this fragment to shared listener classes, each with its own
                // fixed action number.
                this.getBinding().startChallenge.setOnClickListener(new WatchAdClickListener(this, 4));
                this.getBinding().closeButton.setOnClickListener(new MultiActionClickListener(this, 5));
                NestedScrollView rootView = this.getBinding().root;
                return rootView;
              }
            }
          }
        }
      }
    }
  
    // Reached only when a required view lookup returned null; id is that view's id.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  /**
   * Returns the binding created in onCreateView; before that it throws
   * UninitializedPropertyAccessException naming binding.
   */
  public final ChallengeReviewBinding getBinding() {
    ChallengeReviewBinding binding = this.binding;
    if (binding != null) {
      return binding;
    }
  
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    // Unreachable because the intrinsic call always throws; it only ends the method without a
    // return value.
    throw null;
  }
  
  /**
   * The first call creates or fetches the view model through the suppliers; later calls return the
   * same instance.
   */
  public final ReminderSetupViewModel getViewModel() {
    return (ReminderSetupViewModel) this.challengeViewModel.getValue();
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  
    // Request code 1230 schedules the reminder whatever the resultCode is.
    if (requestCode == 1230) {
      scheduleReminder();
    }
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
  }
  
  @Override
  public void onStartConfirmed() {
    // Schedules at once, with no activity result involved.
    scheduleReminder();
  }
  
}
