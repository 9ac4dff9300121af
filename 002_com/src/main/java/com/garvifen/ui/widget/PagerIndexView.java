/*
 * Draws a row of indicator dots for a pager, one ImageView per page, each showing the unselected
 * drawable except the dot at the current index. Both drawables come from styled attributes, and
 * the unselected drawable's minimum size gives every dot its size. setPages rebuilds the whole row
 * and then selects a dot, while setCurrent only swaps drawables on dots that already exist, so
 * setPages must run before setCurrent has any effect.
 */
package com.garvifen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvifen.ui.R;

import java.util.ArrayList;
import java.util.List;

public class PagerIndexView extends LinearLayout {

    /**
     * Dots in the same order as the child views; reset and setPages keep the two in step.
     */
    private List<ImageView> indicators;

    private int pageCount;

    private Drawable selectedDrawable;

    private Drawable unselectedDrawable;

    /**
     * One params object is shared by every dot: only a left margin, so the first dot is also
     * offset from the start of the row.
     */
    private LinearLayout.LayoutParams itemParams;

    private int margin;



    public PagerIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);

        indicators = new ArrayList<>();
        itemParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.App);
        selectedDrawable = a.getDrawable(R.styleable.App_pager_indicator_selected);
        unselectedDrawable = a.getDrawable(R.styleable.App_pager_indicator_unselected);
        a.recycle();

        margin = (int) context.getResources().getDimension(R.dimen.indexview_margin);

        itemParams.setMargins(margin, 0, 0, 0);
        // The size comes from the unselected drawable only, so a selected drawable of another size
        // is shown inside this same box.
        itemParams.height = unselectedDrawable.getMinimumHeight();
        itemParams.width = unselectedDrawable.getMinimumWidth();

        // An alpha of 100 out of 255 dims the unselected look; the same Drawable instance is set
        // on every unselected dot.
        unselectedDrawable.setAlpha(100);
    }

    public void reset() {
        removeAllViews();
        indicators.clear();
        pageCount = 0;
    }

    /**
     * A page count of 0 leaves an empty row; an index outside 0 to pageCount-1 leaves every dot
     * unselected.
     */
    public void setPages(int pageCount, int currentIndex) {
        reset();
        this.pageCount = pageCount;
        for (int i = 0; i < this.pageCount; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setImageDrawable(unselectedDrawable);
            addView(iv, itemParams);
            indicators.add(iv);
        }
        setCurrent(currentIndex);
    }

    public void setCurrent(int i) {
        if (null != indicators && indicators.size() > 0) {
            for (int index = 0; index < indicators.size(); index++) {
                // With 4 dots and i = 2, dot 2 gets the selected drawable and dots 0, 1 and 3 get
                // the unselected one; i = 4 or -1 selects none.
                if (i == index) {
                    indicators.get(index).setImageDrawable(selectedDrawable);
                } else {
                    indicators.get(index).setImageDrawable(unselectedDrawable);
                }
            }
        }
    }
}
