package com.peldevia.algalon.window;

import android.annotation.TargetApi;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.peldevia.algalon.ViewRefresher;
import com.peldevia.algalon.util.DebugLog;

/**
 * Wraps a window's callback and forwards every call to it. When the wrapped callback is null,
 * methods return false or null, which means the event is not handled. The window is stored but
 * never read here.
 */
public class WindowCallbackWrapper implements Window.Callback {
    private Window.Callback callback;
    private Window window;

    public WindowCallbackWrapper(Window.Callback callback, Window window) {
        this.callback = callback;
        this.window = window;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        DebugLog.log("dispatchKeyEvent");
        return callback == null ? false : callback.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        DebugLog.log("dispatchKeyShortcutEvent");
        return callback == null ? false : callback.dispatchKeyShortcutEvent(event);
    }

    /**
     * Unlike the other dispatch methods, touch events are not logged. The wrapped callback's
     * result is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (callback != null) {
            handled = callback.dispatchTouchEvent(event);
        }

        return handled;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        DebugLog.log("dispatchTrackballEvent");
        return callback == null ? false : callback.dispatchTrackballEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        DebugLog.log("dispatchGenericMotionEvent");
        return callback == null ? false : callback.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        DebugLog.log("dispatchPopulateAccessibilityEvent");
        return callback == null ? false : callback.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        DebugLog.log("onCreatePanelView");
        return callback == null ? null : callback.onCreatePanelView(featureId);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        DebugLog.log("onCreatePanelMenu");
        return callback == null ? false : callback.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        DebugLog.log("onPreparePanel");
        return callback == null ? false : callback.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        DebugLog.log("onMenuOpened");
        return callback == null ? false : callback.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        DebugLog.log("onMenuItemSelected");
        return callback == null ? false : callback.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        DebugLog.log("onWindowAttributesChanged");
        if (callback != null) {
            callback.onWindowAttributesChanged(attrs);
        }
    }

    @Override
    public void onContentChanged() {
        DebugLog.log("onContentChanged");
        if (callback != null) {
            callback.onContentChanged();
        }
    }

    /**
     * Focus changes are forwarded without logging.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (callback != null) {
            callback.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onAttachedToWindow() {
        DebugLog.log("onAttachedToWindow");
        if (callback != null) {
            callback.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        DebugLog.log("onDetachedFromWindow");
        if (callback != null) {
            callback.onDetachedFromWindow();
            // The refresh runs after the wrapped callback has handled the detach, and only when a
            // callback is set.
            ViewRefresher.getInstance().refresh();
        }
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        DebugLog.log("onPanelClosed");
        if (callback != null) {
            callback.onPanelClosed(featureId, menu);
        }
    }

    @Override
    public boolean onSearchRequested() {
        DebugLog.log("onSearchRequested");
        return callback == null ? false : callback.onSearchRequested();
    }

    /**
     * This overload and the typed action mode one below need API 23, the level that added
     * SearchEvent and the type parameter.
     */
    @Override
    @TargetApi(23)
    public boolean onSearchRequested(SearchEvent searchEvent) {
        DebugLog.log("onSearchRequested");
        return callback == null ? false : callback.onSearchRequested(searchEvent);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        DebugLog.log("onWindowStartingActionMode");
        // The parameter shadows the field, so this.callback is needed to reach the wrapped window
        // callback.
        return this.callback == null ? null : this.callback.onWindowStartingActionMode(callback);
    }

    @Override
    @TargetApi(23)
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        DebugLog.log("onWindowStartingActionMode");
        return this.callback == null ? null : this.callback.onWindowStartingActionMode(callback, type);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        DebugLog.log("onActionModeStarted");
        if (callback != null) {
            callback.onActionModeStarted(mode);
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        DebugLog.log("onActionModeFinished");
        if (callback != null) {
            callback.onActionModeFinished(mode);
        }
    }
}
