/*
 * Pull-to-refresh frame around a caller-supplied content view, with the same header, footer and
 * refresh/load-more routing as GarvifenListView but no RecyclerView, adapter or empty view of its
 * own. setListView names the scrollable child that the default pull checks test, and without it
 * they test the frame's content view. A CheckPullListener replaces those checks entirely. The
 * no-more-data flag only gates load-more callbacks here and is not passed to the footer.
 */
package com.garvifen.ui.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.garvifen.ui.R2;
import com.garvifen.ui.listview.adapter.BaseAdapter;
import com.garvifen.ui.listview.adapter.WrapperAdapter;
import com.garvifen.ui.listview.adapter2.HeaderFooterAdapter;
import com.garvifen.ui.listview.adapter2.ListDataAdapter;
import com.garvifen.ui.listview.widget.FJRPtrFooter;
import com.garvifen.ui.listview.widget.FJRPtrHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

public class GarvifenPtrView extends PtrFrameLayout implements ListDataAdapter {

    /**
     * Scrollable child used by the default pull checks. While null, the frame's content view is
     * tested instead.
     */
    private View listView;
    private WrapperAdapter wrapperAdapter;
    private boolean showEmpty;
    private PtrLoadListener loadListener;
    private HeaderFooterAdapter loadListener2;
    private GarvifenListView.CheckPullListener checkPullListener;
    private boolean noMoreData;

    /**
     * 刷新监听器
     */
    public interface PtrLoadListener {
        void onRefresh(PtrFrameLayout frame);
    }

    public GarvifenPtrView(Context context) {
        this(context, null);
    }

    public GarvifenPtrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R2.Styleable.PtrFrameLayout, 0, 0);
        if (array != null) {
            showEmpty = array.getBoolean(R2.Styleable.PtrFrameLayout_ptr_show_empty, false);
            array.recycle();
        }
        setDurationToCloseHeader(getResources().getInteger(R2.Integer.ui_base_default_load_duration));
        FJRPtrHeader header = new FJRPtrHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
        FJRPtrFooter footer = new FJRPtrFooter(getContext());
        setFooterView(footer);
        addPtrUIHandler(footer);
        setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // frame is this view, so refreshComplete ends the load-more gesture directly when
                // no listener will handle it or noMoreData is set.
                if (loadListener2 != null && !noMoreData)
                    loadListener2.onLoadMore(frame);
                else
                    frame.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both listeners may run for one refresh, and each must call refreshComplete to
                // close the header.
                if (loadListener != null)
                    loadListener.onRefresh(frame);
                if (loadListener2 != null)
                    loadListener2.onRefresh(frame);
                // With no listener, the refresh is completed at once so the header does not stay
                // open.
                if (loadListener == null && loadListener2 == null)
                    frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                if (checkPullListener != null)
                    return checkPullListener.checkCanDoLoadMore2(frame, content, footer);
                else
                    return super.checkCanDoLoadMore(frame, listView != null ? listView : content, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (checkPullListener != null)
                    return checkPullListener.checkCanDoRefresh2(frame, content, header);
                else
                    return super.checkCanDoRefresh(frame, listView != null ? listView : content, header);
            }

        });
    }

    /**
     * 设置子View
     *
     * @param listView
     */
    public void setListView(View listView) {
        // Passing null makes the default checks fall back to the content view.
        this.listView = listView;
    }

    /**
     * 设置标志，只有为 false 时才回调 {@link HeaderFooterAdapter#onLoadMore(PtrFrameLayout)}
     *
     * @param noMoreData
     */
    @Override
    public void setNoMoreData(boolean noMoreData) {
        // Unlike GarvifenListView, the footer is not told about the flag, so its display is
        // unchanged.
        this.noMoreData = noMoreData;
    }

    /**
     * 设置refresh监听器
     *
     * @param loadListener
     */
    public void setLoadListener(PtrLoadListener loadListener) {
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

    public void setCheckPullListener(GarvifenListView.CheckPullListener checkPullListener) {
        this.checkPullListener = checkPullListener;
    }

    @Override
    public BaseAdapter getAdapter() {
        // This view holds no adapter, so it always returns null.
        return null;
    }

}
