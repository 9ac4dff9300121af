/*
 * Pull-to-refresh list. The content is a frame inflated from a layout that holds a RecyclerView
 * and an empty view, and the caller's adapter is wrapped in a HeaderFooterAdapter that reports
 * emptiness back through setEmpty. The pull checks read the first and last attached rows: refresh
 * needs an empty list or the first item at the top, while load needs setCanLoad(true) and the last
 * item's bottom, plus the divider height, inside the list. The divider, empty-view and
 * divider-enable options are read from XML after the superclass constructor has built the frame.
 */
package com.garvifen.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvifen.common.R;

public class PtrRecyclerView extends PtrLayout implements HeaderFooterAdapter.EmptyStateListener {
    private Drawable divider;
    private DividerItemDecoration dividerDecoration;
    private boolean dividerAdded;
    private HeaderFooterAdapter wrapperAdapter;
    private View emptyView;
    private boolean showEmpty;
    /**
     * False by default, so pull-up loading stays off until setCanLoad(true) is called.
     */
    private boolean canLoad;
    private RecyclerView recyclerView;

    public PtrRecyclerView(Context context) {
        this(context, null);
    }

    public PtrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // recyclerView and emptyView were already set by createRecyclerFrame during the superclass
        // constructor, so this step can use them.
        initRecyclerAttributes(attrs);
    }

    public PtrRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecyclerAttributes(attrs);
    }

    @SuppressLint("InflateParams")
    private void initRecyclerAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PtrRecyclerView);
        divider = a.getDrawable(R.styleable.PtrRecyclerView_ptr_divider);
        showEmpty = a.getBoolean(R.styleable.PtrRecyclerView_ptr_showEmpty, false);
        boolean hasDivider = a.getBoolean(R.styleable.PtrRecyclerView_ptr_hasDivider, true);
        a.recycle();

        dividerDecoration = new DividerItemDecoration(getContext(), 1);
        Resources resources;
        // after this, divider is never null; canPullUp adds its height only when it is shown.
        if (divider == null) {
            resources = getResources();
            divider = resources.getDrawable(R.drawable.default_divider);
        }

        dividerDecoration.setDivider(divider);
        // Replaces the manager created with the frame; a later setLayoutManager call replaces this
        // one in turn.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if (hasDivider) {
            recyclerView.addItemDecoration(dividerDecoration);
        }
        dividerAdded = hasDivider;

        // With showEmpty set, the empty view starts visible until the adapter reports data through
        // setEmpty.
        if (showEmpty) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private int getFirstVisiblePosition() {
        View firstItem = recyclerView.getChildAt(0);
        // Returns -1 when no rows are attached, for example before the first layout.
        return firstItem == null ? -1 : recyclerView.getChildAdapterPosition(firstItem);
    }

    private int getLastVisiblePosition() {
        // Assumes the attached rows run contiguously from the first one; for example, first
        // position 5 with 8 attached children gives 12.
        return getFirstVisiblePosition() + recyclerView.getLayoutManager().getChildCount() - 1;
    }

    public void addHeaderView(View headerView) {
        if (wrapperAdapter != null) {
            // Before setAdapter there is no wrapper, and the header view is dropped.
            wrapperAdapter.addHeaderView(headerView);
        }
    }

    @Override
    protected boolean canPullDown() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        // With no adapter or no items, canPullDown returns true, so an empty list counts as being
        // at the top.
        if (adapter != null && adapter.getItemCount() != 0) {
            // The first attached row must be adapter position 0 and must not be scrolled above the
            // list's top.
            if (getFirstVisiblePosition() == 0 && recyclerView.getChildAt(0).getTop() >= recyclerView.getTop()) {
                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    protected boolean canPullUp() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        if (adapter != null && adapter.getItemCount() != 0) {
            int lastItemIndex = adapter.getItemCount() - 1;
            int lastVisibleItemIndex = getLastVisiblePosition();

            if (lastVisibleItemIndex == lastItemIndex) {
                // Converts the adapter position back to a child index; for example, last 12 minus
                // first 5 gives child 7.
                View lastVisibleView = recyclerView.getChildAt(lastVisibleItemIndex - getFirstVisiblePosition());
                if (lastVisibleView != null) {
                    if (!canLoad) {
                        return false;
                    }

                    // The divider drawn under the last row must also be in view; for example, a
                    // bottom of 980 plus a 2 px divider against a list bottom of 1000 allows
                    // loading.
                    int bottomDistance = lastVisibleView.getBottom() + (divider != null && dividerAdded ? divider.getIntrinsicHeight() : 0);
                    if (bottomDistance <= recyclerView.getBottom()) {
                        return true;
                    }

                    return false;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    protected FrameLayout createRecyclerFrame() {
        FrameLayout frameLayout = new FrameLayout(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.view_recycler, frameLayout, true);
        recyclerView = (RecyclerView) frameLayout.findViewById(R.id.ptr_recycler);
        emptyView = frameLayout.findViewById(R.id.ptr_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return frameLayout;
    }

    @Override
    protected View createContentView() {
        return createRecyclerFrame();
    }

    public RecyclerView.Adapter getAdapter() {
        // wrapperAdapter is set only by setAdapter, so this method needs setAdapter to have been
        // called first.
        return wrapperAdapter.getWrappedAdapter();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public HeaderFooterAdapter getWrapperAdapter() {
        return wrapperAdapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // addHeaderView, getAdapter and the empty-state callbacks all go through the wrapper made
        // here.
        wrapperAdapter = new HeaderFooterAdapter(adapter, this);
        recyclerView.setAdapter(wrapperAdapter);
    }

    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
    }

    @Override
    public void setEmpty(boolean isEmpty) {
        // Without the showEmpty option, the empty view's visibility is left alone.
        if (showEmpty) {
            if (isEmpty) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    public void setEmptyText(String text) {
        if (emptyView instanceof TextView) {
            ((TextView) emptyView).setText(text);
        }
    }

    public void setEmptyView(View emptyView) {
        // Only the field changes; the new view is not added to the frame here, so setEmpty and
        // setEmptyText act on it wherever the caller has placed it.
        this.emptyView = emptyView;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
    }

    public void setIsPullDown(boolean isPullDown) {
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }
}
