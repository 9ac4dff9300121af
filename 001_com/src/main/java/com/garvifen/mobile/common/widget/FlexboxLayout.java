package com.garvifen.mobile.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out in lines along a main axis (a row or a column), starting a new line when
 * wrapping is on and the next child does not fit, and spreads each line as justified.
 */
public class FlexboxLayout extends ViewGroup {
    public static final int FLEX_DIRECTION_ROW = 0;
    public static final int FLEX_DIRECTION_ROW_REVERSE = 1;
    public static final int FLEX_DIRECTION_COLUMN = 2;
    public static final int FLEX_DIRECTION_COLUMN_REVERSE = 3;

    public static final int FLEX_WRAP_NOWRAP = 0;
    public static final int FLEX_WRAP_WRAP = 1;

    public static final int JUSTIFY_CONTENT_FLEX_START = 0;
    public static final int JUSTIFY_CONTENT_FLEX_END = 1;
    public static final int JUSTIFY_CONTENT_CENTER = 2;
    public static final int JUSTIFY_CONTENT_SPACE_BETWEEN = 3;
    public static final int JUSTIFY_CONTENT_SPACE_AROUND = 4;

    private int flexDirection = FLEX_DIRECTION_ROW;
    private int flexWrap = FLEX_WRAP_NOWRAP;
    private int justifyContent = JUSTIFY_CONTENT_FLEX_START;
    /** Children of each line, from the last measure. */
    private final List<List<View>> lines = new ArrayList<>();

    public FlexboxLayout(Context context) {
        super(context);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    private boolean isRow() {
        return flexDirection == FLEX_DIRECTION_ROW || flexDirection == FLEX_DIRECTION_ROW_REVERSE;
    }

    private boolean isReverse() {
        return flexDirection == FLEX_DIRECTION_ROW_REVERSE || flexDirection == FLEX_DIRECTION_COLUMN_REVERSE;
    }

    private int mainSize(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return isRow() ? child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
                : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    private int crossSize(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return isRow() ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        boolean mainBounded = MeasureSpec.getMode(isRow() ? widthMeasureSpec : heightMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int mainLimit = (isRow() ? widthSize - getPaddingLeft() - getPaddingRight()
                : heightSize - getPaddingTop() - getPaddingBottom());
        lines.clear();
        List<View> line = new ArrayList<>();
        int lineMain = 0;
        int maxMain = 0;
        int totalCross = 0;
        int lineCross = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int size = mainSize(child);
            if (flexWrap == FLEX_WRAP_WRAP && mainBounded && !line.isEmpty() && lineMain + size > mainLimit) {
                lines.add(line);
                maxMain = Math.max(maxMain, lineMain);
                totalCross += lineCross;
                line = new ArrayList<>();
                lineMain = 0;
                lineCross = 0;
            }
            line.add(child);
            lineMain += size;
            lineCross = Math.max(lineCross, crossSize(child));
        }
        if (!line.isEmpty()) {
            lines.add(line);
            maxMain = Math.max(maxMain, lineMain);
            totalCross += lineCross;
        }
        int contentWidth = (isRow() ? maxMain : totalCross) + getPaddingLeft() + getPaddingRight();
        int contentHeight = (isRow() ? totalCross : maxMain) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec), resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int mainLimit = isRow() ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        int crossPos = isRow() ? getPaddingTop() : getPaddingLeft();
        for (List<View> line : lines) {
            int used = 0;
            int lineCross = 0;
            for (View child : line) {
                used += mainSize(child);
                lineCross = Math.max(lineCross, crossSize(child));
            }
            int free = Math.max(0, mainLimit - used);
            float start;
            float gap = 0;
            switch (justifyContent) {
                case JUSTIFY_CONTENT_FLEX_END:
                    start = free;
                    break;
                case JUSTIFY_CONTENT_CENTER:
                    start = free / 2f;
                    break;
                case JUSTIFY_CONTENT_SPACE_BETWEEN:
                    start = 0;
                    gap = line.size() > 1 ? (float) free / (line.size() - 1) : 0;
                    break;
                case JUSTIFY_CONTENT_SPACE_AROUND:
                    gap = (float) free / line.size();
                    start = gap / 2f;
                    break;
                default:
                    start = 0;
                    break;
            }
            float mainPos = isReverse() ? free - start - gap * (line.size() - 1) : start;
            for (int i = 0; i < line.size(); i++) {
                View child = line.get(isReverse() ? line.size() - 1 - i : i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                if (isRow()) {
                    int left = getPaddingLeft() + Math.round(mainPos) + lp.leftMargin;
                    int top = crossPos + lp.topMargin;
                    child.layout(left, top, left + w, top + h);
                } else {
                    int left = crossPos + lp.leftMargin;
                    int top = getPaddingTop() + Math.round(mainPos) + lp.topMargin;
                    child.layout(left, top, left + w, top + h);
                }
                mainPos += mainSize(child) + gap;
            }
            crossPos += lineCross;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
