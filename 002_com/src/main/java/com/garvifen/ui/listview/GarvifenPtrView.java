/*
 * A pull-to-refresh frame with pull-up load more for content supplied by its own layout. It uses
 * the same handler logic as GarvifenListView but does not inflate a list or manage adapters or an
 * empty view. The handler reads the listener fields and the no-more-data flag at event time.
 * Default pull checks test mListView when setListView has supplied one, otherwise the content view
 * the library passes. A CheckCanPullListener replaces both checks.
 */
package com.garvifen.ui.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.garvifen.ui.listview.adapter.WrapperAdapter;
import com.garvifen.ui.listview.widget.FJRPtrFooter;
import com.garvifen.ui.listview.widget.FJRPtrHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.R;

public class GarvifenPtrView extends PtrFrameLayout {

    private View mListView;
    private boolean isNoMoreData;
    private LoadListener loadListener;
    private LoadListener2 loadListener2;
    private WrapperAdapter wrapperAdapter;
    private GarvifenListView.CheckCanPullListener checkPullListener;
    private boolean isShowEmpty;

    public GarvifenPtrView(Context context) {
        this(context, null);
    }

    public GarvifenPtrView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The styleable comes from the pull-to-refresh library's R imported above, not from the
        // app's resources.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.PtrFrameLayout, 0, 0);
        if (arr != null) {
            isShowEmpty = arr.getBoolean(R.styleable.PtrFrameLayout_ptr_show_empty, false);
            arr.recycle();
        }

        // Fully qualified because the simple name R in this file refers to the library's
        // resources, while this duration integer is in the app's.
        setDurationToCloseHeader(getResources().getInteger(com.garvifen.ui.R.integer.ui_base_default_load_duration));
        FJRPtrHeader header = new FJRPtrHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);

        final FJRPtrFooter footer = new FJRPtrFooter(getContext());
        setFooterView(footer);
        addPtrUIHandler(footer);

        setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Closes the footer immediately when there is no LoadListener2 or the no-more-data
                // flag is set, because nothing else would end the load.
                if (loadListener2 != null && !isNoMoreData) {
                    loadListener2.loadMore(frame);
                } else {
                    refreshComplete();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both listeners are called when both are set. If neither is set, completing at
                // once lets the header close instead of staying in refresh.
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
                // mListView lets the default test target the inner scrolling list, such as the
                // RecyclerView in Demo, when the content view only wraps it.
                return checkPullListener != null
                        ? checkPullListener.checkCanLoadMore(frame, content, footer)
                        : super.checkCanDoLoadMore(frame, mListView != null ? mListView : content , footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return checkPullListener != null
                        ? checkPullListener.checkCanRefresh(frame, content, header)
                        : super.checkCanDoRefresh(frame, mListView != null ? mListView : content, header);
            }
        });
    }

    /**
     * Should be called before the first pull for the default checks to use it. While it is null,
     * the checks fall back to the content view.
     */
    public void setListView(View mListView) {
        this.mListView = mListView;
    }

    /**
     * Only sets the flag that onLoadMoreBegin reads. Unlike GarvifenListView, the footer is not
     * told.
     */
    public void setNoMoreData(boolean isMoreData) {
        this.isNoMoreData = isMoreData;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setLoadListener2(LoadListener2 loadListener2) {
        this.loadListener2 = loadListener2;
    }

    public void setCheckPullListener(GarvifenListView.CheckCanPullListener checkPullListener) {
        this.checkPullListener = checkPullListener;
    }

    /**
     * The listener receives the frame and must call refreshComplete itself, because the handler
     * completes only when no listener is set.
     */
    public interface LoadListener {
        void refresh(PtrFrameLayout ptrFrameLayout);
    }

    // 加载下一页
    public interface LoadListener2 {
        void refresh(PtrFrameLayout ptrFrameLayout);

        void loadMore(PtrFrameLayout ptrFrameLayout);
    }

}
