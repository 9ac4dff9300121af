/*
 * Wraps a RecyclerView inside a pull-to-refresh frame that also supports pulling up to load more,
 * with an optional empty view for when the list has no items. The constructor inflates the list
 * layout and installs the header, footer and handler. The handler reads the listener fields at
 * event time, so listeners can be set or replaced at any point after construction. Adapters go
 * straight to the inner RecyclerView, and either adapter path re-evaluates the empty view when
 * data changes. setWrapperAdapter must run before any header or footer call.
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

import com.garvifen.ui.R;
import com.garvifen.ui.listview.adapter.BaseAdapter;
import com.garvifen.ui.listview.adapter.WrapperAdapter;
import com.garvifen.ui.listview.widget.DividerDecoration;
import com.garvifen.ui.listview.widget.FJRPtrFooter;
import com.garvifen.ui.listview.widget.FJRPtrHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class GarvifenListView extends PtrFrameLayout {

    private Context mContext;
    private WrapperAdapter wrapperAdapter;
    private View recyclerParentView;
    /**
     * True means a load-more pull closes immediately without calling loadMore. It is set only
     * through setNoMoreData.
     */
    private boolean isNoMoreData;
    private RecyclerView recyclerView;
    private ViewGroup mEmptyGroup;
    private TextView mTvNavManage;
    /**
     * From ptr_show_empty. When false, every data change hides the empty group.
     */
    private boolean isShowEmpty;
    private FJRPtrFooter mFooter;

    private Drawable mDivider;
    private boolean hasDivider;
    private DividerDecoration dividerDecoration;
    /**
     * From ptr_column_num: 0 selects a single-column linear layout, and any other value selects a
     * grid with that many columns.
     */
    private int columnNum;

    private LoadListener loadListener;
    private LoadListener2 loadListener2;
    private CheckCanPullListener checkPullListener;
    private PullListener mPullListener;

    public GarvifenListView(Context context) {
        this(context, null);
    }

    public GarvifenListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        // Every attribute has a default, so a view declared without them gets no empty view, the
        // default divider drawable (not attached), and a linear list.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.PtrFrameLayout, 0, 0);
        if (arr != null) {
            isShowEmpty = arr.getBoolean(R.styleable.PtrFrameLayout_ptr_show_empty, false);
            mDivider = arr.getDrawable(R.styleable.PtrFrameLayout_ptr_list_divider);
            hasDivider = arr.getBoolean(R.styleable.PtrFrameLayout_ptr_list_hasDivider, false);
            columnNum = arr.getInt(R.styleable.PtrFrameLayout_ptr_column_num, 0);

            arr.recycle();
        }

        // Inflated without a parent. It becomes the frame's content view below, and the
        // RecyclerView, empty group and nav text are all looked up inside it.
        recyclerParentView = LayoutInflater.from(context).inflate(R.layout.layout_garvifen_list, null);
        recyclerView = (RecyclerView) recyclerParentView.findViewById(R.id.recycle);
        // Example: ptr_column_num 3 gives a GridLayoutManager with 3 spans, while an absent
        // attribute gives 0 and a LinearLayoutManager.
        if (columnNum == 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, columnNum));
        }
        if (mDivider == null) {
            mDivider = getResources().getDrawable(R.drawable.default_divider);
        }

        // The decoration always gets a drawable, either from attributes or the default, but it is
        // attached only when ptr_list_hasDivider is true.
        dividerDecoration = new DividerDecoration(getContext(), 1);
        dividerDecoration.setDivider(mDivider);
        if (hasDivider) {
            recyclerView.addItemDecoration(dividerDecoration);
        }

        setContentView(recyclerParentView);

        mEmptyGroup = (ViewGroup) recyclerParentView.findViewById(R.id.emptyContent);
        mTvNavManage = (TextView) recyclerParentView.findViewById(R.id.tv_start_manage);
        setDurationToCloseHeader(getResources().getInteger(R.integer.ui_base_default_load_duration));
        FJRPtrHeader header = new FJRPtrHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
        // The header's pull percent is forwarded to whatever PullListener is set at the time of
        // the pull.
        header.setPullListener(new FJRPtrHeader.PullListener() {
            @Override
            public void onPull(float percent) {
                if (mPullListener != null) {
                    mPullListener.pull(percent);
                }
            }
        });

        mFooter = new FJRPtrFooter(getContext());
        setFooterView(mFooter);
        addPtrUIHandler(mFooter);

        setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // With no LoadListener2, or with the no-more-data flag set, refreshComplete closes
                // the footer straight away, since nothing else would end this load.
                if (loadListener2 != null && !isNoMoreData) {
                    loadListener2.loadMore(frame);
                } else {
                    refreshComplete();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both listeners are called when both are set. Completing the refresh is then left
                // to them; only when neither is set does the handler complete it itself.
                if (loadListener != null) {
                    loadListener.refresh(frame);
                }
                if (loadListener2 != null) {
                    loadListener2.refresh(frame);
                }
                if (loadListener == null && loadListener2 == null) {
                    refreshComplete();
                }
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Here content is the inflated parent, so the default check gets the RecyclerView
                // inside it and the library tests whether the list itself can still scroll. A
                // custom listener instead receives the parent as is.
                return checkPullListener != null
                        ? checkPullListener.checkCanLoadMore(frame, content, footer)
                        : super.checkCanDoLoadMore(frame, content.findViewById(R.id.recycle), footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return checkPullListener != null
                        ? checkPullListener.checkCanRefresh(frame, content, header)
                        : super.checkCanDoRefresh(frame, content.findViewById(R.id.recycle), header);
            }
        });
    }

    /**
     * A full onChanged notification and item inserts or removals update the empty view.
     */
    public void setAdapter(final BaseAdapter adapter) {
        // The empty view is not updated here; it changes only once the adapter sends a
        // notification. Each call registers one more observer on the given adapter.
        recyclerView.setAdapter(adapter);

        RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Example: with isShowEmpty true and zero items the empty group is visible; with 3
                // items, or with isShowEmpty false, it is gone.
                mEmptyGroup.setVisibility(adapter.getItemCount() <= 0 && isShowEmpty ? VISIBLE : GONE);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        };
        adapter.registerAdapterDataObserver(mObserver);
    }

    public void setWrapperAdapter(final BaseAdapter baseAdapter) {
        wrapperAdapter = new WrapperAdapter(baseAdapter, new WrapperAdapter.OnDataChangeCallback() {
            @Override
            public void setEmpty(boolean isEmpty) {
                // Ignores the isEmpty argument and recomputes from the item count of the wrapped
                // base adapter.
                mEmptyGroup.setVisibility(baseAdapter.getItemCount() <= 0 && isShowEmpty ? VISIBLE : GONE);
            }
        });
        recyclerView.setAdapter(wrapperAdapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void addHeaderView(View view) {
        // Throws NullPointerException until setWrapperAdapter has run, because wrapperAdapter is
        // assigned only there. The same holds for the other header and footer methods.
        wrapperAdapter.addHeaderView(view);
    }

    public void addFooterView(View view) {
        wrapperAdapter.addFootView(view);
    }

    public void removeHeaderView(View view) {
        wrapperAdapter.removeHeaderView(view);
    }

    public void removeFooterView(View view) {
        wrapperAdapter.removeFooterView(view);
    }

    /**
     * The argument is stored as the no-more-data flag, so true stops loadMore calls. The footer
     * receives the same value.
     */
    public void setNoMoreData(boolean isMoreData) {
        this.isNoMoreData = isMoreData;
        mFooter.setNoMoreData(isNoMoreData);
    }

    public void setEmptyNavListener(OnClickListener clickListener) {
        mTvNavManage.setOnClickListener(clickListener);
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setLoadListener2(LoadListener2 loadListener2) {
        this.loadListener2 = loadListener2;
    }

    public void setPullListener(PullListener pullListener) {
        mPullListener = pullListener;
    }

    public void setCheckPullListener(CheckCanPullListener checkPullListener) {
        this.checkPullListener = checkPullListener;
    }

    /**
     * Refresh-only callback. It gets the frame so it can call refreshComplete when done, since the
     * handler does not complete a refresh while any load listener is set.
     */
    public interface LoadListener {
        void refresh(PtrFrameLayout ptrFrameLayout);
    }

    // 加载下一页
    public interface LoadListener2 {
        void refresh(PtrFrameLayout ptrFrameLayout);

        void loadMore(PtrFrameLayout ptrFrameLayout);
    }

    public interface PullListener {
        void pull(float percent);
    }

    /**
     * When set, it replaces the default scroll checks for both directions, and returning false
     * blocks that pull.
     */
    public interface CheckCanPullListener {
        boolean checkCanRefresh(PtrFrameLayout frame, View content, View header);
        boolean checkCanLoadMore(PtrFrameLayout frame, View content, View footer);

    }
}
