/*
 * Fills header pages for an investment record screen, each showing one TextPair with its second
 * element as the value and its first as the title. setDataList2 swaps the list. Because
 * getItemPosition always answers POSITION_NONE, the pager then rebuilds every page instead of
 * keeping stale ones.
 */
package com.garvifen.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.center.viewmodel.TextPair;
import com.garvifen.mobile.mall.adapter.MallBaseViewPagerAdapter;

import java.util.List;

public class MyInvestRecrodHeaderAdapter extends MallBaseViewPagerAdapter<TextPair> {
	
	private LayoutInflater inflater = null;
	
	public MyInvestRecrodHeaderAdapter(Activity context,List<TextPair> pairs) {
		super(context,pairs);
		this.inflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setDataList2(List<TextPair> dataList){
		this.dataList = dataList;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The incoming position is first mapped through the base class's getPosition, and only the
		// mapped value indexes dataList.
		position = this.getPosition(position);
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_invest_record_header,null,false);
		}
		TextView valueView = (TextView)convertView.findViewById(R.id.value);
		TextView titleView = (TextView)convertView.findViewById(R.id.title);
		valueView.setText(this.dataList.get(position).getSecond());
		titleView.setText(this.dataList.get(position).getFirst());
		return convertView;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
