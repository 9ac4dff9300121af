/*
 * Wraps a BaseSurfaceView as a Runnable that calls the static BaseSurfaceView.onLongPress with
 * that view when run, so the call can go wherever a Runnable is accepted.
 */
package com.garvifen.phoenix.views.widgets;

final class BaseSurfaceViewRunnable implements Runnable {
    private final BaseSurfaceView view;

    private BaseSurfaceViewRunnable(BaseSurfaceView baseSurfaceView) {
        this.view = baseSurfaceView;
    }

    public static Runnable create(BaseSurfaceView view) {
        return new BaseSurfaceViewRunnable(view);
    }

    @Override
    public void run() {
        BaseSurfaceView.onLongPress(view);
    }
}
