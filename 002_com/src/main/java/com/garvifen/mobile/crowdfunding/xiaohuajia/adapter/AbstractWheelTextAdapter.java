package com.garvifen.mobile.crowdfunding.xiaohuajia.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.crowdfunding.xiaohuajia.widget.WheelViewAdapter;

/**
 * A wheel adapter that shows each item's text (getItemText) in a row inflated from the item layout, in the text view
 * of the given id (or the row itself), in the given colour.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected final Context context;
    private int itemResource;
    private int itemTextResource;
    private int textColor = 0xFF585858;
    private final DataSetObservable observers = new DataSetObservable();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : itemResource != 0 ? LayoutInflater.from(context).inflate(itemResource, parent, false) : new TextView(context);
        TextView text = (TextView) (itemTextResource != 0 ? view.findViewById(itemTextResource) : view);
        text.setText(getItemText(index));
        text.setTextColor(textColor);
        return view;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        return cachedView != null ? cachedView : new View(context);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.unregisterObserver(observer);
    }
}
