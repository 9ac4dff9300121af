/*
 * Pull-to-refresh frame that inflates its own content layout, holding a RecyclerView and an
 * empty-state view, and installs it as the frame's content. Styled attributes read in the
 * constructor choose a linear or grid layout manager, an optional divider and whether the empty
 * view may appear. A header and footer are attached, and a PtrDefaultHandler2 routes refresh and
 * load-more to the load listeners, ending the gesture at once when no listener will take it.
 * Adapters attach either directly or through a WrapperAdapter, and the header and footer methods
 * require the wrapper, so setWrapperAdapter must be called first.
 */
package com.garvifen.ui.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvifen.ui.R2;
import com.garvifen.ui.listview.adapter.BaseAdapter;
import com.garvifen.ui.listview.adapter.WrapperAdapter;
import com.garvifen.ui.listview.adapter2.HeaderFooterAdapter;
import com.garvifen.ui.listview.adapter2.ListDataAdapter;
import com.garvifen.ui.listview.widget.DividerDecoration;
import com.garvifen.ui.listview.widget.FJRPtrFooter;
import com.garvifen.ui.listview.widget.FJRPtrHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

public class GarvifenListView extends PtrFrameLayout implements ListDataAdapter {

    /**
     * View whose visibility the adapter observers toggle. It starts as the inflated emptyContent,
     * and setEmptyView can point it at another view.
     */
    private View emptyContainer;
    private Context context;
    private View contentView;
    private RecyclerView recyclerView;
    private BaseAdapter adapter;
    private WrapperAdapter wrapperAdapter;
    private DividerDecoration dividerDecoration;
    private TextView emptyNavView;
    /**
     * Read from ptr_show_empty, default false. While false, every data notification sets the empty
     * view to GONE.
     */
    private boolean showEmpty;
    private boolean hasDivider;
    /**
     * From ptr_column_num, default 0. A value of 0 gives a vertical linear list, and any other
     * value gives a grid with that many spans.
     */
    private int columnNum;
    private Drawable divider;
    private LoadListener loadListener;
    /**
     * Receives both refresh and load-more, while loadListener receives refresh only.
     */
    private HeaderFooterAdapter loadListener2;
    private FJRPtrFooter footer;
    private PullListener pullListener;
    private CheckPullListener checkPullListener;
    /**
     * When true, load-more gestures end immediately instead of reaching loadListener2.
     */
    private boolean noMoreData;

    /**
     * Supplies the pull checks in place of the default scroll-position tests; returning true lets
     * the gesture start.
     */
    public interface CheckPullListener {
        boolean checkCanDoRefresh2(PtrFrameLayout frame, View content, View header);

        boolean checkCanDoLoadMore2(PtrFrameLayout frame, View content, View footer);
    }

    public interface LoadListener {
        void onRefresh(PtrFrameLayout frame);
    }

    public GarvifenListView(Context context) {
        this(context, null);
    }

