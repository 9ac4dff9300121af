/*
 * A SeekBar used only to show progress. It is built unfocusable and disabled, keeps the thumb
 * Drawable it is given, and reports the current progress to an OnLayoutListener after every layout
 * pass.
 */
package com.garvifen.mobile.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class ProjectSeekBar extends SeekBar {

    Drawable thumbDrawable;

    public ProjectSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setEnabled(false);
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        // thumbDrawable has no initializer, so a value stored here while the superclass
        // constructor runs is not overwritten afterwards.
        this.thumbDrawable = thumb;
    }

    public Drawable getSeekBarThumb() {
        return thumbDrawable;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The listener runs after super.onLayout, so it sees the final size together with the
        // current progress.
        super.onLayout(changed, left, top, right, bottom);
        if (layoutListener != null) {
            layoutListener.onLayoutProgress(ProjectSeekBar.this, getProgress());
        }
    }

    OnLayoutListener layoutListener;

    public void setOnLayoutListener(OnLayoutListener listener) {
        this.layoutListener = listener;
    }

    public interface OnLayoutListener {
        public void onLayoutProgress(SeekBar seekbar, int progress);
    }
}
