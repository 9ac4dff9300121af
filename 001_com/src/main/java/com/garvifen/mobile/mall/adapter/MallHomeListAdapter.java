/*
 * Backs a ListView of mall home rows, where each row model's style chooses both the view type and
 * the data-binding layout. getView inflates a binding only when the ListView passes no recycled
 * view, and keeps that binding as the view's tag. On every call it then rebinds the model and
 * rebuilds the row's inner widget: a banner pager, a big-picture list, a horizontal RecyclerView
 * or a bottom-picture list. The banner pager is kept in a field so that recycle() can stop its
 * auto-scroll. Nested ListViews get a fixed height from setListViewHeightBasedOnChildren.
 */
package com.garvifen.mobile.mall.adapter;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.databinding.MallHomeTypeBannerBinding;
import com.garvifen.mobile.databinding.MallHomeTypeBigPicBinding;
import com.garvifen.mobile.databinding.MallHomeTypeBottomPicBinding;
import com.garvifen.mobile.mall.activity.MallBaseActivity;
import com.garvifen.mobile.mall.activity.MallBoonActivity_;
import com.garvifen.mobile.mall.activity.MallHomeActivity;
import com.garvifen.mobile.mall.common.MallRowStyle;
import com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel;
import com.garvifen.mobile.mall.viewmodel.MallHomeRawViewModel;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.view.GarvifenViewPager;
import com.garvifen.mobile.view.PagerIndexView;

import java.util.ArrayList;
import java.util.List;

