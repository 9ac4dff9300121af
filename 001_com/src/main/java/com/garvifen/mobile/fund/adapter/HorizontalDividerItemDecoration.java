package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a horizontal divider below each item, inset at its start and end by a SizeProvider. It is
 * built only through Builder.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {
    /**
     * Provider of the divider's start and end insets
     */
    private SizeProvider sizeProvider;

    /**
     * Builder class for {@link HorizontalDividerItemDecoration}.
     */
    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        /**
         * Current size provider, by default the divider has no insets
         */
        private SizeProvider sizeProvider = new SizeProvider() {
            @Override
            public int getStartSize(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int getEndSize(int position, RecyclerView parent) {
                return 0;
            }
        };

        /**
         * Creates a default builder.
         *
         * @param context Current context, it will be used to access resources.
         */
        public Builder(Context context) {
            super(context);
        }

        /**
         * Constant insets, the unit is pixel
         *
         * @param startSize start inset
         * @param endSize   end inset
         * @return this
         */
        public Builder setSize(final int startSize, final int endSize) {
            return setSizeProvider(new SizeProvider() {

                @Override
                public int getStartSize(int position, RecyclerView parent) {
                    return startSize;
                }

                @Override
                public int getEndSize(int position, RecyclerView parent) {
                    return endSize;
                }

            });
        }

        /**
         * Same inset at both ends, the unit is pixel
         *
         * @param size Constant inset
         * @return this
         */
        public Builder setSize(int size) {
            return setSize(size, size);
        }

        /**
         * Constant insets read from dimension resources
         *
         * @param startRes start inset resource id for dimen
         * @param endRes   end inset resource id for dimen
         * @return this
         */
        public Builder setSizeResource(@DimenRes int startRes, @DimenRes int endRes) {
            // Dimensions are resolved to whole pixels here, once, so the provider keeps these
            // fixed values.
            return setSize(resources.getDimensionPixelSize(startRes), resources.getDimensionPixelSize(endRes));
        }

        /**
         * Same inset at both ends, read from a dimension resource
         *
         * @param sizeRes Constant inset resource id
         * @return this
         */
        public Builder setSizeResource(@DimenRes int sizeRes) {
            int res = sizeRes;
            return setSizeResource(res, res);
        }

        /**
         * Size provider, the insets may change by position.<br/>
         * The default provider returns 0 for both ends.
         *
         * @param provider Size provider
         * @return this
         */
        public Builder setSizeProvider(SizeProvider provider) {
            // Replaces any provider set earlier, including one from setSize, so the last call
            // wins.
            this.sizeProvider = provider;
            return this;
        }

        /**
         * Creates the {@link HorizontalDividerItemDecoration} object.
         *
         * @return a new instance of {@link HorizontalDividerItemDecoration}
         */
        public HorizontalDividerItemDecoration create() {
            // The inherited parameter check runs before the decoration copies the builder's state.
            checkBuilderParams();
            return new HorizontalDividerItemDecoration(this);
        }
    }

    /**
     * Protected construct for create decoration by builder
     *
     * @param builder Current builder
     */
    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        this.sizeProvider = builder.sizeProvider;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        Rect bounds = new Rect(0, 0, 0, 0);
        int translationX = (int) ViewCompat.getTranslationX(child);
        int translationY = (int) ViewCompat.getTranslationY(child);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

        // Both edges include the child's horizontal translation, so the divider follows items that
        // move sideways. For example, with width 1080, padding 16 on each side, a start inset of
        // 32, no end inset and no translation, left is 48 and right is 1064.
        bounds.left = parent.getPaddingLeft() + sizeProvider.getStartSize(position, parent) + translationX;
        bounds.right = translationX + (parent.getWidth() - parent.getPaddingRight()
                - sizeProvider.getEndSize(position, parent));
        int lineSize = getSize(position, parent);
        // A drawable needs a box one lineSize tall. Inside the item the box ends at the child's
        // bottom; otherwise it starts there.
        if (this.dividerType == DividerType.DRAWABLE) {
            if (positionInsideItem) {
                bounds.bottom = child.getBottom() + params.bottomMargin + translationY;
                bounds.top = bounds.bottom - lineSize;
            } else {
                bounds.top = child.getBottom() + params.bottomMargin + translationY;
                bounds.bottom = bounds.top + lineSize;
            }
        } else {
            // For a paint line, top equals bottom: a single y at the stroke's center. It is moved
            // half a stroke up inside the item or down outside, e.g. a stroke of 4 moves it by 2,
            // and integer division makes a stroke of 3 move it by 1.
            if (positionInsideItem) {
                bounds.top = child.getBottom() + params.bottomMargin - lineSize / 2 + translationY;
            } else {
                bounds.top = child.getBottom() + params.bottomMargin + lineSize / 2 + translationY;
            }
            bounds.bottom = bounds.top;
        }

        return bounds;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // Inside the item the divider overlaps the content, so no space is reserved. Otherwise the
        // item gets bottom space equal to the divider size.
        if (positionInsideItem) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, getSize(position, parent));
        }
    }

    /**
     * Get the divider size of given position, this depended on the divider type
     *
     * @param position Given item position
     * @param parent   RecyclerView
     * @return The size for build item decoration
     */
    private int getSize(int position, RecyclerView parent) {
        int lineSize;
        // The paint stroke width comes first, then the explicit size, then the drawable's
        // intrinsic height, which is -1 when the drawable has none. With no provider set there is
        // no size, and this throws.
        if (paintProvider != null) {
            lineSize = (int) paintProvider.dividerPaint(position, parent).getStrokeWidth();
        } else if (dividerSizeProvider != null) {
            lineSize = dividerSizeProvider.dividerSize(position, parent);
        } else if (drawableProvider != null) {
            lineSize = drawableProvider.dividerDrawable(position, parent).getIntrinsicHeight();
        } else {
            throw new RuntimeException("failed to get size");
        }
        return lineSize;
    }

    /**
     * Supplies the start and end insets of each divider, the unit is pixel
     */
    public interface SizeProvider {

        /**
         * Returns the start inset of the divider for the item at {@code position}.
         *
         * @param position The item position in the RecyclerView
         * @param parent   The {@link RecyclerView} to which the ItemDecoration will be applied to
         * @return the start inset of the divider
         */
        int getStartSize(int position, RecyclerView parent);

        /**
         * Returns the end inset of the divider for the item at {@code position}.
         *
         * @param position The item position in the RecyclerView
         * @param parent   The {@link RecyclerView} to which the ItemDecoration will be applied to
         * @return the end inset of the divider
         */
        int getEndSize(int position, RecyclerView parent);
    }


}
