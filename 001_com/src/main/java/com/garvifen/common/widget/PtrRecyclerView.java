/*
 * Pull-to-refresh container whose content is a RecyclerView plus an empty-state view, both
 * inflated by inflateContentView into a FrameLayout. Callers pass their adapter to setAdapter,
 * which wraps it in a WrapperAdapter so header and footer views can sit around it. This class is
 * that wrapper's EmptyStateListener. The PtrLayout hooks canPullDown and canPullUp are answered
 * from the RecyclerView's visible children: pull down needs the first item at the top, and pull up
 * needs canLoad plus the last item fully in view. XML attributes pick the divider and whether the
 * empty view is managed at all.
 */
package com.garvifen.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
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

public class PtrRecyclerView extends PtrLayout implements WrapperAdapter.EmptyStateListener {

    private RecyclerView recyclerView;
    private Drawable divider;
    /**
     * Gate for canPullUp: while false, which is the default, a pull-up is refused wherever the
     * list is scrolled.
     */
    private boolean canLoad;
    private View emptyView;
    /**
     * Read from ptr_showEmpty (default false); when false, setEmpty leaves the empty view
     * untouched.
     */
    private boolean showEmpty;
    private WrapperAdapter wrapperAdapter;

    private DividerDecoration dividerDecoration;
    /**
     * Tracks whether dividerDecoration is currently on the RecyclerView, so canPullUp counts the
     * divider height only while it is drawn.
     */
    private boolean dividerAdded;

    @Override
    protected View createContentView() {
        return inflateContentView();
    }

    public PtrRecyclerView(Context context) {
        this(context, null);
    }

    public PtrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public PtrRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Applies the XML attributes. It dereferences recyclerView and emptyView, so
     * inflateContentView must already have run when this is called; hasDivider defaults to true.
     */
    @SuppressLint("InflateParams")
    private void initAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.PtrRecyclerView);
        divider = array.getDrawable(R.styleable.PtrRecyclerView_ptr_divider);
        showEmpty = array.getBoolean(R.styleable.PtrRecyclerView_ptr_showEmpty, false);
        boolean hasDivider = array.getBoolean(R.styleable.PtrRecyclerView_ptr_hasDivider, true);
        array.recycle();
        dividerDecoration = new DividerDecoration(getContext(), DividerDecoration.VERTICAL_LIST);
        // Without a ptr_divider attribute the library's default_divider drawable is used, so
        // divider is non-null after this point.
        if (divider == null) {
            divider = getResources().getDrawable(R.drawable.default_divider);
        }
        dividerDecoration.setDivider(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (hasDivider) recyclerView.addItemDecoration(dividerDecoration);
        dividerAdded = hasDivider;

        if (showEmpty) { // 空白默认显示
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
    }

    /**
     * Takes the divider decoration off the list and clears dividerAdded, so canPullUp stops adding
     * the divider height to the last child's bottom.
     */
    public void shouldPullUp() {
        recyclerView.removeItemDecoration(dividerDecoration);
        dividerAdded = false;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
    }

    public void setIsPullDown(boolean isPullDown) {

    }

    /**
     * Every call builds a fresh WrapperAdapter, so headers and footers added to an earlier wrapper
     * are not carried over; header and footer calls made before the first setAdapter are dropped
     * by the null checks below.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        wrapperAdapter = new WrapperAdapter(adapter, this);
        recyclerView.setAdapter(wrapperAdapter);
    }

    /**
     * 添加头部view
     *
     * @param view
     */
    public void addHeaderView(View view) {
        if (wrapperAdapter != null) {
            wrapperAdapter.addHeaderView(view);
        }
    }

    /**
     * 移除头部view
     *
     * @param view
     */
    public void removeHeaderView(View view) {
        if (wrapperAdapter != null) {
            wrapperAdapter.removeHeaderView(view);
        }
    }

    /**
     * 添加底部view
     *
     * @param view
     */
    public void addFooterView(View view) {
        if (wrapperAdapter != null) {
            wrapperAdapter.addFooterView(view);
        }
    }

    /**
     * 移除底部view
     *
     * @param view
     */
    public void removeFooterView(View view) {
        if (wrapperAdapter != null) {
            wrapperAdapter.removeFooterView(view);
        }
    }

    /**
     * True when at least one footer is present; needs setAdapter to have been called first,
     * because wrapperAdapter is read without a null check.
     */
    public boolean shouldPullDown() {
        return wrapperAdapter.getFooterCount() > 0;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    /**
     * Only replaces the reference that setEmpty and setEmptyText use; the view is not added to the
     * layout here.
     */
    public void setEmptyView(View view) {
        this.emptyView = view;
    }

    public void setEmptyText(String text) {
        if (emptyView instanceof TextView) {
            ((TextView) emptyView).setText(text);
        }
    }

    @Override
    public void setEmpty(boolean empty) {
        // With showEmpty off, the empty view keeps whatever visibility it already has.
        if (showEmpty) {
            if (empty) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public WrapperAdapter getWrapperAdapter() {
        return wrapperAdapter;
    }

    /**
     * Returns the caller's own adapter, not the wrapper; requires setAdapter to have been called.
     */
    public RecyclerView.Adapter getAdapter() {
        return wrapperAdapter.getWrappedAdapter();
    }

    private int getFirstVisiblePosition() {
        View view = recyclerView.getChildAt(0);
        return view == null ? -1 : recyclerView.getChildAdapterPosition(view);
    }

    /**
     * Assumes the children are consecutive adapter positions: first visible 4 with 6 children
     * gives 4 + 6 - 1 = 9.
     */
    private int getLastVisiblePosition() {
        return recyclerView.getLayoutManager().getChildCount() + getFirstVisiblePosition() - 1;
    }

    @Override
    protected boolean canPullDown() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // add headerView will make adapter not empty
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        } else if (getFirstVisiblePosition() == 0 && recyclerView.getChildAt(0).getTop() >= recyclerView.getTop()) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    protected boolean canPullUp() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int bottomItemPosition = adapter.getItemCount() - 1;
        final int lastPos = getLastVisiblePosition();
        // Pull up is only considered when the last adapter position, headers and footers included,
        // is the last visible one.
        if (lastPos == bottomItemPosition) {
            // Converts the adapter position back to a child index, for example last 9 minus first
            // 4 gives child 5.
            final View bottomChildView = recyclerView.getChildAt(lastPos - getFirstVisiblePosition());
            if (bottomChildView != null) {
                if (canLoad) {
                    int end = bottomChildView.getBottom();
                    // The divider is drawn under the last item, so its height is added: a bottom
                    // of 980 with a 2 px divider and a RecyclerView bottom of 1000 gives 982 <=
                    // 1000, so pull up is allowed.
                    int height = (divider == null || !dividerAdded ? 0 : divider.getIntrinsicHeight());
                    return end + height <= recyclerView.getBottom();
                }
            }
        }
        return false;
    }

    /**
     * Builds the content from view_recycler and caches the RecyclerView (ptr_recycler) and empty
     * view (ptr_empty) that the rest of the class relies on.
     */
    protected FrameLayout inflateContentView() {
        FrameLayout contentView = new FrameLayout(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.view_recycler, contentView, true);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.ptr_recycler);
        emptyView = contentView.findViewById(R.id.ptr_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return contentView;
    }
}
