/*
 * Checks that a push message addressed to all users becomes exactly one WorkManager job tagged
 * pushNotify, and that running that job posts exactly one notification. WorkManager is initialised
 * with a default configuration before the service handles the message; the job's delay is skipped
 * by starting it directly, and the test then polls its state until it succeeds or the polling runs
 * out.
 */
package com.syvonix.dailypositivefocus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DailyPositiveFocusApplication.class)
public class EngagementPushTest {
    @Test
    public void engagementPushLeadsToANotificationThroughTheWorker() throws Exception {
        // Initialises WorkManager for the test application before the service enqueues anything.
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        Bundle data = new Bundle();
        data.putString("toWho", "toAll");
        data.putString("showAfterInstall", "0");
        service.onMessageReceived(new RemoteMessage(data));
        List<WorkInfo> infos = WorkManager.getInstance(service).getWorkInfosByTag("pushNotify").get();
        assertEquals(1, infos.size());

        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Nothing is posted yet: receiving the message only schedules work.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        // The delay (up to 12 hours, from the wall clock) is what the scheduler waits out; start the work as it does then.
        WorkManagerImpl.getInstance(service).startWork(infos.get(0).getId().toString());
        WorkInfo.State state = null;
        // Polls up to 200 times at 25 ms, about 5 seconds, idling the main looper each round so
        // anything the worker posts there can run.
        for (int i = 0; i < 200 && state != WorkInfo.State.SUCCEEDED; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            state = WorkManager.getInstance(service).getWorkInfosByTag("pushNotify").get().get(0).getState();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
        // Exactly one notification proves the worker, not the message handling, posted it.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }
}
