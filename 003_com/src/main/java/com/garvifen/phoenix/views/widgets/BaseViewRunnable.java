/*
 * Wraps a BaseView as a Runnable whose run calls the static BaseView.triggerLongPress with the
 * view captured in create.
 */
package com.garvifen.phoenix.views.widgets;

final class BaseViewRunnable implements Runnable {
    private final BaseView view;

    private BaseViewRunnable(BaseView view) {
        this.view = view;
    }

    public static Runnable create(BaseView view) {
        return new BaseViewRunnable(view);
    }

    @Override
    public void run() {
        BaseView.triggerLongPress(view);
    }
}
