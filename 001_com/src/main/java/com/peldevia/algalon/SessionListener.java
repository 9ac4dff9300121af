package com.peldevia.algalon;

/**
 * Callbacks for session lifecycle transitions, plus an error signal.
 */
public interface SessionListener {
    void onStart();
    void onStop();
    void onResume();
    void onPause();
    void onError();
}
