package com.garvifen.common.widget;

import android.support.v7.widget.GridLayoutManager;

/**
 * On a grid, a WrapperAdapter's headers and footers take the whole row; wrapped items one span.
 */
class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private static final int HEADER_OR_FOOTER_BITS = 0xC0000000;

    private final WrapperAdapter adapter;
    private final GridLayoutManager layoutManager;

    HeaderSpanSizeLookup(WrapperAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // header types are 0x80000000+i, footer types 0xC0000000+i (see WrapperAdapter)
        int bits = adapter.getItemViewType(position) & HEADER_OR_FOOTER_BITS;
        if (bits == 0x80000000 || bits == HEADER_OR_FOOTER_BITS) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
