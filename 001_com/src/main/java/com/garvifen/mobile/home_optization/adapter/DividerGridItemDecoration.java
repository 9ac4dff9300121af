/*
 * Draws grid lines between RecyclerView cells using the theme's list divider drawable. onDraw
 * paints two strips for each attached child, one along its bottom edge and one along its right
 * edge, sized by the drawable's intrinsic height and width. getItemOffsets separately reserves one
 * pixel at the right and bottom of each cell. It drops the bottom for cells in the last row and
 * the right for cells in the last column, working out rows and columns from the layout manager's
 * span count. Layout managers other than grid or staggered grid get both offsets.
 */
package com.garvifen.mobile.home_optization.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 注意，需要在布局中给RecyclerView设置padding/margin和背景色
 * 实现主页网格分割线,注意处理Stagged状态下的分割线绘制
 * 画出垂直和水平方向，然后分别判断是否需要绘制水平或者垂直方向的线
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * Resolved once from android.R.attr.listDivider; its intrinsic width and height set the stroke
     * thickness.
     */
    private Drawable divider;//drawable对象实现分割线

    public DividerGridItemDecoration(Context context) {
        // get divide
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // Releases the TypedArray once the drawable has been read.
        a.recycle();
    }

    /**
     * 绘制
     * @param parent 这里的parent是RecylerView
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent,RecyclerView.State state) {
        drawHorizontalDividers(canvas,parent);
        drawVerticalDividers(canvas,parent);
    }


    /**
     * Returns -1 for any other layout manager. The row and column checks use the count only inside
     * their grid branches, so -1 is never used as a divisor.
     */
    private int getSpanCount2(RecyclerView parent){
        int spanCount;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager){
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager){
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else {
            spanCount = -1;
        }
        return spanCount;
    }



    public void drawHorizontalDividers(Canvas c,RecyclerView parent){
        int childCount = parent.getChildCount();

        for (int i = 0;i < childCount;i ++){
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int left = child.getLeft() - params.leftMargin;

            // Extending right by the divider width fills the corner where this strip meets the
            // same cell's vertical strip.
            int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();

            // Starts just below the child's bottom margin and is one intrinsic height tall.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawVerticalDividers(Canvas c,RecyclerView parent){
        int childCount = parent.getChildCount();

        for (int i = 0 ;i < childCount;i ++){
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // Starts at the child's right edge plus margin and is one intrinsic width wide; it
            // spans only the child's height and margins.
            int left = child.getRight() + params.rightMargin;
            int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * item 是否处于最后一列
     *
     * @param parent 父RecyclerView
     * @param pos item的下标
     * @param spanCount 列数
     * @param childCount item的数量
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // 如果是最后一列，则不需要绘制右边
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // 如果是最后一列，则不需要绘制右边
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                // Horizontal staggered grid: childCount is rounded down to a whole number of
                // spans, so 7 items with span 3 give 6, and positions 6 and above count as last
                // column.
                childCount = childCount - childCount % spanCount;
                // 如果是最后一列，则不需要绘制右边
                if (pos >= childCount)
                    return true;
            }
        }
        return false;
    }

    /**
     * item 是否处于最后一行
     *
     * @param parent 父RecyclerView
     * @param pos item的下标
     * @param spanCount 列数
     * @param childCount item的数量
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Example: 7 items with span 3 give ceil(7/3) = 3 rows; position 6 sits in row
            // ceil(7/3) = 3 and is last, while position 5 sits in row 2 and is not.
            int lineCount = (int) Math.ceil(childCount * 1.0 / spanCount);
            // 如果是最后一行，则不需要绘制底部
            if (lineCount == (int) Math.ceil((pos + 1) * 1.0 / spanCount)) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Positions at or past the rounded-down count, the incomplete final row, count as
                // last. When childCount is an exact multiple, for example 6 with span 3, no
                // position qualifies.
                childCount = childCount - childCount % spanCount;
                // 如果是最后一行，则不需要绘制底部
                if (pos >= childCount)
                    return true;
            } else {
                // 如果是最后一行，则不需要绘制底部
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * The last-row check runs first, so a cell in both the last row and the last column gets only
     * the right offset. For example, position 8 of 9 with span 3 gets (0, 0, 1, 0).
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition,
                               RecyclerView parent) {
        int spanCount = getSpanCount2(parent);
        // Uses the adapter's full item count rather than the attached children, so rows and
        // columns are judged against the whole data set.
        int childCount = parent.getAdapter().getItemCount();

        if (isLastRow(parent, itemPosition, spanCount, childCount)) // 如果是最后一行，则不需要绘制底部
        {
            outRect.set(0, 0, 1, 0);
        } else if (isLastColumn(parent, itemPosition, spanCount, childCount))// 如果是最后一列，则不需要绘制右边
        {
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 1);
        }
    }
}
