package com.garvifen.mobile.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.view.adapter.PagerItemAdapter;

/**
 * A pager of pictures in which the pages beside the current one are shown smaller, as a cover
 * flow; its pages come from a {@link PagerItemAdapter}.
 */
public class GarvifenCoverFlowView extends ViewPager {
    private static final float SIDE_SCALE = 0.85f;

    public GarvifenCoverFlowView(Context context) {
        this(context, null);
    }

    public GarvifenCoverFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float distance = Math.min(1f, Math.abs(position));
                float scale = 1f - (1f - SIDE_SCALE) * distance;
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }

    /** Shows the adapter's pages, read again on every call. */
    public void setAdapter(final PagerItemAdapter itemAdapter) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return itemAdapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = itemAdapter.getView(position, null, container);
                itemAdapter.bindView(view, position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
