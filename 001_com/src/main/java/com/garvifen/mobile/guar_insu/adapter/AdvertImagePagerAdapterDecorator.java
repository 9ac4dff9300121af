/*
 * Wraps an AdvertImagePagerAdapter so the pager always sees Integer.MAX_VALUE pages, even with one
 * item, while each page's view comes from the wrapped adapter's getView.
 */
package com.garvifen.mobile.guar_insu.adapter;

import android.view.View;
import android.view.ViewGroup;

public class AdvertImagePagerAdapterDecorator extends RecyclingPagerAdapter{
    private AdvertImagePagerAdapter adapter;
    public AdvertImagePagerAdapterDecorator(AdvertImagePagerAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        return adapter.getView(position, convertView, container);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
}