    public GarvifenListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The PtrFrameLayout styleable supplies the custom list attributes. The array is recycled
        // once the four values are read.
        TypedArray array = context.obtainStyledAttributes(attrs, R2.Styleable.PtrFrameLayout, 0, 0);
        if (array != null) {
            showEmpty = array.getBoolean(R2.Styleable.PtrFrameLayout_ptr_show_empty, false);
            divider = array.getDrawable(R2.Styleable.PtrFrameLayout_ptr_list_divider);
            hasDivider = array.getBoolean(R2.Styleable.PtrFrameLayout_ptr_list_hasDivider, false);
            columnNum = array.getInt(R2.Styleable.PtrFrameLayout_ptr_column_num, 0);
            array.recycle();
        }
        contentView = LayoutInflater.from(context).inflate(R2.Layout2.layout_garvifen_list, null);
        recyclerView = (RecyclerView) contentView.findViewById(R2.Id.recycle);
        // For example, columnNum 3 builds a GridLayoutManager with three columns.
        if (columnNum == 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this.context, columnNum));
        }
        // The fallback divider is always set, and the decoration is built either way but only
        // added when hasDivider is true.
        if (divider == null) {
            divider = getResources().getDrawable(R2.Drawable2.default_divider);
        }
        dividerDecoration = new DividerDecoration(getContext(), DividerDecoration.VERTICAL);
        dividerDecoration.setDivider(divider);
        if (hasDivider) {
            recyclerView.addItemDecoration(dividerDecoration);
        }
        setContentView(contentView);
        emptyContainer = contentView.findViewById(R2.Id.emptyContent);
        emptyNavView = (TextView) contentView.findViewById(R2.Id.tv_start_manage);

        setDurationToCloseHeader(getResources().getInteger(R2.Integer.ui_base_default_load_duration));
        FJRPtrHeader header = new FJRPtrHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
        // The listener field is read on every progress callback, so setPullListener may be called
        // at any time after construction.
        header.setPullListener(new FJRPtrHeader.OnPullProgressListener() {
            @Override
            public void onPullProgress(float percent) {
                if (pullListener != null)
                    pullListener.onPull(percent);
            }
        });
        footer = new FJRPtrFooter(getContext());
        setFooterView(footer);
        addPtrUIHandler(footer);
        setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // For example, with loadListener2 set but noMoreData true, refreshComplete is
                // called straight away, so the load-more gesture finishes without a callback.
                if (loadListener2 != null && !noMoreData)
                    loadListener2.onLoadMore(frame);
                else
                    GarvifenListView.this.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both listeners may be called for one refresh. Each is expected to call
                // refreshComplete on the frame to end it.
                if (loadListener != null)
                    loadListener.onRefresh(frame);
                if (loadListener2 != null)
                    loadListener2.onRefresh(frame);
                // With no listener, the refresh is completed at once so the header does not stay
                // open.
                if (loadListener == null && loadListener2 == null)
                    GarvifenListView.this.refreshComplete();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The default check is given the RecyclerView inside the inflated layout, so it
                // tests the list's scroll position rather than that of the non-scrolling wrapper
                // layout.
                if (checkPullListener != null)
                    return checkPullListener.checkCanDoLoadMore2(frame, content, footer);
                else
                    return super.checkCanDoLoadMore(frame, content.findViewById(R2.Id.recycle), footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (checkPullListener != null)
                    return checkPullListener.checkCanDoRefresh2(frame, content, header);
                else
                    return super.checkCanDoRefresh(frame, content.findViewById(R2.Id.recycle), header);
            }

        });
    }

    /**
     * 设置空布局
     *
     * @param view
     */
    public void setEmptyView(View view) {
        // Only the reference changes. The view is not added to the layout, and the inflated
        // emptyContent is left as it was.
        emptyContainer = view;
    }


    /**
     * 设置adapter
     *
     * @param adapter
     */
    public void setAdapter(final BaseAdapter adapter) {
        // The observer recomputes empty visibility on full changes, inserts and removals; item
        // changes and moves do not trigger it. For example, with showEmpty true, removing the last
        // item gives a count of 0, which makes the view VISIBLE. Nothing is computed until the
        // first notification.
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                emptyContainer.setVisibility(adapter.getItemCount() <= 0 && showEmpty ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
    }

    /**
     * 设置WrapperAdapter
     *
     * @param adapter
     */
    public void setWrapperAdapter(final BaseAdapter adapter) {
        // Visibility uses the inner adapter's item count, not the wrapper's, so added headers or
        // footers do not keep the empty view hidden.
        this.adapter = adapter;
        wrapperAdapter = new WrapperAdapter(adapter, new WrapperAdapter.OnEmptyStateListener() {
            @Override
            public void onEmptyStateChanged(boolean emptyState) {
                emptyContainer.setVisibility(adapter.getItemCount() <= 0 && showEmpty ? View.VISIBLE : View.GONE);
            }
        });
        recyclerView.setAdapter(wrapperAdapter);
    }

    /**
     * 设置显示空布局
     *
     * @param showEmpty
     */
    public void setShowEmpty(boolean showEmpty) {
        // Takes effect at the next data notification; the current visibility is not recomputed
        // here.
        this.showEmpty = showEmpty;
    }

    /**
     * 获取 RecycleView
     *
     * @return
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 添加头部
     *
     * @param headerView
     */
    public void addHeaderView(View headerView) {
        // wrapperAdapter is only created by setWrapperAdapter, so that call must come first; the
        // same holds for the three methods below.
        wrapperAdapter.addHeaderView(headerView);
    }

    /**
     * 添加底部
     *
     * @param footerView
     */
    public void addFooterView(View footerView) {
        wrapperAdapter.addFooterView(footerView);
    }

    /**
     * 移除头部
     *
     * @param headerView
     */
    public void removeHeaderView(View headerView) {
        wrapperAdapter.removeHeaderView(headerView);
    }

    /**
     * 移除底部
     *
     * @param footerView
     */
    public void removeFooterView(View footerView) {
        wrapperAdapter.removeFooterView(footerView);
    }

    /**
     * 设置是否没有更多数据
     *
     * @param noMoreData
     */
    @Override
    public void setNoMoreData(boolean noMoreData) {
        // Stores the flag for onLoadMoreBegin and forwards it to the footer.
        this.noMoreData = noMoreData;
        footer.setNoMoreData(noMoreData);
    }

    /**
     * 获取数据的邻接类
     *
     * @return
     */
    @Override
    public BaseAdapter getAdapter() {
        // Returns the caller's adapter, not the WrapperAdapter that may wrap it.
        return adapter;
    }

    /**
     * 空布局下的操作
     *
     * @param onClickListener
     */
    public void setEmptyNavListener(OnClickListener onClickListener) {
        // Targets the button inside the inflated layout, even after setEmptyView has replaced the
        // empty container.
        emptyNavView.setOnClickListener(onClickListener);
    }

    /**
     * 设置refresh监听器
     *
     * @param loadListener
     */
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * 设置 Refresh 及 Load more监听器
     *
     * @param loadListener
     */
    @Override
    public void setLoadListener2(HeaderFooterAdapter loadListener) {
        this.loadListener2 = loadListener;
    }

    /**
     * 设置下拉的监听
     *
     * @param pullListener
     */
    public void setPullListener(GarvifenListView.PullListener pullListener) {
        this.pullListener = pullListener;
    }

    /**
     * Passing null restores the default checks on the inner RecyclerView.
     */
    public void setCheckPullListener(CheckPullListener checkPullListener) {
        this.checkPullListener = checkPullListener;
    }

    public interface PullListener {
        void onPull(float percent);
    }
}
