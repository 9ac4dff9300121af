/*
 * Wraps a RecyclerView, inflated from its own layout, in a pull-to-refresh frame with a custom
 * header and footer, and shows an empty-state area when the adapter is empty and the show-empty
 * attribute is set. The constructor reads layout attributes for column count, divider and empty
 * display, then installs a handler. That handler routes refresh to loadListener and loadListener2,
 * and load-more to loadListener2 unless noMoreData is set. Callers attach an adapter either
 * directly or through setWrapperAdapter, and only the latter enables header and footer views. A
 * CheckPullListener, when set, replaces the default pull checks made against the inner
 * RecyclerView.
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
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.ui.GarvifenUiResources;
import com.garvifen.ui.listview.adapter2.HeaderFooterAdapter;
import com.garvifen.ui.listview.adapter2.ListDataAdapter;
import com.garvifen.ui.listview.listener.PullRefreshListener;
import com.garvifen.ui.listview.widget.DividerItemDecoration;
import com.garvifen.ui.listview.widget.FJRPtrFooter;
import com.garvifen.ui.listview.widget.FJRPtrHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 对recycleView和adapter进行封装
 */
public class GarvifenListView extends PtrFrameLayout {

    private Context context;
    private RecyclerView recyclerView;
    private DividerItemDecoration itemDecoration;
    /**
     * Only setWrapperAdapter assigns this, so addHeaderView and addFooterView must be called after
     * it.
     */
    private HeaderFooterAdapter wrapperAdapter;
    private ListDataAdapter adapter;
    private LoadListener loadListener;
    private PullRefreshListener loadListener2;
    private PullListener pullListener;
    private CheckPullListener checkPullListener;
    private FJRPtrFooter ptrFooter;
    private ViewGroup emptyContainer;
    private TextView emptyNavView;
    private View contentView;
    private int columnNum;

    /**
     * The empty container is shown only when this is true and the adapter's item count is zero or
     * less.
     */
    private boolean showEmpty;
    private Drawable dividerDrawable;
    private boolean hasDivider;
    /**
     * Blocks load-more delivery to loadListener2; setNoMoreData also mirrors it into the footer.
     */
    private boolean noMoreData;

    public GarvifenListView(Context context) {
        this(context, null);
    }

