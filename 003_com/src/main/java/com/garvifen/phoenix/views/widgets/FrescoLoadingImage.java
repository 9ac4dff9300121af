/*
 * Frame that shows a SimpleDraweeView with a centered progress spinner laid over it. The drawee
 * must be the first child declared in XML. onFinishInflate adds the hidden ProgressBar after the
 * XML children, which keeps the drawee at index 0 and draws the spinner above it. The image
 * setters and startLoading and stopLoading need that setup to have run.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoLoadingImage extends FrameLayout {

    private ProgressBar progressBar;
    private Context context;

    public FrescoLoadingImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * progressBar is created only in onFinishInflate, so calling this before inflation finishes
     * throws a NullPointerException.
     */
    public void startLoading() {
        this.progressBar.setVisibility(VISIBLE);
    }


    public void stopLoading() {
        this.progressBar.setVisibility(GONE);
    }

    public SimpleDraweeView getSimpleDraweeView() {
        return (SimpleDraweeView) this.getChildAt(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, params);
    }


    /**
     * Bitmap and URL loads both go straight to child 0, so no other view may be put before the
     * drawee.
     */
    public void setImage(Bitmap bmp) {
        ((SimpleDraweeView) getChildAt(0)).setImageBitmap(bmp);
    }

    /**
     * The string is turned into a Uri with Uri.parse and handed to Fresco to load.
     */
    public void setImage(String url) {
        ((SimpleDraweeView) getChildAt(0)).setImageURI(Uri.parse(url));
    }

}
