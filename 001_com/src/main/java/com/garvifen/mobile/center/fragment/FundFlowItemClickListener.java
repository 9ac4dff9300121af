/*
 * Forwards list item clicks from an AdapterView to FundFlowItemFrag.onFlowItemClick, passing along
 * the adapter view, the clicked row view, its position and its row id unchanged.
 */
package com.garvifen.mobile.center.fragment;

import android.view.View;
import android.widget.AdapterView;

 final class FundFlowItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The fragment that receives every click; it is set once at construction and never replaced.
     */
    private final FundFlowItemFrag fragment;

    private FundFlowItemClickListener(FundFlowItemFrag fragment) {
        this.fragment = fragment;
    }

    public static AdapterView.OnItemClickListener create(FundFlowItemFrag fragment) {
        return new FundFlowItemClickListener(fragment);
    }

    private static AdapterView.OnItemClickListener createDeferred(FundFlowItemFrag fragment) {
        return new FundFlowItemClickListener(fragment);
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // No filtering happens here, so every click, including one on a header or footer row,
        // reaches the fragment.
        this.fragment.onFlowItemClick(adapterView, view, i, j);
    }
}
