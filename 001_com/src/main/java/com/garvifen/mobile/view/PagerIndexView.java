/*
 * A row of dot indicators for a pager. The constructor reads the selected and normal drawables
 * from styled attributes, and setup rebuilds one ImageView per page. setCurrent then shows the
 * selected drawable on one dot and the normal drawable on the others. All dots share one
 * LayoutParams and the same two Drawable instances.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvifen.mobile.ChartResources;
import com.garvifen.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class PagerIndexView extends LinearLayout {
    private List<ImageView> indicators = new ArrayList<ImageView>();
    /**
     * Shared by every dot. The constructor sets its size from the normal drawable and gives it a
     * left margin only, so the first dot is offset too.
     */
    private LayoutParams dotParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private Drawable selectedDrawable;
    private Drawable normalDrawable;
    private int margin;
    private int count;


    public PagerIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
                ChartResources.RulerWheelAttrs.App);
        // Reads by fixed index in the ChartResources.RulerWheelAttrs.App array. normalDrawable is
        // used below with no null check, so the layout must supply it.
        selectedDrawable = styledAttributes.getDrawable(34);
        normalDrawable = styledAttributes.getDrawable(35);
        styledAttributes.recycle();
        margin = (int) context.getResources().getDimension(R.dimen.mall_home_banner_indexview_margin);

        dotParams.setMargins(margin, 0, 0, 0);
        dotParams.height = normalDrawable.getMinimumHeight();
        dotParams.width = normalDrawable.getMinimumWidth();

        // Alpha 100 of 255 dims every unselected dot, since they all share this drawable.
        normalDrawable.setAlpha(100);
    }

    public void setup(int count, int current) {
        // Clearing first means repeated calls replace the dots instead of adding more. Example:
        // setup(3, 1) leaves three dots with the second selected.
        clearIndicators();

        this.count = count;

        for (int i = 0; i < this.count; i++) {
            ImageView gv = new ImageView(getContext());
            gv.setImageDrawable(normalDrawable);
            addView(gv, dotParams);
            indicators.add(gv);
        }

        setCurrent(current);
    }

    /**
     * An index outside 0 to size-1 leaves every dot in the normal drawable.
     */
    public void setCurrent(int current) {
        if (indicators != null && indicators.size() > 0) {
            for (int i = 0; i < indicators.size(); i++) {
                if (current == i) {
                    indicators.get(i).setImageDrawable(selectedDrawable);
                } else {
                    indicators.get(i).setImageDrawable(normalDrawable);
                }
            }
        }
    }

    public void clearIndicators() {
        removeAllViews();
        indicators.clear();
        count = 0;
    }
}
