/*
 * Static helpers used across the app, plus callbacks for three implemented interfaces. The helpers
 * cover argument and state checks, a lenient "%s" formatter, mapping info-type codes to localized
 * titles, view background elevation, typed Bundle access, and finding or starting a dedicated
 * loader thread. The loader path runs getCachedClassLoader, then loadClassLoader, then
 * createLoaderThread. Results are kept in the static volatile fields classLoader and loaderThread,
 * which this class writes only while holding the class lock. The other helpers keep no state
 * between calls.
 */
package dynamite;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.syvonix.dailypositiveaffirmations.R;

import app.util.bc1;
import app.util.ch0;
import app.util.g2_2;
import app.util.i22;
import app.util.ii0;
import app.util.j22;

import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import p5.s9_2;

import s6.v_2;

import u2.r_2;

import v5.q1_2;
import v5.r1_2;
import v5.s1_2;

import z6.h_2;

public final class DynamiteUtils implements g2_2, ii0, q1_2 {

    /**
     * Three instances are created eagerly, counting tertiaryInstance. None holds per-instance
     * state, since every field of the class is static.
     */
    public static final DynamiteUtils primaryInstance = new DynamiteUtils();
    public static final DynamiteUtils secondaryInstance = new DynamiteUtils();

    public static final bc1 pool = new bc1(7);

    public static final i22 queue = new i22();

    public static final j22 cache = new j22();

    /**
     * Cached result of loadClassLoader. A null result is stored as null, so the next
     * getCachedClassLoader call tries the lookup again.
     */
    public static volatile ClassLoader classLoader = null;

    /**
     * Thread found or started by createLoaderThread and reused by later loadClassLoader calls. It
     * stays null if creation failed, so creation is attempted again on the next call.
     */
    public static volatile Thread loaderThread = null;

    public static final DynamiteUtils tertiaryInstance = new DynamiteUtils();

    /**
     * Only 1 selects z6.d_2; 0, negatives and every other value give h_2. Each call builds a new
     * object.
     */
    public static v2.a_2 createHandler(int i) {
        if (i != 0) {
            return i != 1 ? new h_2() : new z6.d_2();
        }
        return new h_2();
    }

