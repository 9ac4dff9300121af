/*
 * Callbacks for refresh and load-more requests, each given the PtrFrameLayout involved.
 */
package com.garvifen.ui.listview.listener;

import in.srain.cube.views.ptr.PtrFrameLayout;

public interface PullRefreshListener {


    public void onRefresh(PtrFrameLayout frame);

    public void onLoadMore(PtrFrameLayout frame);
}
