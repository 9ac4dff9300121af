/*
 * Binds a looping banner carousel row. The first bind creates the image adapter and configures the
 * pager and indicator. Later binds hand the new image list to the existing adapter. Every bind
 * turns cycling back on and restarts auto-scroll.
 */
package com.garvifen.mobile.discover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.mobile.discover.model.ComponentsBeanX;
import com.garvifen.mobile.discover.model.ImgsBean;
import com.garvifen.mobile.home_optization.HomeViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class PagerHolder extends ComponentHolder {
    HomeViewPager pager;
    CirclePageIndicator indicator;

    public PagerHolder(Context context, View rootView, View.OnClickListener clickListener) {
        super(context, rootView, clickListener);
        pager = findView(R.id.vp);
        indicator = findView(R.id.cir_indicator);
    }

    @Override
    public void bind(ComponentsBeanX x) {
        // Cleared so that bindComponent skips rebinding this same component object.
        x.setFresh(false);
        setHeightRatio(pager, 210f / 900f);

        List<ImgsBean> imgs = x.getData().getImgs();
        int imgsSize = imgs.size();
        if (pager.getAdapter() != null) {
            // Keeps as many pages on each side of the current one as there are images.
            pager.setOffscreenPageLimit(imgsSize);
            ((DiscoverImagePagerAdapter) pager.getAdapter()).setImages(imgs);
            // The indicator gets the real image count because the adapter reports
            // Integer.MAX_VALUE pages for lists of more than one.
            indicator.setmPageCount(imgsSize);
        } else {
            pager.setAdapter(new DiscoverImagePagerAdapter(context, imgs, clickListener));
            pager.setOffscreenPageLimit(imgsSize);
            pager.setStopScrollWhenTouch(true);
            pager.setAutoScrollDurationFactor(1.7d);
            pager.setInterval(3000L);

            indicator.setViewPager(pager);
            indicator.setPageColor(Color.parseColor("#BEBEBE"));
            indicator.setFillColor(Color.parseColor("#999999"));
            indicator.setStrokeWidth(0);
            indicator.setRadius(8.0F);
            indicator.setSnap(true);
            indicator.setmPageCount(imgsSize);
        }
        // Runs in both branches, so every rebind restarts auto-scroll.
        pager.setCycle(true);
        pager.startAutoScroll();

    }

}
