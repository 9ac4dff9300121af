/*
 * Base adapter that shows either one item or a whole list, switched by showSingle. setSingleItem
 * selects single mode and setItems selects list mode, and each notifies the view. getView inflates
 * a fresh layoutResId view on every call, sets its id to the position and passes it to the
 * subclass's renderView.
 */
package com.garvifen.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SingleItemOrListAdapter<T> extends BaseAdapter {
	public Context context;
	public int layoutResId;
	public static final int TYPE_DEFAULT = 1;
	/**
	 * Starts true, so before any setter runs the count is 1 and getItem returns a null singleItem
	 * whatever the position.
	 */
	public AtomicBoolean showSingle = new AtomicBoolean(true);
	public T singleItem;
	public List<T> items;

	public SingleItemOrListAdapter(Context context, int layoutResId) {
		super();
		this.items = new ArrayList<T>();
		this.context = context;
		this.layoutResId = layoutResId;
	}

	public void setItems(List<T> items) {
		showSingle.set(false);
		// A non-empty list is kept by reference, not copied. A null or empty argument clears the
		// list currently held, which may be one a caller passed earlier.
		if (items != null && !items.isEmpty()) {
			this.items = items;
		} else {
			this.items.clear();
		}
		notifyDataSetChanged();
	}

	public void setSingleItem(T singleItem) {
		this.singleItem = singleItem;
		this.showSingle.set(true);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return showSingle.get() ? 1 : items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return showSingle.get() ? singleItem : items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(layoutResId, null);

		convertView.setId(position);
		renderView(position, convertView);
		return convertView;
	}

	protected abstract void renderView(int position, View convertView);

}