public class MallHomeListAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Hosting activity. It supplies the point view model, takes the point-value TextView, reports
	 * the recommend view height and gives the cid for the "more" button.
	 */
	MallHomeActivity ctx;
	LayoutInflater inflater;
	PagerIndexView viewPageIndexView;
	private List<MallHomeRawViewModel> mallRowViewModelList = new ArrayList<>();
	/**
	 * Holds the pager from the most recent banner render only, so recycle() stops auto-scroll on
	 * that one pager.
	 */
	private GarvifenViewPager pager;
	private MallHomeActivity eventHandler;


	public MallHomeListAdapter(MallHomeActivity ctx, List<MallHomeRawViewModel> beans, final MallHomeActivity eventHandler) {
		this.ctx = ctx;
		this.setData(beans);
		this.inflater = LayoutInflater.from(ctx);
		this.eventHandler = eventHandler;
	}

	/**
	 * A null list clears the current list in place. A non-null list is kept by reference and not
	 * copied, so later changes the caller makes to it show up here after the next notify.
	 */
	public void setData(List<MallHomeRawViewModel> beans) {
		if (beans == null) {
			this.mallRowViewModelList.clear();
		} else {
			this.mallRowViewModelList = beans;
		}
		notifyDataSetChanged();
	}

	/**
	 * Stops banner auto-scroll, then drops the activity, inflater and index view and swaps in an
	 * empty list, so getCount() returns 0 from then on.
	 */
	public void recycle() {

		if (pager != null) {
			pager.stopAutoScroll();
			pager = null;
		}

		ctx = null;
		eventHandler = null;
		inflater = null;
		viewPageIndexView = null;
		mallRowViewModelList = new ArrayList<>();
		inflater = null;
	}

	@Override
	public int getCount() {
		return mallRowViewModelList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return mallRowViewModelList.get(position);
	}
	/**
	 * The ListView expects view types from 0 to getViewTypeCount()-1, so every MallRowStyle id
	 * must be smaller than the number of enum values.
	 */
	@Override
	public int getItemViewType(int position) {
		return mallRowViewModelList.get(position).getStyle().getId();
	}

	@Override
	public int getViewTypeCount() {
		return MallRowStyle.values().length;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MallRowStyle rowStyle = mallRowViewModelList.get(position).getStyle();
		final MallHomeRawViewModel model = mallRowViewModelList.get(position);
		//初始化
		ViewDataBinding binding;
		
		// Builds the binding once per new view. The code after this block binds data again, so
		// fresh and recycled views end up in the same state.
		if (convertView == null) {
			binding = DataBindingUtil.inflate(inflater, rowStyle.getResId(), parent, false);
			convertView = binding.getRoot();
			convertView.setTag(binding);
			//参考进行样式匹配。
			switch (rowStyle) {
				case STYLE_BANNER:
					
					((MallHomeTypeBannerBinding)binding).setRowViewModel(model);
					((MallHomeTypeBannerBinding)binding).setPointViewModel(ctx.getMallPointViewModel());
					((MallHomeTypeBannerBinding)binding).setEventHandler(this.eventHandler);
					// The banner layout's point TextView is handed to the activity, which keeps
					// the reference for the points text.
					TextView myPointValue = null;
					View myPonints = binding.getRoot();
					myPointValue = (TextView) myPonints.findViewById(R.id.myPointValue);
					ctx.setPointValueView(myPointValue);
					
					renderBannerPager(convertView, model);
					
					break;
				case STYLE_BIGPIC:					
					((MallHomeTypeBigPicBinding) binding).setRowViewModel(model);
					((MallHomeTypeBigPicBinding) binding).setEventHandler(this.eventHandler);
					renderBigPicView(convertView, model);
					break;
				case STYLE_SMALL_PIC_LISt:
					renderGouShihuiRecycle(convertView, model);
					break;
				case STYLE_BOTTOM_PIC:
					((MallHomeTypeBottomPicBinding)binding).setRowViewModel(model);
					renderBottomPicView(convertView, model);
					break;
			}
		}
		
		//每次都重新绑定数据
		binding = (ViewDataBinding) convertView.getTag();
		switch (rowStyle) {
			case STYLE_BANNER:
				
				((MallHomeTypeBannerBinding)binding).setRowViewModel(model);
				((MallHomeTypeBannerBinding)binding).setPointViewModel(ctx.getMallPointViewModel());
				((MallHomeTypeBannerBinding)binding).setEventHandler(this.eventHandler);
				TextView myPointValue = null;
				View myPonints = binding.getRoot();
				myPointValue = (TextView) myPonints.findViewById(R.id.myPointValue);
				ctx.setPointValueView(myPointValue);
				
				renderBannerPager(convertView, model);
				
				break;
			case STYLE_BIGPIC:					
				((MallHomeTypeBigPicBinding) binding).setRowViewModel(model);
				((MallHomeTypeBigPicBinding) binding).setEventHandler(this.eventHandler);
				renderBigPicView(convertView, model);
				break;
			case STYLE_SMALL_PIC_LISt:
				renderGouShihuiRecycle(convertView, model);
				break;
			case STYLE_BOTTOM_PIC:
				((MallHomeTypeBottomPicBinding)binding).setRowViewModel(model);
				renderBottomPicView(convertView, model);
				break;
		}
		
		return convertView;
	}

	/**
	 * Banner
	 *
	 * @param convertView
	 * @param model
	 */
	private void renderBannerPager(View convertView, final MallHomeRawViewModel model) {
		final FrameLayout container = (FrameLayout) convertView.findViewById(R.id.pager_container);
		pager = (GarvifenViewPager) convertView.findViewById(R.id.view_pager);
		viewPageIndexView = (PagerIndexView) convertView.findViewById(R.id.viewPageIndexView);
		// A new banner adapter is created on every bind and set to loop by default. The
		// single-item branch turns the loop off.
		MallHomeBannerRecycleAdapter adapter = new MallHomeBannerRecycleAdapter(App.getInstance().getApplicationContext( ), model.getItems());
		adapter.setInfiniteLoop(true);
		pager.setAdapter(adapter);

		// With two or more items the pager cycles every 3000 ms and starts at page 8888, far from
		// either end. For example, with 3 items, 8888 % 3 = 2, so onPageSelected marks the third
		// dot.
		if (model.getItems().size() > 1) {
			pager.setScrollDuration(1000);
			pager.setStopScrollWhenTouch(true);
			pager.setCycle(true);
			pager.setInterval(3000);
			pager.setAutoScrollDurationFactor(10);
			pager.setOffscreenPageLimit(3);
			viewPageIndexView.setup(model.getItems().size( ), 0);
			pager.startAutoScroll();
			pager.setCurrentItem(8888);
			adapter.notifyDataSetChanged();
		} else {
			pager.stopAutoScroll();
			adapter.setInfiniteLoop(false);
			pager.setCurrentItem(0);
			adapter.notifyDataSetChanged();
		}

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				if (viewPageIndexView != null) {
					// An empty item list would make the modulo below divide by zero, so the index
					// is pinned to 0.
					if (model.getItems().size() == 0) {
						viewPageIndexView.setCurrent(0);
					} else {
						viewPageIndexView.setCurrent(position % model.getItems().size());
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Sets up the same cycling banner with MallHomeBannerViewPagerAdapter, whatever the item
	 * count. The pager stays a local variable, so recycle() does not reach it.
	 */
	private void renderBannerViewBinding(View convertView, final MallHomeRawViewModel model){
		final FrameLayout container = (FrameLayout) convertView.findViewById(R.id.pager_container);
		final GarvifenViewPager pager = (GarvifenViewPager) convertView.findViewById(R.id.view_pager);
		final PagerIndexView indexView = (PagerIndexView) convertView.findViewById(R.id.viewPageIndexView);
		pager.setScrollDuration(1000);
		pager.setStopScrollWhenTouch(true);
		pager.setCycle(true);
		pager.setInterval(3000);
		pager.setAutoScrollDurationFactor(10);
		pager.setOffscreenPageLimit(3);
		pager.setAdapter(new MallHomeBannerViewPagerAdapter(ctx, model.getItems()));
		pager.setCurrentItem(8888);
		indexView.setup(model.getItems().size(), 0);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				if (model.getItems().size() == 0) {
					indexView.setCurrent(0);
				} else {
					indexView.setCurrent(position % model.getItems().size());
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}


	private void renderBigPicView(View convertView, MallHomeRawViewModel model) {
		ListView listView = (ListView) convertView.findViewById(R.id.big_pic_list);
		MallHomeBigPicAdapter bigPicAdapter = new MallHomeBigPicAdapter(ctx, model.getItems());
		listView.setAdapter(bigPicAdapter);
		// true subtracts the activity's recommend view height for each item after the first.
		setListViewHeightBasedOnChildren(listView, true);
	}


	private void renderBottomPicView(View convertView, final MallHomeRawViewModel model) {
		ListView listView = (ListView) convertView.findViewById(R.id.bottom_pic_list);
		MallHomeBottomPicAdapter bottomPicAdapter = new MallHomeBottomPicAdapter(ctx, model.getItems());
		listView.setAdapter(bottomPicAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 records the invite statistics event and every other position records
				// the invest event. Then the item's open URL is routed.
				if (position == 0) {
					MallBaseActivity.statisticsEvent(ctx, "mall_invitePoints_banner");
				} else {
					MallBaseActivity.statisticsEvent(ctx, "mall_investPoints_banner");
				}

				String bottomUrl = model.getItems().get(position).getOpenurl();
				Log.d("bottomP", "url : " + bottomUrl);
				PageRouter.routePage(ctx, bottomUrl, false);
			}
		});
		setListViewHeightBasedOnChildren(listView, false);
	}

	/**
	 * The title and the "more" layout both open MallBoonActivity_, passing the activity's cid as
	 * "cid1" and recording a statistics event.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
            case R.id.goushihuiTitle:
			case R.id.more_recommend_goushihui:
				Intent intent = new Intent(ctx, MallBoonActivity_.class);
				String cid = ctx.getBoolPiD();
				intent.putExtra("cid1", cid);
				ctx.startActivity(intent);
				MallBaseActivity.statisticsEvent(ctx, "mall_GSH_more_btn");
				break;
		}

	}
	
	/**
	 * RecycView launch
	 *
	 * @param convertView
	 * @param model
	 */
	private void renderGouShihuiRecycle(View convertView, MallHomeRawViewModel model) {
		RecyclerView recycleview = (RecyclerView) convertView.findViewById(R.id.recyclerview);
		
		TextView goushihuiTitle = (TextView) convertView.findViewById(R.id.goushihuiTitle);
        RelativeLayout moreRecommend = (RelativeLayout) convertView.findViewById(R.id.more_recommend_goushihui);

        goushihuiTitle.setOnClickListener(this);
        moreRecommend.setOnClickListener(this);

		int itemW;
		int padding = 0;
		// At most three items fit across the screen width, and fewer items share it. With a
		// 1080-pixel-wide screen, 5 items give 360 each and 2 items give 540. With zero items,
		// the full width is used.
		if (model.getItems().size() > 3) {
			padding = 0;
			itemW = (ClientInfo.getInstance().getScreenWidth() - (2 * padding)) / 3;
		} else {
			padding = 0;
			itemW = (ClientInfo.getInstance().getScreenWidth() - (2 * padding)) / Math.max(1, model.getItems().size());
		}
		
		// The RecyclerView height is one square item plus three title heights. For example, itemW
		// 360 and itemH 40 give 480 pixels.
		int itemH = (int) ctx.getResources().getDimension(R.dimen.mall_home_galley_item_title);
		
		recycleview.getLayoutParams().height =itemW + itemH * 3;
		LinearLayoutManager layout = new LinearLayoutManager(ctx);
		layout.setOrientation(LinearLayoutManager.HORIZONTAL);
		recycleview.setLayoutManager(layout);
		GouShihuAdapter adapter = new GouShihuAdapter(recycleview, ctx, model.getItems());
		recycleview.setAdapter(adapter);
		recycleview.requestLayout();
		recycleview.invalidate();
	}
	
	
	/**
	 * 水平滑动
	 * 
	 * @param convertView
	 * @param model
	 */
	private void renderSmallPicList(View convertView, final MallHomeRawViewModel model) {
		MallHomeHorizontalScrollView listView = (MallHomeHorizontalScrollView) convertView.findViewById(R.id.garvifen_horizontal_scroll_view);
			MallHomeRawItemViewModel morePCID = new MallHomeRawItemViewModel();
			
			model.getItems().add(morePCID);
		MallHomeHorizontalScrollViewAdapter adapter = new MallHomeHorizontalScrollViewAdapter(ctx, model.getItems());
		listView.initDatas(adapter);
        listView.setOnItemClickListener(new MallHomeHorizontalScrollView.OnItemClickListener() {

            @Override
            public void onClick(final View view, int position) {
            	if(model != null && model.getItems().size()-1 == position){
            		Intent intent = new Intent(ctx, MallBoonActivity_.class);
            		String pcid = model.getItems().get(position).getPcId();
	        		intent.putExtra("cid1", pcid);
	        		ctx.startActivity(intent);
            	}else{
                	String uri = H5Urls.getInstance().getMallProductUrl(model.getItems().get(position).getPcId());
    				PageRouter.routePage(ctx, uri, false);
            	}
            }
        });
		
	}



	/**
	 * 解决ScrollVIew嵌套ListView的问题
	 *
	 * @param listView
	 */
	public void setListViewHeightBasedOnChildren(ListView listView, boolean isBigPic) {

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// A MeasureSpec of 0 means UNSPECIFIED with size 0, so each child reports its natural
			// height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();

		int dividerHeight = listView.getDividerHeight();
		int dividerHeightTotal = dividerHeight * (listAdapter.getCount( ) - 1);

		int totalRecommandHeightShouldMinus = ctx.getRecommandViewHeight() * (listAdapter.getCount( ) - 1);

		Log.d("recR","ctx.getRecommandViewHeight Real: " + ctx.getRecommandViewHeight() + ",totalRecommandHeightShouldMinus: " + totalRecommandHeightShouldMinus);
		params.height = totalHeight + dividerHeightTotal - (isBigPic ? totalRecommandHeightShouldMinus : 0);
		// With no items, count - 1 is -1, which would make the divider total negative, so the
		// height is forced to 0.
		if (listView.getAdapter().getCount() == 0) {
			params.height = 0;
		}
		listView.setLayoutParams(params);
	}
}
