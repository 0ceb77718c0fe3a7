package com.syvonix.dailypositivefocus;

import static org.junit.Assert.*;

import android.os.Bundle;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DailyPositiveFocusApplication.class)
public class EngagementPushTest {
    @Test
    public void engagementPushEnqueuesTheWorker() throws Exception {
        WorkManager.initialize(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().build());
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        Bundle data = new Bundle();
        data.putString("toWho", "toAll");
        data.putString("showAfterInstall", "0");
        service.onMessageReceived(new RemoteMessage(data));
        List<WorkInfo> infos = WorkManager.getInstance(service).getWorkInfosByTag("pushNotify").get();
        assertEquals(1, infos.size());
    }
}
