package com.garvifen.mobile.view.wheel.adapters;

import android.content.Context;

import com.garvifen.mobile.crowdfunding.xiaohuajia.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The address and choice wheels' adapter: 002's {@link ArrayWheelAdapter} (which names provinces, cities, districts,
 * insured types and strings) under the name and setter names that 001's callers use.
 */
public class AddressWheelAdapter<T> extends ArrayWheelAdapter<T> {

    public AddressWheelAdapter(Context context, List<T> data) {
        super(context, data != null ? data : new ArrayList<T>());
    }

    public void setItemLayout(int itemLayout) {
        setItemResource(itemLayout);
    }

    public void setItemTextId(int itemTextId) {
        setItemTextResource(itemTextId);
    }

    public void setItemTextColor(int textColor) {
        setTextColor(textColor);
    }

    public T getItemData(int index) {
        return index >= 0 && index < getItemsCount() ? getItems().get(index) : null;
    }
}
