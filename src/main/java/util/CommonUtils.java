package util;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.ResultKt;

/**
 * The app's push-topic and coroutine-result helpers: getInstance().getGroup(topic) subscribes to a
 * Firebase Cloud Messaging topic and scheduleGroup(listener) receives the result; throwOnFailure
 * rethrows a failed coroutine result.
 */
public final class CommonUtils {
    private final FirebaseMessaging messaging;

    private CommonUtils(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    public static CommonUtils getInstance() {
        return new CommonUtils(FirebaseMessaging.getInstance());
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public TopicGroup getGroup(String topic) {
        return new TopicGroup(messaging, topic);
    }

    /** One topic subscription. */
    public static final class TopicGroup {
        private final FirebaseMessaging messaging;
        private final String topic;

        TopicGroup(FirebaseMessaging messaging, String topic) {
            this.messaging = messaging;
            this.topic = topic;
        }

        public void scheduleGroup(OnCompleteListener<Void> listener) {
            messaging.subscribeToTopic(topic).addOnCompleteListener(listener);
        }
    }
}
