/*
 * Declares a raw PageLoadBindingAdapter subclass whose two constructors pass the context, and
 * optionally an initial list, to the base class.
 */
package com.garvifen.mobile.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.common.paging.PageLoadBindingAdapter;

import java.util.List;

public class MallGiftShopAdapter extends PageLoadBindingAdapter {

    public MallGiftShopAdapter(Context context) {
        super(context);
    }

    public MallGiftShopAdapter(Context context, List mData) {
        super(context, mData);
    }

    @Override
    protected View renderViewItem(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
