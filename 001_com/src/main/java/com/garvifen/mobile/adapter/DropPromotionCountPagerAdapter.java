/*
 * Shows a swipeable set of promotion images, one page per Promotion. instantiateItem builds each
 * page: it inflates wt_planning, decodes the promotion's local image file into the page's
 * ImageView and tags the view with the promotion. destroyItem recycles that bitmap before removing
 * the page. Tapping an image opens WebInfo_ on the promotion's openurl. It then tells the hosting
 * Main activity to hide the drop-down and record a click event, so the activity passed in must be
 * a Main.
 */
package com.garvifen.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvifen.crypto.ImageFileUtil;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.Main;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.util.BitmapRecycler;
import com.garvifen.model.Promotion;

import java.util.ArrayList;
import java.util.List;

public class DropPromotionCountPagerAdapter extends PagerAdapter {
	private List<Promotion> promotions = new ArrayList<Promotion>();
	private Activity activity;
	private LayoutInflater inflater = null;
	
	public DropPromotionCountPagerAdapter(Activity ctx,List<Promotion> list) {
		this.activity = ctx;
		this.promotions = list;
		this.inflater =  (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, so the pager shows nothing rather than failing.
		return promotions == null ? 0 : promotions.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key object, so identity is the right
		// match.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = null; 
		try{
			view = createItemView(this.promotions.get(position),position);
			((ViewPager)container).addView(view);
		}catch(Exception e){
			e.printStackTrace();
			// If building the page throws, the error is printed and null is returned as the page
			// object.
			view = null;
		}
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View)object;
		// The bitmap decoded in createItemView is recycled as the page leaves, before the view is
		// detached from the pager.
		BitmapRecycler.recycle((ImageView)view.findViewById(R.id.ivItem));
		container.removeView(view);
	}
	
	private View createItemView(Promotion promotion, final int pos){
		View view = this.inflater.inflate(R.layout.wt_planning, null);
		ImageView iv = (ImageView) view.findViewById(R.id.ivItem);
		iv.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				Promotion p = (Promotion)v.getTag();
				if ( !TextUtils.isEmpty(p.openurl)){
					Uri uri = Uri.parse(p.openurl);		
					String requireToken = uri.getQueryParameter("requireToken");
					// Only requireToken=1 in the URL query picks the special page type and passes
					// the parsed Uri; any other value, or none, passes the raw openurl string with
					// the normal type.
					if (!TextUtils.isEmpty(requireToken) && requireToken.equals("1")) {
	                    Intent i = new Intent(activity, WebInfo_.class).putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_SPECIAL_WEBPAGE.getCode()).
	                    		putExtra("webview_inofo_url", uri);
						activity.startActivity(i);
					} else {
						Intent i = new Intent(activity, WebInfo_.class).putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode()).
								putExtra("webview_inofo_url", p.openurl);
						activity.startActivity(i);
					}
					
					((Main)activity).hideDropDownView();
					((Main)activity).statisticsEvent(activity, "mask_click_landingpage");
				}
			}
		});
		iv.setTag(promotion);
		Bitmap b = ImageFileUtil.decodeBitmap(promotion.localUrl, null);
		iv.setImageBitmap(b);
		return view;
	}
}