    public GarvifenListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // With no attributes given, the defaults are no empty view, no divider and a column count
        // of 0.
        TypedArray a = context.obtainStyledAttributes(attrs, GarvifenUiResources.Styleable.PtrFrameLayout, 0, 0);
        if (a != null) {
            showEmpty = a.getBoolean(GarvifenUiResources.Styleable.PtrFrameLayout_ptr_show_empty, false);
            dividerDrawable = a.getDrawable(GarvifenUiResources.Styleable.PtrFrameLayout_ptr_list_divider);
            hasDivider = a.getBoolean(GarvifenUiResources.Styleable.PtrFrameLayout_ptr_list_hasDivider, false);
            columnNum = a.getInt(GarvifenUiResources.Styleable.PtrFrameLayout_ptr_column_num, 0);
            a.recycle();
        }
        // Inflated with a null parent; setContentView below makes it the frame's content.
        contentView = LayoutInflater.from(context).inflate(GarvifenUiResources.Layout2.layout_garvifen_list, null);
        recyclerView = (RecyclerView) contentView.findViewById(GarvifenUiResources.Id.recycle);
        // Example: ptr_column_num=3 gives a 3-column GridLayoutManager, while an omitted or 0
        // value gives a LinearLayoutManager.
        if (columnNum == 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this.context, columnNum));
        }
        // The default divider is loaded whenever none is given, even when hasDivider is false,
        // because the decoration is built either way.
        if (dividerDrawable == null) {
            dividerDrawable = getResources().getDrawable(GarvifenUiResources.Drawable2.default_divider);
        }
        itemDecoration = new DividerItemDecoration(getContext(), 1);
        itemDecoration.setDivider(dividerDrawable);
        // The decoration always exists but is attached only when hasDivider is true.
        if (hasDivider) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        setContentView(contentView);
        emptyContainer = (ViewGroup) contentView.findViewById(GarvifenUiResources.Id.emptyContent);
        emptyNavView = (TextView) contentView.findViewById(GarvifenUiResources.Id.tv_start_manage);
        setDurationToCloseHeader(getResources().getInteger(GarvifenUiResources.Integer.ui_base_default_load_duration));

        FJRPtrHeader header = new FJRPtrHeader(getContext());
        setHeaderView(header);
        a(header);

        // Forwards header pull progress to pullListener. The null check means setPullListener may
        // be called at any time, or never.
        header.setPullListener(new FJRPtrHeader.OnPullProgressListener() {
            @Override
            public void onPullProgress(float progress) {
                if (pullListener != null) {
                    pullListener.onPull(progress);
                }
            }
        });

        // Kept in a field so that setNoMoreData can update it later.
        ptrFooter = new FJRPtrFooter(getContext());
        setFooterView(ptrFooter);
        a(ptrFooter);
        setPtrHandler(new in.srain.cube.views.ptr.b_2() {
            @Override
            public void a(PtrFrameLayout frame) {
                if (loadListener2 != null && !noMoreData) {
                    loadListener2.onLoadMore(frame);
                } else {
                    GarvifenListView.this.c();
                }
            }

            @Override
            public boolean a(PtrFrameLayout frame, View content, View footer) {
                return checkPullListener != null ?
                        checkPullListener.checkCanDoLoadMore2(frame, content, footer) :
                        super.a(frame, content.findViewById(GarvifenUiResources.Id.recycle), footer);
            }

            @Override
            public void b(PtrFrameLayout frame) {
                if (loadListener != null) {
                    loadListener.onRefresh(frame);
                }
                if (loadListener2 != null) {
                    loadListener2.onRefresh(frame);
                }
                if (loadListener == null && loadListener2 == null) {
                    GarvifenListView.this.c();
                }
            }

            @Override
            public boolean b(PtrFrameLayout frame, View content, View header) {
                return checkPullListener != null ?
                        checkPullListener.checkCanDoRefresh2(frame, content, header) :
                        super.b(frame, content.findViewById(GarvifenUiResources.Id.recycle), header);
            }
        });
    }

    /**
     * 添加头部view
     */
    public void addHeaderView(View view) {
        // Throws NullPointerException unless setWrapperAdapter has been called, since
        // wrapperAdapter starts null.
        wrapperAdapter.addHeader(view);
    }

    /**
     * 添加尾部view
     */
    public void addFooterView(View view) {
        wrapperAdapter.addFooter(view);
    }

    /**
     * 获取adapter
     */
    public ListDataAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 设置adapter，不使用HeaderFooterAdapter包装
     */
    public void setAdapter(final ListDataAdapter adapter) {
        // This path bypasses HeaderFooterAdapter; addHeaderView and addFooterView still act on any
        // wrapper that setWrapperAdapter made earlier.
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        // The empty view updates on notifyDataSetChanged and on item inserts or removals.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Example: with showEmpty true and 0 items the container becomes VISIBLE, and
                // after one insert it goes GONE.
                emptyContainer.setVisibility(adapter.getItemCount() <= 0 && showEmpty ? VISIBLE : GONE);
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
     * 判断是否允许下拉
     */
    public void setCheckPullListener(CheckPullListener checkPullListener) {
        this.checkPullListener = checkPullListener;
    }

    /**
     * 设置列表为空状态时的跳转
     */
    public void setEmptyNavListener(OnClickListener emptyNavListener) {
        // emptyNavView comes from the layout inflated in the constructor, so this works before any
        // adapter is set.
        emptyNavView.setOnClickListener(emptyNavListener);
    }

    /**
     * 设置下拉listener
     */
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * 设置loadListener，包含loadmore功能
     */
    public void setLoadListener2(PullRefreshListener loadListener2) {
        this.loadListener2 = loadListener2;
    }

    /**
     * 设置显示到底或者还有更多状态
     */
    public void setNoMoreData(boolean noMoreData) {
        // The flag alone decides whether load-more reaches loadListener2; the footer only reflects
        // it.
        this.noMoreData = noMoreData;
        ptrFooter.setNoMoreData(this.noMoreData);
    }

    /**
     * 设置pull的进度监听
     */
    public void setPullListener(PullListener pullListener) {
        this.pullListener = pullListener;
    }

    /**
     * 用HeaderFooterAdapter包装adapter后设置，之后可调用addHeaderView和addFooterView
     */
    public void setWrapperAdapter(final ListDataAdapter adapter) {
        this.adapter = adapter;
        // The empty state follows the wrapper's callback but counts only the inner adapter, so
        // header and footer views never count as items.
        wrapperAdapter = new HeaderFooterAdapter(adapter, new HeaderFooterAdapter.OnEmptyChangedListener() {
            @Override
            public void onEmptyChanged(boolean empty) {
                emptyContainer.setVisibility(adapter.getItemCount() <= 0 && showEmpty ? VISIBLE : GONE);
            }
        });
        recyclerView.setAdapter(wrapperAdapter);
    }

    /**
     * When set on either view, these return values replace that view's default refresh and
     * load-more checks.
     */
    public interface CheckPullListener {
        boolean checkCanDoRefresh2(PtrFrameLayout frame, View content, View header);

        boolean checkCanDoLoadMore2(PtrFrameLayout frame, View content, View footer);
    }

    public interface PullListener {
        void onPull(float progress);
    }

    public interface LoadListener {
        void onRefresh(PtrFrameLayout frame);
    }
}
