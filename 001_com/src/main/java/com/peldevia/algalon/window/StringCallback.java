package com.peldevia.algalon.window;

/**
 * Both paths deliver a String; a failure passes its error as text, not a Throwable.
 */
public interface StringCallback {
    void onSuccess(String result);
    void onFailure(String error);
}
