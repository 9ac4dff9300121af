/*
 * Renders crowdfunding project rows with a banner image, the project title and its introduction.
 * Row taps go to the listener handed to the constructor. Each row's content group carries its
 * FundingProjectExt as tag, so that one shared listener can tell which project was tapped.
 */
package com.garvifen.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.crowdfunding.model.FundingProjectExt;

public class InterestListAdapter extends PageListAdapter<FundingProjectExt> {
	
	OnClickListener clickListener;

	public InterestListAdapter(Context context,OnClickListener clickListener) {
		super(context,R.layout.wt_interest_listitem);
		this.clickListener = clickListener;
	}
	
	@Override
	public void clearItems() {
	}

	@Override
	protected void renderView(int position, View convertView) {
		FundingProjectExt item = items.get(position);
		ImageView ivLeft = ViewFinder.findCachedView(convertView, R.id.left_icon);
		TextView tvTitle = ViewFinder.findCachedView(convertView, R.id.title);
		TextView tvDesc = ViewFinder.findCachedView(convertView, R.id.desc);
		ViewGroup vg = ViewFinder.findCachedView(convertView, R.id.content);
		// item.images must be non-null. The banner is set only when the first URL is non-empty;
		// otherwise the row's image is cleared.
		if (item.images.bannerImage != null &&
				item.images.bannerImage.size() > 0 && !TextUtils.isEmpty(item.images.bannerImage.get(0))) {
			ImageLoadManager.displayWithDefault(item.images.bannerImage.get(0), ivLeft);
		} else {
			ivLeft.setImageDrawable(null);
		}
		tvTitle.setText(item.project.title);
		tvDesc.setText(item.project.introduction);
		// The tag is reset on every render because recycled rows are reused for other positions,
		// and the click listener reads the project from it.
		vg.setTag(item);
		vg.setOnClickListener(clickListener);
	}

	@Override
	public void onLoadMore() {
	}
}
