package com.garvifen.phoenix.mvp.view.profile;

import android.graphics.Bitmap;

import com.garvifen.phoenix.mvp.view.BaseView;
import com.garvifen.phoenix.views.widgets.FrescoLoadingImage;

/**
 * Front and back each accept either a Bitmap or a URL, plus their own visibility toggle. getFrontImage
 * and getBackImage both return FrescoLoadingImage widgets.
 */
public interface ImageLoadingView extends BaseView {

    void setFrontBitmap(Bitmap bitmap);

    void setFrontUrl(String url);

    void setFrontVisible(boolean visible);

    void setBackBitmap(Bitmap bitmap);

    void setBackUrl(String url);

    void setBackVisible(boolean visible);

    FrescoLoadingImage getFrontImage();

    FrescoLoadingImage getBackImage();
}
