/*
 * Lazily created singleton mapping keys to PageTrace objects. track always goes through
 * ensureTrace, which creates a trace with a fresh UUID session id or, for an existing one, issues
 * a new session id and clears its API-returned flag. lookupTrace only calls it for a missing key,
 * so looking up a known key returns it unchanged.
 */
package com.garvifen.tracker;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TraceManager {

    private static TraceManager instance;

    private TraceManager() {
    }

    public static TraceManager getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new TraceManager();
        }
        return instance;
    }

    /**
     * Keys are the strings passed to track or lookupTrace, which also become each PageTrace's page
     * id.
     */
    public Map<String, PageTrace> traces = new HashMap<>();

    public TraceManager track(String key) {

        ensureTrace(key);

        return this;
    };

    public PageTrace lookupTrace(String key) {

        // A null or empty key returns null and creates no trace.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (traces == null) {
            return null;
        }

        PageTrace trace = traces.get(key);
        if (trace == null) {
            trace = ensureTrace(key);
        }

        return trace;
    }


    private TraceManager putTrace(String key, PageTrace value) {

        if (traces == null) {
            traces = new HashMap<>();
        }

        traces.put(key, value);


        return this;
    }


    // Creates the trace if missing, otherwise starts a new session on the existing one.
    private PageTrace ensureTrace(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        PageTrace trace = traces.get(key);
        if (trace == null) {
            trace = new PageTrace(key);
            trace.setSessionId(generateSessionId());
        } else {
            trace.setSessionId(generateSessionId());
            trace.setApiReturned(false);
        }
        // For an existing key this stores the same object again, so anyone holding it sees the new
        // session id.
        putTrace(key, trace);
        return trace;
    }

    /**
     * A random UUID in its standard 36-character text form.
     */
    public String generateSessionId() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

}
