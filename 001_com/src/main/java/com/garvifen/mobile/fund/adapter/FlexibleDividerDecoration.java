package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the list dividers: draws one divider per item, with a color, a paint or a drawable that
 * may change by position. Subclasses place the divider (getDividerBound) and reserve its space
 * (setItemOffsets).
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    protected enum DividerType {
        DRAWABLE, PAINT, COLOR
    }

    protected DividerType dividerType = DividerType.COLOR;
    protected PaintProvider paintProvider;
    protected ColorProvider colorProvider;
    protected DrawableProvider drawableProvider;
    protected DividerSizeProvider dividerSizeProvider;
    /**
     * True would draw the divider over the bottom of the item instead of below it.
     */
    protected boolean positionInsideItem;
    private final Paint paint = new Paint();

    protected FlexibleDividerDecoration(Builder builder) {
        dividerType = DividerType.COLOR;
        colorProvider = builder.colorProvider;
        dividerSizeProvider = builder.sizeProvider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Rect bounds = getDividerBound(position, parent, child);
            switch (dividerType) {
                case DRAWABLE:
                    Drawable drawable = drawableProvider.dividerDrawable(position, parent);
                    drawable.setBounds(bounds);
                    drawable.draw(c);
                    break;
                case PAINT:
                    Paint linePaint = paintProvider.dividerPaint(position, parent);
                    c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, linePaint);
                    break;
                case COLOR:
                    paint.setColor(colorProvider.dividerColor(position, parent));
                    paint.setStrokeWidth(dividerSizeProvider.dividerSize(position, parent));
                    c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
                    break;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(outRect, position, parent);
    }

    /**
     * The bounds of the divider of the item at position; for a line, top and bottom are its center.
     */
    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    /**
     * The space the item at position keeps free for its divider.
     */
    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    public interface DrawableProvider {
        Drawable dividerDrawable(int position, RecyclerView parent);
    }

    public interface DividerSizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    /**
     * Collects the look of the divider; without a color the divider is light grey, without a size
     * it is one pixel thick.
     */
    public static class Builder<T extends Builder> {
        protected Context context;
        protected Resources resources;
        private ColorProvider colorProvider;
        private DividerSizeProvider sizeProvider;

        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
        }

        public T setColor(final int color) {
            return colorProvider(new ColorProvider() {
                @Override
                public int dividerColor(int position, RecyclerView parent) {
                    return color;
                }
            });
        }

        public T setColorResId(@ColorRes int colorId) {
            return setColor(ContextCompat.getColor(context, colorId));
        }

        public T colorProvider(ColorProvider provider) {
            colorProvider = provider;
            return (T) this;
        }

        public T setSizeResId(@DimenRes int sizeId) {
            final int size = resources.getDimensionPixelSize(sizeId);
            sizeProvider = new DividerSizeProvider() {
                @Override
                public int dividerSize(int position, RecyclerView parent) {
                    return size;
                }
            };
            return (T) this;
        }

        protected void checkBuilderParams() {
            if (colorProvider == null) {
                setColor(0xFFDDDDDD);
            }
            if (sizeProvider == null) {
                sizeProvider = new DividerSizeProvider() {
                    @Override
                    public int dividerSize(int position, RecyclerView parent) {
                        return 1;
                    }
                };
            }
        }
    }
}
