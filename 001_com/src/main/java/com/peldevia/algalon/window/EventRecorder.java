package com.peldevia.algalon.window;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;

import com.peldevia.algalon.AlgalonSdk;
import com.peldevia.algalon.model.Event2;
import com.peldevia.algalon.model.EventBatch;
import com.peldevia.algalon.model.EventType;
import com.peldevia.algalon.persistent.EventStore;
import com.peldevia.algalon.persistent.PersistentStore;
import com.peldevia.algalon.session.SessionManager;

/**
 * 记录事件
 */
public class EventRecorder {

    /**
     * Lazily created singleton, checked again under the class lock.
     */
    private static volatile EventRecorder instance;

    public static EventRecorder getInstance() {
        if (instance == null) {
            synchronized (EventRecorder.class) {
                if (instance == null) {
                    instance = new EventRecorder();
                }
            }
        }
        return instance;
    }

    public interface RecorderCallback {
        void onDone();
    }

    private RecorderCallback callback;

    /**
     * Null events are ignored. The timestamp is always reset to now, replacing any value the
     * caller set.
     */
    public void record(final Event2 event) {
        if (event == null) {
            return;
        }

        if (!TextUtils.isEmpty(AlgalonSdk.getUserId())) {
            event.userId = AlgalonSdk.getUserId();
        }
        event.timestamp = System.currentTimeMillis();
        event.pageType = UserProfile.getInstance().getPageType();
        event.sessionId = SessionManager.getInstance().getSessionId();
        try {
            // Alias and custom values are added only when params already exists, and the events
            // built in this class leave params null. For example, custom key "vip" becomes
            // "custom_vip".
            if (event.params != null) {
                String alias = UserProfile.getInstance().getAlias();
                if (!TextUtils.isEmpty(alias)) {
                    event.params.put("alias", alias);
                }
                Map<String, Object> custom = UserProfile.getInstance().getCustomData();
                if (custom != null) {
                    for (String key : custom.keySet()) {
                        event.params.put("custom_" + key, custom.get(key));
                    }
                }
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        // Saving and any upload run on a new thread for each event, away from the caller, which is
        // often a main-thread lifecycle callback.
        new Thread() {
            @Override
            public void run() {
                int count = EventStore.save(event.toJson());
                flushPersisted(count);
            }
        }.start();


    }

    /**
     * count is what EventStore.save returned. Once it reaches retryCount (default 5), one stored
     * entry is sent: index 0 is its store key and index 1 its JSON event array.
     */
    private void flushPersisted(int count) {
        if (count >= AlgalonSdk.retryCount) {
            String[] dataPair = EventStore.load();
            if (dataPair != null) {
                Uploader.getInstance().upload(EventBatch.fromJson(dataPair[1]), dataPair[0]);
            }
        }
    }

    public void recordResume() {
        Event2 event2 = new Event2();
        event2.type = EventType.RESUME.getCode();
        event2.name = "al_resume";
        // Session timing values that are not positive are left out of the JSON.
        event2.visitStart = SessionManager.getInstance().getLastActiveTime();
        event2.firstStart = SessionManager.getInstance().getSessionStartTime();
        event2.pageStart = SessionManager.getInstance().getPersistedTime();
        event2.visitCount = SessionManager.getInstance().getLaunchCount();
        record(event2);
    }

    public void recordHome() {
        Event2 event2 = new Event2();
        event2.type = EventType.HOME.getCode();
        event2.name = "al_home";
        // The home event is queued before the store flush and before the pause time is saved.
        record(event2);
        PersistentStore.flush();
        SessionManager.getInstance().pauseTime = System.currentTimeMillis();
        SessionManager.getInstance().saveLastActiveTime();
    }

    public void recordPageView() {
        Event2 event = new Event2();
        event.type = EventType.PAGEVIEW.getCode();
        event.name = "al_pageView";
        // The count is read before it is incremented. A count of 0 gives sqn 0, which toJson
        // omits, so the next page view carries 1.
        event.sequenceNumber = SessionManager.getInstance().getActiveCount();
        SessionManager.getInstance().incrementActiveCount();
        record(event);
    }
}
