/*
 * Wraps an image view that must be this layout's first child and lays a centered progress spinner
 * over it. After inflation the spinner is added hidden, so showLoading and hideLoading only switch
 * its visibility. Both setImage overloads and getSimpleDraweeView reach the image through child
 * index 0.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoLoadingImage extends FrameLayout {
    private Context context;
    private ProgressBar progressBar;

    public FrescoLoadingImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The spinner is added after the XML children exist, so it draws above the image and never
        // takes index 0. showLoading and hideLoading depend on this having run, because
        // progressBar is assigned only here.
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, params);
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    public void setImage(String url) {
        SimpleDraweeView imageView = (SimpleDraweeView) getChildAt(0);
        imageView.setImageURI(Uri.parse(url));
    }

    public void setImage(Bitmap bitmap) {
        SimpleDraweeView imageView = (SimpleDraweeView) getChildAt(0);
        imageView.setImageBitmap(bitmap);
    }

    public SimpleDraweeView getSimpleDraweeView() {
        return (SimpleDraweeView) getChildAt(0);
    }
}
