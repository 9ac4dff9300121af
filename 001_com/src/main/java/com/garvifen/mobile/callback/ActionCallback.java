/*
 * Callback with two actions, a primary and a secondary.
 */
package com.garvifen.mobile.callback;

public interface ActionCallback {
    public void onPrimary();

    public void onSecondary();
}
