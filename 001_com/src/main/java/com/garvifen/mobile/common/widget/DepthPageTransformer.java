package com.garvifen.mobile.common.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    /**
     * With 0, pages shrink to nothing as they reach position -1 or 1.
     */
    private static float minScale = 0.0f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        view.getHeight();
        view.setVisibility(View.VISIBLE);

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);
            view.setTranslationX(0);
        } else if (position <= 0) { // [-1,0]

            view.setAlpha(1 + position);
            // With minScale 0 this is 1 - |position|. At -0.5, alpha and scale are both 0.5.
            float scaleFactor = minScale + (minScale - 1) * (Math.abs(position) - 1);
            // Cancels the pager's own slide, so the page stays in place while it fades and
            // shrinks.
            view.setTranslationX(pageWidth * -position);

            view.setVisibility(View.VISIBLE);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            view.setAlpha(1 - position);
            view.setTranslationX(pageWidth * -position);
            // Scale the page down (between minScale and 1)
            float scaleFactor = minScale + (1 - minScale) * (1 - Math.abs(position));

            view.setVisibility(View.VISIBLE);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }

}
