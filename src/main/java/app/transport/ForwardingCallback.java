/*
 * Routes callbacks from several unrelated listener interfaces into one object. The constructor
 * stores a target and an integer kind, and each interface method casts target to the type it
 * expects and runs its body. Only onChanged and apply read kind; the other methods run a single
 * body whatever kind holds. A caller must therefore pair each kind with a target of the matching
 * type, or the cast throws ClassCastException. apply either sends a gzip-compressed JSON POST and
 * wraps the outcome in a response object, or runs two SQL statements; onChanged drives
 * reminder-setup screens or finishes an activity from observed state.
 */
package app.transport;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.google.firebase.messaging.FirebaseMessaging;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.notifications.NotificationActivity;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;

import app.callbacks.ForwardingRunnable;

import app.challenges.ChallengeReviewFragment;
import app.challenges.SelectDaysFragment;
import app.challenges.SelectFrequencyFragment;
import app.challenges.SheetContainerFragment;

import app.model.ReminderSetupViewModel.SetupStep;

import app.listeners3.NotificationAdSliderFragment;

import app.util2.ApplicationSettingsKt;

import g4.d_2;
import g4.z_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import u2.r_2;

import app.transport.c_2;

import y3.h_2;
import y3.n_2;

import z5.f_2;
import z5.i_2;

import z7.j0_2;

