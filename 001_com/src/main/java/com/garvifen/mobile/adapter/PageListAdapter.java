/*
 * Base for paged list adapters. Items live in a LinkedList. getView inflates layoutResId only when
 * no recycled view is offered, then hands the view to the subclass's renderView. addItems appends
 * a page of results and then calls the onItemsAdded hook. onLoadStart and onItemsAdded are empty
 * here for subclasses to override; load-more itself comes from the PageListView.LoadListener
 * contract.
 */
package com.garvifen.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.garvifen.mobile.App;
import com.garvifen.mobile.common.widget.PageListView;
import com.garvifen.model.UserLoginExt;

import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("unused")
public abstract class PageListAdapter<T> extends BaseAdapter implements PageListView.LoadListener {

	protected List<T> items;
	protected Context context;
	protected int layoutResId;
	protected App app;
	protected ListView listView;

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public PageListAdapter(Context context, int layoutResId) {
		super();
		this.context = context;
		this.layoutResId = layoutResId;
		// The application object must be an App, or this cast throws ClassCastException;
		// getLoginUser later reads the user from its disk cache.
		app = (App) this.context.getApplicationContext();
		items = new LinkedList<T>();
	}

	public void addItems(List<T> moreItems) {
		// On an empty list the whole batch is taken as is. Otherwise each new item is compared
		// with equals against existing items only, so duplicates inside one batch still get in.
		// Example: items [A] with batch [A, B, B] gains B twice.
		if (items.size() == 0) {
			items.addAll(moreItems);
		} else {
			LinkedList<T> latestItems = new LinkedList<T>();
			for (T newItem : moreItems) {
				boolean exists = false;
				for (T of : items) {
					if (newItem.equals(of)) {
						exists = true;
						break;
					}
				}
				if (!exists)
					latestItems.add(newItem);
			}
			items.addAll(latestItems);
		}
		onItemsAdded();
	}

	public List<T> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(layoutResId, null);

		renderView(position, convertView);
		return convertView;
	}

	protected abstract void renderView(int position, View convertView);

	protected UserLoginExt getLoginUser() {
		return app.diskCache.getUser2();
	}

	public void onLoadStart() {

	}

	public void onItemsAdded() {

	}

	public abstract void clearItems();

}
