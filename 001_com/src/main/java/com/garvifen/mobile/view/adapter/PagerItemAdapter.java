/*
 * Contract for a pager item source: the count, items and ids by position, and creating or binding
 * each item's view.
 */
package com.garvifen.mobile.view.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface PagerItemAdapter {
    View getView(int position, View convertView, ViewGroup parent);

    int getCount();

    Object getItem(int position);

    long getItemId(int position);

    void bindView(View view, int position);

}