    /**
     * Substitutes the arguments into each "%s" of the template in order. An argument whose
     * toString throws does not stop formatting. Extra arguments go in a bracketed tail, and
     * surplus markers stay literal. For example, "a %s b" with {1, 2} gives "a 1 b [2]", and
     * "%s-%s" with {"x"} gives "x-%s". The args array itself is overwritten with the string form
     * of each element.
     */
    public static String formatMessage(String template, Object... args) {
        int i;
        StringBuilder sb;
        // This first pass turns every argument into text before any template scanning starts.
        for (i = 0; i < args.length; i++) {
            Object obj = args[i];
            // A null argument prints as the text "null".
            if (obj == null) {
                obj = "null";
            } else {
                try {
                    obj = obj.toString();
                } catch (Exception e) {
                    // toString failed, so the object is described by its class name and identity
                    // hash in hex; neither call runs the object's own code.
                    String name = obj.getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(obj));
                    sb = new StringBuilder(name.length() + 1 + String.valueOf(hexString).length());
                    sb.append(name);
                    sb.append('@');
                    sb.append(hexString);
                    String identity = sb.toString();
                    // The failure is logged at WARNING, with the exception attached, under the
                    // logger named com.google.common.base.Strings. The argument is then replaced
                    // by text of the form "<Foo@1f threw java.lang.IllegalStateException>".
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    StringBuilder logMessage = new StringBuilder(identity.length() + 20);
                    logMessage.append("Exception during lenientFormat for ");
                    logMessage.append(identity);
                    logger.log(level, logMessage.toString(), e);
                    StringBuilder replacement = new StringBuilder(String.valueOf(identity).length() + 9);
                    replacement.append("<");
                    replacement.append(identity);
                    replacement.append(" threw ");
                    replacement.append(e.getClass().getName());
                    replacement.append(">");
                    obj = replacement.toString();
                }
            }
            args[i] = obj;
        }
        // The capacity is only a size hint of 16 characters per argument plus the template length;
        // the builder grows if needed.
        StringBuilder builder = new StringBuilder((args.length * 16) + template.length());
        i = 0;
        int start = 0;
        // Each pass copies the template text up to the next "%s", then the next argument, and
        // moves start past the two marker characters. The loop stops early when no marker is left.
        while (i < args.length) {
            int indexOf = template.indexOf("%s", start);
            if (indexOf == -1) {
                break;
            }
            builder.append(template, start, indexOf);
            builder.append(args[i]);
            start = indexOf + 2;
            i++;
        }
        // Whatever follows the last used marker, including any unused "%s", is copied unchanged.
        builder.append(template, start, template.length());
        // When i is still below args.length, the markers ran out first, and the remaining
        // arguments are listed as " [a, b]" after the text.
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i]);
            for (int j = i + 1; j < args.length; j++) {
                builder.append(", ");
                builder.append(args[j]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Copies the value v_2.c gives for the view into the drawable's state field m. This happens
     * only when drawable.q.b is non-null and its flag a is set.
     */
    public static void syncElevation(View view, z6.f_2 drawable) {
        p6.a_2 overlay = drawable.q.b;
        if (overlay != null && overlay.a) {
            float f = v_2.c(view);
            z6.f_2.b_2 state = drawable.q;
            // y() runs only when the stored value actually changes, so repeated calls with the
            // same value do nothing more.
            if (state.m != f) {
                state.m = f;
                drawable.y();
            }
        }
    }

    @Override
    public Object zza_2() {
        r1_2 value = s1_2.b;
        return s9_2.r.zza_5().zzi();
    }

    /**
     * When z is false, throws IllegalArgumentException with String.valueOf(obj) as the message, so
     * a null obj gives "null".
     */
    public static void checkArgument(boolean z, Object obj) {
        if (!z) {
            throw new IllegalArgumentException(String.valueOf(obj));
        }
    }

    /**
     * Zero passes and only negatives throw. The value is returned unchanged, so the call can sit
     * inside an expression.
     */
    public static int checkNonNegative(int i) {
        if (i >= 0) {
            return i;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Same rule as checkNonNegative, with str as the exception message.
     */
    public static int checkNonNegativeWithMessage(int i, String str) {
        if (i >= 0) {
            return i;
        }
        throw new IllegalArgumentException(str);
    }

    /**
     * Returns obj itself when non-null. Otherwise the NullPointerException message is
     * String.valueOf(message), so a null message reads "null".
     */
    public static Object checkNotNullWithMessage(Object obj, Object message) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(String.valueOf(message));
    }

    /**
     * A true condition does nothing; false throws IllegalStateException carrying str.
     */
    public static void checkState(boolean z, String str) {
        if (!z) {
            throw new IllegalStateException(str);
        }
    }

    /**
     * Unwraps holders recursively. An za.a_2 is cast to cls and returned, and an za.b_2 is
     * replaced by the result of its g() and checked again, at any depth of nesting. Any other type
     * throws IllegalStateException naming its class, and a null obj fails at getClass with
     * NullPointerException. cls.cast throws ClassCastException when the za.a_2 is not also a cls.
     */
    public static Object findComponent(Object obj, Class cls) {
        if (obj instanceof za.a_2) {
            return cls.cast(obj);
        }
        if (obj instanceof za.b_2) {
            return findComponent(((za.b_2) obj).g(), cls);
        }
        throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s", new Object[]{obj.getClass(), za.a_2.class, za.b_2.class}));
    }

    /**
     * Maps an info-type code to a localized title from string resources. Codes with no case return
     * the fixed, unlocalized text "Unknown info type". The nested switches act as one lookup,
     * since each inner switch is reached only when the outer one has no matching case. Each
     * matched branch sets the resource string and a text naming its lookup call, and both go to
     * r_2.g before the string is returned.
     */
    public static final String getInfoTitle(Context context, int i) {
        String string;
        String message;
        r_2.h(context, "context");
        // 301 is tested before the switches and maps to someday_task_info_title.
        if (i != 301) {
            // Codes that fall between the listed groups have no case and reach the unknown result.
            // For example, 10, 14 and 101 all return "Unknown info type".
            switch (i) {
                case 1:
                    string = context.getString(R.string.morning_questions_info_title);
                    message = "context.getString(R.stri\u2026ing_questions_info_title)";
                    break;
                case 2:
                    string = context.getString(R.string.before_sleep_info_title);
                    message = "context.getString(R.stri\u2026.before_sleep_info_title)";
                    break;
                case 3:
                    string = context.getString(R.string.time_to_go_sleep_info_title);
                    message = "context.getString(R.stri\u2026e_to_go_sleep_info_title)";
                    break;
                case 4:
                    string = context.getString(R.string.before_breakfast_info_title);
                    message = "context.getString(R.stri\u2026ore_breakfast_info_title)";
                    break;
                case 5:
                    string = context.getString(R.string.before_lunch_info_title);
                    message = "context.getString(R.stri\u2026.before_lunch_info_title)";
                    break;
                case 6:
                    string = context.getString(R.string.before_dinner_info_title);
                    message = "context.getString(R.stri\u2026before_dinner_info_title)";
                    break;
                case 7:
                    string = context.getString(R.string.before_work_info_title);
                    message = "context.getString(R.string.before_work_info_title)";
                    break;
                case 8:
                    string = context.getString(R.string.after_lunch_info_title);
                    message = "context.getString(R.string.after_lunch_info_title)";
                    break;
                case 9:
                    string = context.getString(R.string.after_work_info_title);
                    message = "context.getString(R.string.after_work_info_title)";
                    break;
                default:
                    switch (i) {
                        case 11:
                            string = context.getString(R.string.label_my_journey);
                            message = "context.getString(R.string.label_my_journey)";
                            break;
                        case 12:
                            string = context.getString(R.string.know_me_more_info_title);
                            message = "context.getString(R.stri\u2026.know_me_more_info_title)";
                            break;
                        case 13:
                            string = context.getString(R.string.weekly_review_info_title);
                            message = "context.getString(R.stri\u2026weekly_review_info_title)";
                            break;
                        default:
                            switch (i) {
                                case 100:
                                    string = context.getString(R.string.random_affirmation_info_title);
                                    message = "context.getString(R.stri\u2026m_affirmation_info_title)";
                                    break;
                                default:
                                    switch (i) {
                                        case 104:
                                            string = context.getString(R.string.my_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026y_affirmation_info_title)";
                                            break;
                                        case 107:
                                            string = context.getString(R.string.positive_thinking_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026g_affirmation_info_title)";
                                            break;
                                        case 108:
                                            string = context.getString(R.string.be_happy_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026y_affirmation_info_title)";
                                            break;
                                        case 109:
                                            string = context.getString(R.string.love_your_self_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026f_affirmation_info_title)";
                                            break;
                                        case 110:
                                            string = context.getString(R.string.smile_more_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026e_affirmation_info_title)";
                                            break;
                                        case 111:
                                            string = context.getString(R.string.inner_peace_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026e_affirmation_info_title)";
                                            break;
                                        case 112:
                                            string = context.getString(R.string.plan_your_future_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026e_affirmation_info_title)";
                                            break;
                                        case 113:
                                            string = context.getString(R.string.achieving_goals_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026s_affirmation_info_title)";
                                            break;
                                        case 114:
                                            string = context.getString(R.string.stop_procrastination_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026n_affirmation_info_title)";
                                            break;
                                        case 115:
                                            string = context.getString(R.string.think_big_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026g_affirmation_info_title)";
                                            break;
                                        case 116:
                                            string = context.getString(R.string.money_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026y_affirmation_info_title)";
                                            break;
                                        case 117:
                                            string = context.getString(R.string.health_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026h_affirmation_info_title)";
                                            break;
                                        case 118:
                                            string = context.getString(R.string.relationship_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026p_affirmation_info_title)";
                                            break;
                                        case 119:
                                            string = context.getString(R.string.weight_loss_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026s_affirmation_info_title)";
                                            break;
                                        default:
                                            switch (i) {
                                                case 2001:
                                                    string = context.getString(R.string.positive_questions_info_title);
                                                    message = "context.getString(R.stri\u2026ive_questions_info_title)";
                                                    break;
                                                // 2002 and 10003 both resolve to
                                                // positivity_journal_title.
                                                case 2002:
                                                    string = context.getString(R.string.positivity_journal_title);
                                                    message = "context.getString(R.stri\u2026positivity_journal_title)";
                                                    break;
                                                default:
                                                    switch (i) {
                                                        case 4001:
                                                            string = context.getString(R.string.positive_writing_info_title);
                                                            message = "context.getString(R.stri\u2026itive_writing_info_title)";
                                                            break;
                                                        default:
                                                            switch (i) {
                                                                case 401:
                                                                    string = context.getString(R.string.themes_info_title);
                                                                    message = "context.getString(R.string.themes_info_title)";
                                                                    break;
                                                                case 3001:
                                                                    string = context.getString(R.string.label_daily_positivity_challenge);
                                                                    message = "context.getString(R.stri\u2026ily_positivity_challenge)";
                                                                    break;
                                                                case 3002:
                                                                    string = context.getString(R.string.three_positive_challenge_notify_title);
                                                                    message = "context.getString(R.stri\u2026e_challenge_notify_title)";
                                                                    break;
                                                                case 3003:
                                                                    string = context.getString(R.string.label_daily_gratitude_challenge_morning);
                                                                    message = "context.getString(R.stri\u2026titude_challenge_morning)";
                                                                    break;
                                                                case 3004:
                                                                    string = context.getString(R.string.label_daily_gratitude_challenge_evening);
                                                                    message = "context.getString(R.stri\u2026titude_challenge_evening)";
                                                                    break;
                                                                // 3005 and 3006 share one title.
                                                                case 3005:
                                                                case 3006:
                                                                    string = context.getString(R.string.label_know_yourself_better_challenge);
                                                                    message = "context.getString(R.stri\u2026ourself_better_challenge)";
                                                                    break;
                                                                case 3007:
                                                                    string = context.getString(R.string.label_weekly_review_challenge_evening);
                                                                    message = "context.getString(R.stri\u2026review_challenge_evening)";
                                                                    break;
                                                                case 3008:
                                                                    string = context.getString(R.string.positive_thinking_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3009:
                                                                    string = context.getString(R.string.love_your_self_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3010:
                                                                    string = context.getString(R.string.smile_more_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3011:
                                                                    string = context.getString(R.string.be_happy_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3012:
                                                                    string = context.getString(R.string.inner_peace_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3013:
                                                                    string = context.getString(R.string.achieving_goals_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3014:
                                                                    string = context.getString(R.string.positive_journaling_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ing_challenge_info_title)";
                                                                    break;
                                                                case 3015:
                                                                    string = context.getString(R.string.love_yourself_journaling_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ing_challenge_info_title)";
                                                                    break;
                                                                case 3016:
                                                                    string = context.getString(R.string.plan_your_future_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3017:
                                                                    string = context.getString(R.string.stop_procrastination_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3018:
                                                                    string = context.getString(R.string.think_big_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3019:
                                                                    string = context.getString(R.string.money_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3020:
                                                                    string = context.getString(R.string.health_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3021:
                                                                    string = context.getString(R.string.relationship_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3022:
                                                                    string = context.getString(R.string.weight_loss_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 10000:
                                                                    string = context.getString(R.string.positive_questions_info_title_companion);
                                                                    message = "context.getString(R.stri\u2026ons_info_title_companion)";
                                                                    break;
                                                                case 10001:
                                                                    string = context.getString(R.string.affirmations_info_title);
                                                                    message = "context.getString(R.stri\u2026.affirmations_info_title)";
                                                                    break;
                                                                case 10002:
                                                                    string = context.getString(R.string.someday_tasks_info_title);
                                                                    message = "context.getString(R.stri\u2026someday_tasks_info_title)";
                                                                    break;
                                                                case 10003:
                                                                    string = context.getString(R.string.positivity_journal_title);
                                                                    message = "context.getString(R.stri\u2026positivity_journal_title)";
                                                                    break;
                                                                case 10004:
                                                                    string = context.getString(R.string.challenges_info_title);
                                                                    message = "context.getString(R.string.challenges_info_title)";
                                                                    break;
                                                                // Returning here skips r_2.g, so only resource
                                                                // lookups pass through it.
                                                                default:
                                                                    return "Unknown info type";
                                                            }
                                                    }
                                            }
                                    }
                            }
                    }
            }
        } else {
            string = context.getString(R.string.someday_task_info_title);
            message = "context.getString(R.stri\u2026.someday_task_info_title)";
        }
        r_2.g(string, message);
        return string;
    }

    /**
     * Casts obj to ch0 and calls its zzg. An object of another type throws ClassCastException, and
     * null throws NullPointerException.
     */
    @Override
    public void zza(Object obj) {
        ((ch0) obj).zzg();
    }

    /**
     * Adds the hash codes of all elements, with null counting as 0, so the result does not depend
     * on iteration order and follows the Set.hashCode rule. For example, {1, 2} of Integer gives
     * 3, and an empty set gives 0.
     */
    public static int computeSetHash(Set set) {
        int i = 0;
        for (Object obj : set) {
            // The double bitwise NOT leaves the sum unchanged. Int addition wraps on overflow
            // instead of failing.
            i = ~~(i + (obj != null ? obj.hashCode() : 0));
        }
        return i;
    }

    /**
     * Stores owner as the view's tag under the key v1.a_2.view_tree_saved_state_registry_owner,
     * replacing any earlier value under that key.
     */
    public static final void setSavedStateOwner(View view, v1.e_2 owner) {
        r_2.h(view, "<this>");
        view.setTag(v1.a_2.view_tree_saved_state_registry_owner, owner);
    }

    /**
     * Only a background of type z6.f_2 receives f through o(f). Any other background, or none,
     * leaves the view untouched.
     */
    public static void setBackgroundElevation(View view, float f) {
        Drawable background = view.getBackground();
        if (background instanceof z6.f_2) {
            ((z6.f_2) background).o(f);
        }
    }

    /**
     * Uses the same type check as setBackgroundElevation, then syncElevation copies the view's
     * current value into the drawable.
     */
    public static void refreshElevation(View view) {
        Drawable background = view.getBackground();
        if (background instanceof z6.f_2) {
            syncElevation(view, (z6.f_2) background);
        }
    }

    /**
     * Returns the entry of 1 to 6 whose value minus one equals i, that is i + 1 for i from 0 to 5,
     * and 1 for any other i. For example, 3 gives 4, while 9 or -1 gives 1.
     */
    public static int findMatchingOrdinal(int i) {
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int j = 0; j < 6; j++) {
            int value = values[j];
            int ordinal = value - 1;
            if (value == 0) {
                throw null;
            }
            if (ordinal == i) {
                return value;
            }
        }
        return 1;
    }

    /**
     * Returns the cached loader, computing it through loadClassLoader on first use. The
     * synchronized method and its inner blocks all take the same class lock, which is reentrant,
     * so two threads never run the lookup at once.
     */
    public static synchronized ClassLoader getCachedClassLoader() {
        ClassLoader loader;
        synchronized (DynamiteUtils.class) {
            if (classLoader == null) {
                synchronized (DynamiteUtils.class) {
                    loader = loadClassLoader();
                }
                // Assigned after the lookup, so a null result is kept as null and retried on the
                // next call.
                classLoader = loader;
            }
            loader = classLoader;
        }
        return loader;
    }

    /**
     * Reads key from the bundle and returns the value only if its runtime class is type or a
     * subtype. A missing key or a stored null returns defaultValue as given. For example, a Long
     * stored under "count" with Long.class is returned, while String.class throws
     * IllegalStateException naming the key and both class names.
     */
    public static Object getTypedValue(Bundle bundle, String key, Class type, Object defaultValue) {
        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (type.isAssignableFrom(value.getClass())) {
            return value;
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", new Object[]{key, type.getCanonicalName(), value.getClass().getCanonicalName()}));
    }

    /**
     * Maps 0 to 6 onto the next integer, and everything else, including 7 and negatives, onto 0.
     * So 6 gives 7, but 7 gives 0.
     */
    public static int incrementValue(int i) {
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Obtains the loader thread once, then returns that thread's context class loader.
     * createLoaderThread clears the context loader of any thread it starts, so a null result is
     * possible even without an exception.
     */
    public static synchronized ClassLoader loadClassLoader() {
        ClassLoader contextClassLoader;
        synchronized (DynamiteUtils.class) {
            contextClassLoader = null;
            // The field is assigned before the null check, so a failed creation leaves it null and
            // the next call tries again.
            if (loaderThread == null) {
                loaderThread = createLoaderThread();
                if (loaderThread == null) {
                    return null;
                }
            }
            try {
                // Holding the thread's own monitor keeps this read from interleaving with any
                // block that also locks this thread object.
                synchronized (loaderThread) {
                    contextClassLoader = loaderThread.getContextClassLoader();
                }
            } catch (SecurityException e) {
                // A SecurityException here is logged under tag DynamiteLoaderV2CL, and null is
                // returned.
                String valueOf = String.valueOf(e.getMessage());
                // String.valueOf turns a null message into "null", so the bare prefix is used only
                // for an empty message.
                Log.w("DynamiteLoaderV2CL", valueOf.length() != 0 ? "Failed to get thread context classloader ".concat(valueOf) : new String("Failed to get thread context classloader "));
            }
            return contextClassLoader;
        }
    }

    /**
     * Stores obj under the fixed key "value", replacing any earlier entry. Double and Long keep
     * their numeric type, and everything else, Integer included, is stored as its toString text.
     * For example, Integer 5 becomes the string "5", and a null obj throws NullPointerException.
     */
    public static void putBundleValue(Bundle bundle, Object obj) {
        if (obj instanceof Double) {
            bundle.putDouble("value", ((Double) obj).doubleValue());
        } else if (obj instanceof Long) {
            bundle.putLong("value", ((Long) obj).longValue());
        } else {
            bundle.putString("value", obj.toString());
        }
    }

    /**
     * Searches the main looper thread's group for a child group named dynamiteLoader, creating it
     * if absent. It then searches that group for a thread named GmsDynamite, starting a new
     * LoaderThread if none exists. Returns null when the main thread has no group, or when a
     * SecurityException stops the search before a thread is found; that case is logged.
     */
    public static synchronized Thread createLoaderThread() {
        ThreadGroup mainGroup = Looper.getMainLooper().getThread().getThreadGroup();
        if (mainGroup == null) {
            return null;
        }
        Thread thread = null;
        // Locking Void.class serializes this method, so two concurrent callers do not both create
        // the group or start a thread.
        synchronized (Void.class) {
            try {
                // The arrays are sized from active-count estimates, so groups or threads added
                // after counting are not seen. enumerate also fills in nested subgroups and their
                // threads.
                int activeGroupCount = mainGroup.activeGroupCount();
                ThreadGroup[] groups = new ThreadGroup[activeGroupCount];
                mainGroup.enumerate(groups);
                ThreadGroup loaderGroup = null;
                for (int i = 0; i < activeGroupCount; i++) {
                    ThreadGroup group = groups[i];
                    if ("dynamiteLoader".equals(group.getName())) {
                        loaderGroup = group;
                        break;
                    }
                }
                // The new group is made a child of the main thread's group, so a later call finds
                // it by name.
                if (loaderGroup == null) {
                    loaderGroup = new ThreadGroup(mainGroup, "dynamiteLoader");
                }
                int activeCount = loaderGroup.activeCount();
                Thread[] threads = new Thread[activeCount];
                loaderGroup.enumerate(threads);
                for (int i = 0; i < activeCount; i++) {
                    Thread candidate = threads[i];
                    if ("GmsDynamite".equals(candidate.getName())) {
                        thread = candidate;
                        break;
                    }
                }
                if (thread == null) {
                    // The context loader is cleared before start, so the thread begins running
                    // with none set.
                    thread = new LoaderThread(loaderGroup);
                    thread.setContextClassLoader((ClassLoader) null);
                    thread.start();
                }
            } catch (SecurityException e) {
                String valueOf = String.valueOf(e.getMessage());
                Log.w("DynamiteLoaderV2CL", valueOf.length() != 0 ? "Failed to enumerate thread/threadgroup ".concat(valueOf) : new String("Failed to enumerate thread/threadgroup "));
            }
        }
        return thread;
    }
}
