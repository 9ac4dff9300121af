/*
 * Gives any content view the same pull-to-refresh header, footer and listener routing as
 * GarvifenListView, without inflating a list. The handler sends refresh to loadListener and
 * loadListener2, and load-more to loadListener2 unless noMoreData is set. It falls back to c()
 * when no listener applies. Default pull checks run on the view given to setListView, or on the
 * frame content when none is given. A CheckPullListener replaces both checks.
 */
package com.garvifen.ui.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.garvifen.ui.GarvifenUiResources;
import com.garvifen.ui.listview.adapter2.ListDataAdapter;
import com.garvifen.ui.listview.listener.PullRefreshListener;
import com.garvifen.ui.listview.widget.FJRPtrFooter;
import com.garvifen.ui.listview.widget.FJRPtrHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.h;

/**
 * Pull-to-refresh frame around arbitrary content. Unlike GarvifenListView, it holds no RecyclerView
 * or adapter of its own.
 */
public class GarvifenPtrView extends PtrFrameLayout {

    private boolean showEmpty;
    private boolean noMoreData;
    private PtrLoadListener loadListener;
    private PullRefreshListener loadListener2;
    private GarvifenListView.CheckPullListener checkPullListener;
    /**
     * When non-null, this is the view the default pull checks inspect instead of the frame
     * content.
     */
    private View listView;

    public GarvifenPtrView(Context context) {
        this(context, null);
    }

    public GarvifenPtrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only ptr_show_empty is read here; column and divider attributes have no effect on this
        // view.
        TypedArray a = context.obtainStyledAttributes(attrs, h.d_2.PtrFrameLayout, 0, 0);
        if (a != null) {
            showEmpty = a.getBoolean(h.d_2.PtrFrameLayout_ptr_show_empty, false);
            a.recycle();
        }
        setDurationToCloseHeader(getResources().getInteger(GarvifenUiResources.Integer.ui_base_default_load_duration));

        FJRPtrHeader header = new FJRPtrHeader(getContext());
        setHeaderView(header);
        a(header);

        FJRPtrFooter footer = new FJRPtrFooter(getContext());
        setFooterView(footer);
        a(footer);

        setPtrHandler(new in.srain.cube.views.ptr.b_2() {
            @Override
            public void a(PtrFrameLayout frame) {
                // loadListener2 gets onLoadMore only while noMoreData is false; in every other
                // case c() is called on this view.
                if (loadListener2 != null && !noMoreData) {
                    loadListener2.onLoadMore(frame);
                } else {
                    GarvifenPtrView.this.c();
                }
            }

            @Override
            public boolean a(PtrFrameLayout frame, View content, View footer) {
                return checkPullListener != null ?
                        checkPullListener.checkCanDoLoadMore2(frame, content, footer) :
                        super.a(frame,listView != null ? listView : content, footer);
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
                    GarvifenPtrView.this.c();
                }
            }

            @Override
            public boolean b(PtrFrameLayout frame, View content, View header) {
                return checkPullListener != null ?
                        checkPullListener.checkCanDoRefresh2(frame, content, header) :
                        super.b(frame, listView != null ? listView : content, header);
            }
        });
    }

    /**
     * Returns null in every case, so code shared with GarvifenListView must handle a null adapter.
     */
    public ListDataAdapter getAdapter() {
        return null;
    }

    /**
     * 判断是否允许下拉
     */
    public void setCheckPullListener(GarvifenListView.CheckPullListener checkPullListener) {
        this.checkPullListener = checkPullListener;
    }

    /**
     * The handler reads this field on each check, so it may be replaced at any time, and passing
     * null restores checks on content.
     */
    public void setListView(View listView) {
        this.listView = listView;
    }

    /**
     * 设置下拉listener
     */
    public void setLoadListener(PtrLoadListener loadListener) {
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
        // Only the flag changes here. The footer is never told, unlike in GarvifenListView.
        this.noMoreData = noMoreData;
    }

    /**
     * This interface is distinct from GarvifenListView.LoadListener despite having the same
     * method, so a single implementation cannot be passed to both views' setLoadListener.
     */
    public interface PtrLoadListener {
        void onRefresh(PtrFrameLayout frame);
    }
}
