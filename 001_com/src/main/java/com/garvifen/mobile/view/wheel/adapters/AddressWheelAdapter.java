package com.garvifen.mobile.view.wheel.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.crowdfunding.xiaohuajia.widget.WheelViewAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Wheel items from a list: each item shows its name (its {@code getName()}, else its
 * {@code getValue()}, else its text), in the given item layout or in a plain centred text.
 */
public class AddressWheelAdapter<T> implements WheelViewAdapter {
    private final Context context;
    private final List<T> data = new ArrayList<>();
    private int itemLayout;
    private int itemTextId;
    private int textColor = Color.DKGRAY;
    private final DataSetObservable observers = new DataSetObservable();

    public AddressWheelAdapter(Context context, List<T> data) {
        this.context = context;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /** The layout of an item; its text view is the one {@link #setItemTextId(int)} names. */
    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public void setItemResource(int itemLayout) {
        setItemLayout(itemLayout);
    }

    public void setItemTextId(int itemTextId) {
        this.itemTextId = itemTextId;
    }

    public void setItemTextResource(int itemTextId) {
        setItemTextId(itemTextId);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setItemTextColor(int textColor) {
        setTextColor(textColor);
    }

    public List<T> getData() {
        return data;
    }

    public T getItemData(int index) {
        return index >= 0 && index < data.size() ? data.get(index) : null;
    }

    public void clearData() {
        data.clear();
    }

    public void addMoreData(List<T> more) {
        if (more != null) {
            data.addAll(more);
        }
    }

    public int getCount() {
        return data.size();
    }

    /** Items are read again whenever the wheel lays them out; the registered observers are told. */
    public void notifyDataSetChanged() {
        observers.notifyChanged();
    }

    @Override
    public int getItemsCount() {
        return getCount();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            if (itemLayout != 0) {
                view = LayoutInflater.from(context).inflate(itemLayout, parent, false);
            } else {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                        context.getResources().getDisplayMetrics());
                text.setPadding(0, padding, 0, padding);
                view = text;
            }
        }
        TextView textView = itemTextId != 0 && view.findViewById(itemTextId) instanceof TextView
                ? (TextView) view.findViewById(itemTextId)
                : view instanceof TextView ? (TextView) view : null;
        if (textView != null) {
            textView.setText(textOf(getItemData(index)));
            textView.setTextColor(textColor);
        }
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

    private static CharSequence textOf(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof CharSequence) {
            return (CharSequence) item;
        }
        for (String getter : new String[]{"getName", "getValue"}) {
            try {
                Method method = item.getClass().getMethod(getter);
                Object value = method.invoke(item);
                if (value != null) {
                    return value.toString();
                }
            } catch (Exception noSuchGetter) {
                // tries the next getter
            }
        }
        return item.toString();
    }
}
