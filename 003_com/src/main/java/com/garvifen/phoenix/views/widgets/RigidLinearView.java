/*
 * LinearLayout that shows every item of a BaseListAdapter as a plain child view, with no
 * recycling. setAdapter moves the data observer to the new adapter, and each onChanged call
 * removes all children, then creates and binds one holder per item in adapter order.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garvifen.phoenix.views.adapters.BaseListAdapter;

public class RigidLinearView extends LinearLayout{
	
	private Context context;
	private BaseListAdapter adapter;
	private RecyclerView.AdapterDataObserver adapterDataObserver;

	
	public RigidLinearView(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapterDataObserver = new RecyclerView.AdapterDataObserver() {

			@Override
			public void onChanged() {
				rebuildChildren();
			}
		};
		this.context = context;
		
	}
	/**
	 * Rebuilds from scratch, so child index i always shows item i; no rebuild happens on
	 * setAdapter alone, only when the adapter calls notifyDataSetChanged.
	 */
	private void rebuildChildren() {
		removeAllViews();
		if (adapter != null) {
			for (int i = 0; i < adapter.getItemCount(); i++) {
				RecyclerView.ViewHolder holder = adapter.createViewHolder(this, adapter.getItemViewType(i));
				adapter.onBindViewHolder(holder, i);
				addView(holder.itemView);
			}
			postInvalidate();
		}
	}
	
	
	/**
	 * The adapter must not be null, since it is registered as given.
	 */
	public void setAdapter(BaseListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterAdapterDataObserver(adapterDataObserver);
		}
		this.adapter = adapter;
		this.adapter.registerAdapterDataObserver(adapterDataObserver);
	}
	
	
}
