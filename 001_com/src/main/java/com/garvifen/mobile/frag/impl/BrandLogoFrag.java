/*
 * Fragment that inflates a brand logo layout and keeps a reference to its marketing image. A
 * private helper can fade that image in over four seconds using the fade_in animation resource.
 */
package com.garvifen.mobile.frag.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.frag.BaseFrag;

public class BrandLogoFrag extends BaseFrag {

    private View root;

    private ImageView brandMarketingImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_brand_logo, container, false);
        brandMarketingImageView = (ImageView) root.findViewById(R.id.image_splash_marketing);
        return root;
    }

    /**
     * Loads the fade_in animation and overrides its duration to 4000 ms before starting it.
     * onCreateView must already have run, or brandMarketingImageView is still null.
     */
    private void startBrandAnnimation() {
        Animation fadeInAmination = AnimationUtils.loadAnimation(getActivity(),R.anim.fade_in);
        fadeInAmination.setDuration(4000);
        brandMarketingImageView.startAnimation(fadeInAmination);
    }
}
