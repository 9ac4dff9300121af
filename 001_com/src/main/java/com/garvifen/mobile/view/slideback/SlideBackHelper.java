package com.garvifen.mobile.view.slideback;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.view.slideback.callback.SlideListener;
import com.garvifen.mobile.view.slideback.widget.SlideBackLayout;

/**
 * Makes an activity's screen swipe-back: its content is moved into a {@link SlideBackLayout}.
 */
public final class SlideBackHelper {

    private SlideBackHelper() {
    }

    /**
     * @param stack the app's open activities; closing a screen finishes it, so the one below shows.
     * @return the layout now holding the content; release it when the activity is destroyed.
     */
    public static SlideBackLayout attach(Activity activity, SlideBackStack stack, SlideConfig config, SlideListener listener) {
        if (!config.isRotateScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        SlideBackLayout layout = new SlideBackLayout(activity, content, config, listener);
        decor.addView(layout, 0);
        return layout;
    }
}
