/*
 * Abstract loading placeholder layout whose show and hide toggle visibility between VISIBLE and
 * GONE and keep an atomic flag in step, which isShowing reports.
 */
package com.garvifen.common.paging;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LoadingView extends RelativeLayout implements Loadable {

    /**
     * Set only by show and hide; changing visibility directly leaves this flag unchanged, so
     * isShowing may disagree with what is on screen.
     */
    protected AtomicBoolean loading;

    public LoadingView(Context context) {
        super(context);
        loading = new AtomicBoolean(false);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loading = new AtomicBoolean(false);

    }

    public LoadingView(Context context, AttributeSet attrs,
                       int defStyle) {
        super(context, attrs, defStyle);
        loading = new AtomicBoolean(false);
    }


    @Override
    public void show() {
        this.loading.set(true);
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        this.loading.set(false);
        setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return this.loading.get();
    }
}
