/*
 * Shows news entries in a paged list. The base PageLoadAdapter inflates wt_newsitem, as named by
 * getLayoutResId, and calls renderViewItem to fill the title, summary and publication date.
 */
package com.garvifen.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.model.NewsData;

import java.util.Date;
import java.util.List;

public class NewsAdapter extends PageLoadAdapter<NewsData> {

	public NewsAdapter(Context context) {
		super(context);
	}

	public NewsAdapter(Context context, List<NewsData> items){
		super(context, items);
	}
	
	public int getLayoutResId(){
		return R.layout.wt_newsitem;
	}

	//加载数据并且显示在界面上
	@Override
	protected void renderViewItem(int position, View convertView){
		TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
		TextView tvData = (TextView) convertView.findViewById(R.id.tvData);
		TextView tvDate = (TextView) convertView.findViewById(R.id.tvDate);
		
		//取得当前位置的帖子
		NewsData temp = this.getItem(position);
		
		//帖子的摘要部分
		if(!TextUtils.isEmpty(temp.getSummary()))
			tvData.setText(temp.getSummary());
		else
			tvData.setText("");
		
		//将帖子对象放到View的tag里面
		convertView.setTag(temp);
		
		//获得帖子标题名称
		tvTitle.setText(temp.getTitle());
		
		//获得帖子的发表时间
		if (!TextUtils.isEmpty(temp.getPubDate())) {
			// pubDate must hold a decimal count of milliseconds since the epoch; a non-numeric
			// string makes Long.parseLong throw NumberFormatException.
			tvDate.setText(Formatter.formatFullDate(new Date(Long.parseLong(temp
					.getPubDate()))));
		} else {
			// Clearing the text matters because the row view may be recycled from another entry.
			tvDate.setText("");
		}		
	}
}
