/*
 * Base for frame layouts that show one data item of type T. Every constructor ends in init, which
 * stores the context, attributes and style, calls initViews, and then calls the subclass's
 * bindClickListener and bindData, but only if a listener or data was already set. These abstract
 * hooks first run from the superclass constructor, so subclass field initializers have not run yet
 * at that point. Later, setClickListener and setDate rebind through the same hooks.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseFrameLayout<T> extends FrameLayout {
    public T data;
    protected AttributeSet attrs;
    protected Context context;
    protected int defStyle;
    public static final int DEFAULT_STYLE = 0;
    protected LayoutInflater inflater;

    protected View.OnClickListener clickListener;
    protected View.OnLongClickListener longClickListener;

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, DEFAULT_STYLE);
    }

    public BaseFrameLayout(Context context) {
        super(context);
        init(context, null, DEFAULT_STYLE);
    }

    public BaseFrameLayout(Context context, T data, View.OnClickListener clickListener) {
        super(context);
        this.data = data;
        this.clickListener = clickListener;
        init(context, null, DEFAULT_STYLE);
    }

    /**
     * Order matters here: initViews must create the views before the listener and data are bound
     * to them.
     */
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        this.attrs = attrs;
        this.defStyle = defStyle;
        initViews();
        applyClickListener();
        applyData();
    }

    private void applyClickListener() {
        if (clickListener != null) {
            bindClickListener(clickListener);
        }
    }

    private void applyData() {
        if (data != null) {
            bindData(this.data);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        bindClickListener(this.clickListener);
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        this.longClickListener = l;
        bindLongClickListener(this.longClickListener);
    }

    protected void bindLongClickListener(View.OnLongClickListener longClickListener) {

    }

    /**
     * Unlike init, this passes data to bindData even when it is null, so a subclass must handle
     * null here.
     */
    public void setDate(T data) {
        this.data = data;
        bindData(data);
    }

    public T getData() {
        return this.data;
    }

    protected abstract void initViews();

    protected abstract void bindClickListener(View.OnClickListener clickListener);

    protected abstract void bindData(T data);
}
