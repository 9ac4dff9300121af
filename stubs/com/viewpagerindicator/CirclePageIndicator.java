// Stand-in for ViewPagerIndicator as used by this app (com.viewpagerindicator.CirclePageIndicator), written from the
// app's calls: a row of circles under a ViewPager, the current page's circle filled. setmPageCount gives the number of
// real pages of a pager that cycles through them (its adapter counts more), so the current page is taken modulo it.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int pageCount;
    private int currentPage;
    private float pageOffset;
    private float radius;
    private boolean snap;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPage = position;
            pageOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            if (snap || pageOffset == 0f) {
                currentPage = position;
                pageOffset = 0f;
                invalidate();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(Color.argb(100, 255, 255, 255));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.LTGRAY);
        strokePaint.setStrokeWidth(density);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    /** Follows this pager's pages. */
    public void setViewPager(ViewPager pager) {
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            currentPage = pager.getCurrentItem();
        }
        invalidate();
    }

    /** The number of real pages (0: the adapter's count). */
    public void setmPageCount(int count) {
        pageCount = count;
        invalidate();
    }

    /** Shows and goes to this page. */
    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        currentPage = item;
        pageOffset = 0f;
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    /** Width (px) of the ring around each circle; 0 draws none. */
    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    /** Circle radius in px. */
    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    /** With true, the filled circle jumps from page to page instead of following the scroll. */
    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    private int count() {
        if (pageCount > 0) {
            return pageCount;
        }
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (2 * radius + 2 * strokePaint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        if (count == 0) {
            return;
        }
        float spacing = radius * 3;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - spacing * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * spacing;
            if (pagePaint.getAlpha() > 0) {
                canvas.drawCircle(cx, cy, radius, pagePaint);
            }
            if (strokePaint.getStrokeWidth() > 0) {
                canvas.drawCircle(cx, cy, radius - strokePaint.getStrokeWidth() / 2f, strokePaint);
            }
        }
        int page = ((currentPage % count) + count) % count;
        float shift = snap ? 0f : pageOffset;
        float cx = left + (page + shift) * spacing;
        if (page == count - 1 && shift > 0f) {
            cx = left + page * spacing;
        }
        canvas.drawCircle(cx, cy, radius, fillPaint);
    }
}