// One class for several callbacks; kind selects which body runs.
public final class ForwardingCallback
        implements h4.b_2.a_2,
                   z_2.a_2,
                   x7.a_2,
                   z5.a_2,
                   f_2,
                   g7.c_2.a_2,
                   Observer {
    /**
     * Chooses the branch in onChanged (7, 8, or any other value) and in apply (0, or any other
     * value). It is final, so one instance always serves the same branch.
     */
    public final int kind;
    /**
     * Receiver for whichever callback fires. Its runtime type must match the cast in the method
     * that runs, e.g. ChallengeActivity for onChanged with kind 5.
     */
    public final Object target;

    public ForwardingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Hands the bundle unchanged to field a of the target, which must be a v7.a_2.
     */
    @Override
    public final void K(Bundle bundle) {
        ((v7.a_2) target).a.K(bundle);
    }

    /**
     * Passes the NotificationActivity target to ApplicationSettingsKt.setConsentFormShown; the
     * static index read does not affect the call.
     */
    @Override
    public final void a() {
        NotificationActivity this$0 = (NotificationActivity) target;
        int i = NotificationActivity.ZERO_INDEX;
        r_2.h(this$0, "this$0");
        ApplicationSettingsKt.setConsentFormShown(this$0);
    }

    /**
     * Returns whatever d() on the target yields, with no conversion.
     */
    @Override
    public final Object c() {
        return ((d_2) target).d();
    }

    /**
     * Observer entry point. Kind 7 expects a Boolean, while kind 8 and every other kind expect a
     * SetupStep, so a mismatched LiveData type fails at the cast.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 7:
                NotificationAdSliderFragment this$0 = (NotificationAdSliderFragment) target;
                Boolean it = (Boolean) obj;
                NotificationAdSliderFragment.Factory factory = NotificationAdSliderFragment.Companion;
                r_2.h(this$0, "this$0");
                r_2.g(it, "state");
                // Only true refreshes the thanks view; false leaves the screen as it is.
                if (it.booleanValue()) {
                    this$0.updateThanksView();
                }
                return;
            case 8:
                SheetContainerFragment sheetFragment = (SheetContainerFragment) target;
                SetupStep step = (SetupStep) obj;
                SheetContainerFragment.ReminderBottomSheetCompanion companion = SheetContainerFragment.Companion;
                r_2.h(sheetFragment, "this$0");
                // A nonzero editReminderId outside the setup flow takes this branch. Only four
                // steps are handled there and any other step does nothing. A zero id, or an active
                // setup flow, falls through to the ordinal switch below.
                if (sheetFragment.editReminderId != 0L && !sheetFragment.getSheetViewModel().isInSetupFlow()) {
                    // Editing an existing reminder jumps straight to the requested screen.
                    if (SetupStep.QUIT == step) {
                        sheetFragment.onResume();
                    } else if (SetupStep.SELECT_WEEK_DAY == step) {
                        sheetFragment.openThirdFragment();
                    } else if (SetupStep.SELECT_AFFIRMATIONS == step) {
                        sheetFragment.openFirstFragment();
                    } else if (SetupStep.SELECT_OWN_AFFIRMATIONS == step) {
                        sheetFragment.openSecondFragment();
                    }
                } else {
                    r_2.g(step, "state");
                    boolean questionsMode;
                    // Switches on the enum's declaration position, so reordering SetupStep
                    // constants changes which screen each step opens. Ordinals above 9 match no
                    // case and are ignored.
                    switch (step.ordinal()) {
                        case 0:
                            // Puts a new days screen into fragment_container with slide animations
                            // for enter, exit, pop-enter and pop-exit, then calls c() on the
                            // transaction. The frequency and review cases repeat this with a
                            // different fragment.
                            SelectDaysFragment fragment = new SelectDaysFragment();
                            FragmentManager fragmentManager = sheetFragment.t();
                            BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                            fragmentTransaction.setCustomAnimations(R.anim.to_left_in, R.anim.to_left_out, R.anim.to_right_in, R.anim.to_right_out);
                            fragmentTransaction.g(R.id.fragment_container, fragment);
                            fragmentTransaction.c();
                            return;
                        case 1:
                            SelectFrequencyFragment fragment2 = new SelectFrequencyFragment();
                            FragmentManager fragmentManager2 = sheetFragment.t();
                            BackStackRecord fragmentTransaction2 = new BackStackRecord(fragmentManager2);
                            fragmentTransaction2.setCustomAnimations(R.anim.to_left_in, R.anim.to_left_out, R.anim.to_right_in, R.anim.to_right_out);
                            fragmentTransaction2.g(R.id.fragment_container, fragment2);
                            fragmentTransaction2.c();
                            return;
                        case 2:
                            // Ordinals 2 and 3 both call openQuestionsFragment and differ only in
                            // this flag: false here, true for 3.
                            questionsMode = false;
                            sheetFragment.openQuestionsFragment(questionsMode);
                            return;
                        case 3:
                            questionsMode = true;
                            sheetFragment.openQuestionsFragment(questionsMode);
                            return;
                        case 4:
                            sheetFragment.openFirstFragment();
                            return;
                        case 5:
                            sheetFragment.openSecondFragment();
                            return;
                        case 6:
                            sheetFragment.openThirdFragment();
                            return;
                        case 7:
                            ChallengeReviewFragment fragment3 = new ChallengeReviewFragment();
                            FragmentManager fragmentManager3 = sheetFragment.t();
                            BackStackRecord fragmentTransaction3 = new BackStackRecord(fragmentManager3);
                            fragmentTransaction3.setCustomAnimations(R.anim.to_left_in, R.anim.to_left_out, R.anim.to_right_in, R.anim.to_right_out);
                            fragmentTransaction3.g(R.id.fragment_container, fragment3);
                            fragmentTransaction3.c();
                            return;
                        case 8:
                        case 9:
                            sheetFragment.onResume();
                            return;
                        default:
                            return;
                    }
                }
                return;
            default:
                // Any kind other than 7 or 8 lands here and needs a ChallengeActivity target.
                ChallengeActivity activity = (ChallengeActivity) target;
                SetupStep state = (SetupStep) obj;
                ChallengeActivity.Companion companion2 = ChallengeActivity.Companion;
                r_2.h(activity, "this$0");
                // Only SAVED schedules ForwardingRunnable with kind 2 on the main looper; every
                // other state is ignored.
                if (state == SetupStep.SAVED) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    ForwardingRunnable finishRunnable = new ForwardingRunnable(activity, 2);
                    // From API 28 the runnable goes through k0.f_2.b. Below that, a Message
                    // carrying the runnable is sent with a 100 ms delay, and its obj token lets
                    // token-based Handler removal calls match it.
                    if (Build.VERSION.SDK_INT >= 28) {
                        k0.f_2.b(handler, finishRunnable);
                    } else {
                        Message obtain = Message.obtain(handler, finishRunnable);
                        obtain.obj = "finish";
                        handler.sendMessageDelayed(obtain, 100L);
                    }
                }
                return;
        }
    }

    /**
     * Relays a task to the result callback. When task.o() is true, task.k() goes to d; otherwise
     * task.j() goes to c. The ExecutorService read plays no part in the result.
     */
    @Override
    public final Object j(i_2 task) {
        z5.j_2 resultCallback = (z5.j_2) target;
        ExecutorService executorService = j0_2.a;
        if (task.o()) {
            resultCallback.d(task.k());
            return null;
        }
        Exception j = task.j();
        // When o() is false the task must carry an exception. A null here throws
        // NullPointerException and never reaches the callback.
        Objects.requireNonNull(j);
        resultCallback.c(j);
        return null;
    }

    @Override
    public final Object apply(Object obj) {
        // Both branches can raise checked I/O or SQL exceptions. The outer catch passes each one
        // to sneakyThrow so it leaves apply unchanged rather than wrapped.
        try {
            switch (kind) {
                case 0:
                    c_2 transportBackend = (c_2) target;
                    c_2.a_2 request = (c_2.a_2) obj;
                    Objects.requireNonNull(transportBackend);
                    d4.a_2.e("Making request to: %s", request.a);
                    // Each call opens a fresh connection to request.a. Redirects are not followed
                    // automatically; they come back to the caller as a response carrying the
                    // Location URL.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is fixed at 30 000 ms, while the read timeout comes from
                    // the backend's g field.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(transportBackend.g);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", new Object[]{"3.1.8"}));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = request.c;
                    // The API-key header is added only when request.c is non-null.
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // Only failures while sending the body map to 500/400; later I/O errors propagate.
                    try {
                        // transportBackend.a writes request.b through gzip. The nested blocks
                        // close the gzip stream first and then the raw stream, attaching any close
                        // failure as a suppressed exception. The body is complete only after the
                        // gzip close, because that close writes the gzip trailer.
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                transportBackend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                            } catch (Throwable th) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                            gZIPOutputStream.close();
                        } catch (Throwable th3) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable th4) {
                                    th3.addSuppressed(th4);
                                }
                            }
                            throw th3;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        d4.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        c_2.b_2 response4 = new c_2.b_2(500, null, 0L);
                        return response4;
                    } catch (k8.b_2 | IOException e2) {
                        d4.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
                        c_2.b_2 response5 = new c_2.b_2(400, null, 0L);
                        return response5;
                    }
                    // The status is read after the body is sent. An IOException thrown here
                    // propagates out of apply instead of being mapped to a status code.
                    int responseCode = httpURLConnection.getResponseCode();
                    d4.a_2.e("Status Code: %d", responseCode);
                    d4.a_2.a("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    d4.a_2.a("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // A 301, 302 or 307 returns the redirect URL with 0 as the third value. Any
                    // other non-200 code returns just the code; for example, 404 yields (404,
                    // null, 0), and 308 is also treated this way.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        c_2.b_2 response = new c_2.b_2(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                        return response;
                    } else if (responseCode != 200) {
                        c_2.b_2 response2 = new c_2.b_2(responseCode, null, 0L);
                        return response2;
                    } else {
                        InputStream inputStream = httpURLConnection.getInputStream();
                        c_2.b_2 response3;
                        try {
                            // The body is gunzipped only when the server's Content-Encoding header
                            // is exactly gzip; otherwise it is read raw. The reader passes through
                            // n_2.a, and field a of the result, cast to h_2, becomes the
                            // response's third value.
                            InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                            try {
                                response3 = new c_2.b_2(responseCode, null, ((h_2) n_2.a(new BufferedReader(new InputStreamReader(gZIPInputStream)))).a);
                            } catch (Throwable th5) {
                                if (gZIPInputStream != null) {
                                    try {
                                        gZIPInputStream.close();
                                    } catch (Throwable th6) {
                                        th5.addSuppressed(th6);
                                    }
                                }
                                throw th5;
                            }
                            // Closing mirrors the request side: the possibly wrapping stream
                            // closes before the raw input stream, and close failures are attached
                            // as suppressed exceptions.
                            if (gZIPInputStream != null) {
                                gZIPInputStream.close();
                            }
                        } catch (Throwable th7) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable th8) {
                                    th7.addSuppressed(th8);
                                }
                            }
                            throw th7;
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        return response3;
                    }
                default:
                    // Any kind other than 0 expects a z_2 target and an open SQLiteDatabase. It
                    // runs two statements and returns null.
                    z_2 store = (z_2) target;
                    SQLiteDatabase db = (SQLiteDatabase) obj;
                    w3.b_2 storeValue = z_2.v;
                    Objects.requireNonNull(store);
                    // Deletes every row of log_event_dropped, then writes store.r.a() into
                    // last_metrics_upload_ms by concatenating the value into the SQL text. Neither
                    // statement has a WHERE clause, so the update touches all rows of
                    // global_log_event_state.
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.r.a()).execute();
                    return null;
            }
        } catch (Throwable thrown) {
            // Whatever was thrown, checked or not, leaves through sneakyThrow unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Calls f() on the result only when firebaseMessaging.g.b() returns true; otherwise the result
     * is left untouched.
     */
    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
        z8.h0_2 result = (z8.h0_2) obj;
        if (firebaseMessaging.g.b()) {
            result.f();
        }
    }

    // Rethrows checked exceptions unchanged, since apply() declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at runtime, so the original throwable escapes as itself. The
        // method never returns normally; its RuntimeException return type only lets callers write
        // throw so the compiler accepts the branch.
        throw (T) thrown;
    }
}
