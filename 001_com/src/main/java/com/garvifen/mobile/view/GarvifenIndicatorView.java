/*
 * Row of dot views used as a page indicator. setIndicatorCount rebuilds the children, one dot per
 * page, and setCurrentIndicator marks one dot selected so its selector drawable shows that state.
 * The row hides itself when there are fewer than two pages. updateIndicators replaces every child,
 * so a selection made earlier is lost after a count change and must be set again, for example with
 * resetSelection.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garvifen.mobile.R;
import com.garvifen.mobile.util.AppUtil;

public class GarvifenIndicatorView extends LinearLayout {

    /**
     * Number of dots; it drives both the row's visibility and how many children are built.
     */
    private int indicatorCount;

    public static final int DEFAULT_INDEX = 0;

    protected Context context;
    protected AttributeSet attrs;
    protected int defStyle;
    protected LayoutInflater inflater;

    public GarvifenIndicatorView(final Context context) {
        super(context);
        init(context, null, 0);
    }

    public GarvifenIndicatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }


    public GarvifenIndicatorView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Stores the construction arguments and an inflater for subclasses; it builds no children, so
     * the row stays empty until setIndicatorCount runs.
     */
    protected GarvifenIndicatorView init(final Context context, final AttributeSet attrs, final int defStyle) {
        this.context = context;
        this.attrs = attrs;
        this.defStyle = defStyle;
        inflater = LayoutInflater.from(context);
        return this;
    }


    public int getIndicatorCount() {
        return indicatorCount;
    }

    public GarvifenIndicatorView setIndicatorCount(final int indicatorCount) {
        this.indicatorCount = indicatorCount;
        updateIndicators();
        return this;
    }

    protected GarvifenIndicatorView updateIndicators() {
        int currentIndicatorCount = getIndicatorCount();
        // A single page or none needs no indicator, so counts of 0, 1 or below hide the row; a
        // negative count also builds no dots.
        if (currentIndicatorCount > 1) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
        removeAllViews();
        // One params object is reused for every dot, giving each 6 dp margins on both sides, so
        // neighbouring dots end up 12 dp apart.
        LinearLayout.LayoutParams indicatorLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        indicatorLayoutParams.gravity = Gravity.CENTER;
        indicatorLayoutParams.leftMargin = (int) AppUtil.dpToPx(6);
        indicatorLayoutParams.rightMargin = (int) AppUtil.dpToPx(6);

        for (int i = 0; i < currentIndicatorCount; i++) {
            View indicator = new View(context);
            indicator.setBackgroundResource(R.drawable.shape_circle_indicator_selector);
            indicator.setLayoutParams(indicatorLayoutParams);
            addView(indicator);
        }
        return this;
    }


    public GarvifenIndicatorView setCurrentIndicator(int index) {
        // Negative indexes fall back to the first dot and larger ones wrap around: with 4 dots,
        // index 6 becomes 6 % 4 = 2 and selects the third dot. A looping pager can therefore pass
        // its raw position.
        if (index < 0) {
            index = 0;
        }
        if (index >= 0 && this.getIndicatorCount() > 0) {
            index = index % this.getIndicatorCount();
        }
        // With no children, as before setIndicatorCount or after a count of 0, the index 0 is not
        // below the child count and nothing is changed.
        int child = this.getChildCount();
        if (child > index) {
            int i = 0;
            while (i < child) {
                if (i == index) {
                    this.getChildAt(i).setSelected(true);
                } else {
                    this.getChildAt(i).setSelected(false);
                }
                i++;
            }
        }
        return this;
    }


    /**
     * Selects DEFAULT_INDEX, the first dot, and clears the rest.
     */
    public GarvifenIndicatorView resetSelection() {
        setCurrentIndicator(DEFAULT_INDEX);
        return this;
    }
}
