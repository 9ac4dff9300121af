/*
 * Header or footer indicator for pull-to-refresh, inflated from a layout holding a label and a
 * ProgressView logo. While the user pulls, setViewStatus takes the pull ratio, shows the pull text
 * or the release text depending on which side of 1.0 the ratio is, and passes the ratio to the
 * logo. startRefreshing shows the refreshing text and spins the logo until stopRefreshing cancels
 * the spin. The three texts are null until they are set from outside.
 */
package com.garvifen.common.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.common.R;
import com.garvifen.common.util.Logger;

public class DefaultRefreshHeader extends LinearLayout {

    private TextView headerLabel;

    private ProgressView progressLogo;

    private ObjectAnimator rotateAnimator;

    private String pullToRefreshText;

    private String releaseToRefreshText;

    private String refreshingText;

    public DefaultRefreshHeader(Context context) {
        this(context, null);
    }

    public DefaultRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_default_refresh_header, this, true);
        headerLabel = (TextView) findViewById(R.id.header_label);
        progressLogo = (ProgressView) findViewById(R.id.header_logo);
        // With a single value, the start angle is read from the logo when the animation starts; it
        // turns to 360 over 1.5 s at constant speed and, with RESTART and Integer.MAX_VALUE
        // repeats, keeps spinning.
        rotateAnimator = ObjectAnimator.ofFloat(progressLogo, "rotation", 360.0f).setDuration(1500L);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(Integer.MAX_VALUE);
    }

    public String getPullToRefreshText() {
        return pullToRefreshText;
    }

    public void setPullToRefreshText(String pullToRefreshText) {
        this.pullToRefreshText = pullToRefreshText;
    }

    public String getReleaseToRefreshText() {
        return releaseToRefreshText;
    }

    public void setReleaseToRefreshText(String releaseToRefreshText) {
        this.releaseToRefreshText = releaseToRefreshText;
    }

    public String getRefreshingText() {
        return refreshingText;
    }

    public void setRefreshingText(String refreshingText) {
        this.refreshingText = refreshingText;
    }

    public void setViewStatus(float progress) {
        // progress is the pull distance divided by this view's height, so 1.0 means fully
        // revealed; for example, 150 px on a 120 px header gives 1.25 and the release text.
        if (progress > 1.0f) {
            headerLabel.setText(releaseToRefreshText);
        } else {
            headerLabel.setText(pullToRefreshText);
        }
        // The logo gets the same ratio, including values above 1.
        progressLogo.setStatus(progress);
    }

    public void startRefreshing() {
        if (null != rotateAnimator) {
            // Cancelling first makes a second startRefreshing during a spin restart the animation
            // rather than overlap it.
            rotateAnimator.cancel();
        }
        headerLabel.setText(refreshingText);
        rotateAnimator.start();
    }

    public void stopRefreshing() {
        // cancel leaves the logo at whatever angle it reached, and the label keeps the refreshing
        // text until the next setViewStatus.
        if (null != rotateAnimator) {
            rotateAnimator.cancel();
        }
    }

    /**
     * Copies only the top ratio of the source into a same-sized transparent ARGB bitmap; for
     * example, a source 100 px tall with ratio 0.4 keeps rows 0 to 39 (rect bottom 40). A null
     * source gives null.
     */
    private Bitmap clipBitmap(Bitmap source, float ratio) {
        Bitmap result = null;
        if (null != source) {
            int width = source.getWidth();
            int height = source.getHeight();
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Rect rect = new Rect(0, 0, width, (int) (height * ratio));
            canvas.drawBitmap(source, rect, rect, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        }
        return result;
    }

    /**
     * Draws the source turned by rotation degrees into a bitmap whose width and height are
     * swapped. setRotate about the centre leaves a translation in values[2] and values[5], and
     * postTranslate moves it so the source origin lands at (targetX, targetY). For 90 degrees on a
     * 200 by 100 source the origin goes to (100, 0), and the 100 by 200 result is fully covered.
     */
    private Bitmap rotateBitmap(Bitmap source, float rotation) {
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation, source.getWidth() / 2.0f, source.getHeight() / 2.0f);
        float targetX = source.getHeight();
        float targetY = rotation == 90 ? 0 : source.getWidth();
        float[] values = new float[9];
        matrix.getValues(values);
        float x = values[2];
        float y = values[5];
        Logger.log("targetX=" + targetX + ",targetY=" + targetY + ",x=" + x + ",y=" + y, new Object[0]);
        matrix.postTranslate(targetX - x, targetY - y);
        Bitmap result = Bitmap.createBitmap(source.getHeight(), source.getWidth(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, matrix, paint);
        return result;
    }

}
