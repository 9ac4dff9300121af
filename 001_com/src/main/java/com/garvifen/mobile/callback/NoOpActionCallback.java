/*
 * ActionCallback whose two methods do nothing, for callers that need no reaction.
 */
package com.garvifen.mobile.callback;

public class NoOpActionCallback implements ActionCallback {
    @Override
    public void onPrimary() {

    }

    @Override
    public void onSecondary() {

    }
}
