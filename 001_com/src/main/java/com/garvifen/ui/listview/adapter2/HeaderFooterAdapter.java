/*
 * Two callbacks, each given the PtrFrameLayout: one for refresh, one for loading more.
 */
package com.garvifen.ui.listview.adapter2;

import in.srain.cube.views.ptr.PtrFrameLayout;

public interface HeaderFooterAdapter {
    public void onRefresh(PtrFrameLayout frame);
    public void onLoadMore(PtrFrameLayout frame);
}
