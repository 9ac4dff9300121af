/*
 * Shows two images whose heights are scaled against half the screen width, using either the
 * model's width and height or a square fallback. The images are reloaded, and their open URL tags
 * and click listener set, only when the image sources differ from the last bound model.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.guar_insu.model.GuaInsRowDataModel;
import com.garvifen.mobile.guar_insu.model.GuaInsRowItemDataModel;
import com.garvifen.mobile.util.ImageLoadManager;

public class TwoImageHolder extends BaseRowHolder {
    /**
     * Fallback ratio: without a model size each image is as tall as half the screen width, e.g.
     * 540 pixels on a 1080-pixel screen.
     */
    private static final double FULL_RATIO = 1.0;

    private GuaInsRowDataModel data;
    private ImageView leftImage;
    private ImageView rightImage;
    private Context holderContext;

    public TwoImageHolder(Context context, View v, View.OnClickListener mlistener) {
        super(context, v, mlistener);
        holderContext = context;
        if (v != null) {
            leftImage = (ImageView) findViewById(R.id.img_left);
            rightImage = (ImageView) findViewById(R.id.img_right);
        }
    }

    /**
     * False when there is no previous model or the list sizes differ; otherwise compares getImgSrc
     * position by position.
     */
    private boolean isSameImages(GuaInsRowDataModel mdata, GuaInsRowDataModel sdata) {
        if (((mdata != null)
                && mdata.getItems().size() == sdata.getItems().size())) {
            int size = mdata.getItems().size();
            for (int i = 0; i < size; i++) {
                if (!TextUtils.equals(mdata.getItems().get(i).getImgSrc(), sdata.getItems().get(i).getImgSrc())) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    @Override
    public void bindData(GuaInsRowDataModel datax) {
        datax.setIsFresh(false);
        if (!isSameImages(this.data, datax)) {
            this.data = datax;

            double width = datax.getWidth();
            double height = datax.getHeight();
            // Uses the model's size only when both values are non-zero; e.g. width 750 and height
            // 300 give ratio 0.4.
            if ((0 != width) && (0 != height)) {
                setHeightByRatio(leftImage, height / width);
                setHeightByRatio(rightImage, height / width);
            } else {
                setHeightByRatio(leftImage, FULL_RATIO);
                setHeightByRatio(rightImage, FULL_RATIO);
            }
            // Needs at least two items: index 0 fills the left image and index 1 the right, and a
            // shorter list throws IndexOutOfBoundsException.
            ImageLoadManager.displayHomeGalleryAlt(datax.getItems().get(0).getImage(), leftImage);
            ImageLoadManager.displayHomeGalleryAlt(datax.getItems().get(1).getImage(), rightImage);
            leftImage.setTag(datax.getItems().get(0).getOpenurl());
            leftImage.setOnClickListener(clickListener);
            rightImage.setTag(datax.getItems().get(1).getOpenurl());
            rightImage.setOnClickListener(clickListener);
        }
    }

    @Override
    protected void setHeightByRatio(View view, double ratio) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        layoutParams.height = (int) (ratio * (0.5 * screenWidth));
        view.setLayoutParams(layoutParams);


    }

}
