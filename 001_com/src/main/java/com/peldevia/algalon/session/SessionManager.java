package com.peldevia.algalon.session;

import android.text.TextUtils;

import com.peldevia.algalon.persistent.PersistentStore;
import com.peldevia.algalon.util.StringHasher;

import java.util.UUID;

/**
 * 会话管理者
 */
public class SessionManager {
    private static volatile SessionManager instance;
    private String sessionId;

    /**
     * -1 marks unset; the getters return the current time until a session has started.
     */
    private long sessionStartTime = -1;

    private long lastActiveTime = -1;

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Zero means no pause is pending. getSessionId resets it on every call, so one pause can start
     * at most one new session.
     */
    public long pauseTime = 0;

    /**
     * 生成会话ID：
     * 生成条件 a.app第一次启动  b.APP切到后台然后重新进入2分钟后到前台交互
     *
     * @return sessionId
     */
    public String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionStartTime = System.currentTimeMillis();
            lastActiveTime = System.currentTimeMillis();
            createSessionId();
        } else {
            // A new session starts only when more than 120000 ms (2 × 60 × 1000) have passed since
            // pauseTime. A pause 90 s earlier keeps the current id. The old lastActiveTime is
            // persisted before it is overwritten.
            if (pauseTime > 0 && (System.currentTimeMillis() - pauseTime) > (2 * 60 * 1000)) {
                saveLastActiveTime();
                lastActiveTime = System.currentTimeMillis();
                createSessionId();
            }
        }
        pauseTime = 0;
        return sessionId;
    }

    private void createSessionId() {
        // The id hashes a random UUID together with the current time.
        sessionId = StringHasher.hash(UUID.randomUUID().toString() + String.valueOf(System.currentTimeMillis()));
        // Every new session id also counts as one launch.
        incrementLaunchCount();
    }

    public void incrementLaunchCount() {
        PersistentStore.setLaunchCount(getLaunchCount() + 1);
    }

    public void incrementActiveCount() {
        PersistentStore.setActiveCount(getActiveCount() + 1);
    }

    public long getActiveCount() {
        return PersistentStore.getActiveCount();
    }

    public long getLaunchCount() {
        return PersistentStore.getLaunchCount();
    }

    public long getSessionStartTime() {
        return sessionStartTime > 0 ? sessionStartTime : System.currentTimeMillis();
    }

    public long getPersistedTime() {
        return PersistentStore.getLastActiveTime();
    }

    public long getLastActiveTime() {
        return lastActiveTime > 0 ? lastActiveTime : System.currentTimeMillis();
    }

    public void saveLastActiveTime() {
        PersistentStore.setLastActiveTime(lastActiveTime);
    }
}
