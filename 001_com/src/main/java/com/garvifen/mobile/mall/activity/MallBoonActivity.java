/*
 * Builds a goods page made of a banner header, a horizontal category strip, a four-tab sort bar
 * and a pager that holds one goods list fragment. After views are injected, init fills the header
 * views from the manager's view model and then requests header data. On success it refills the
 * banner and category adapters, labels the sort tabs and only then builds the content pager, so
 * the goods list never exists before the header data arrive. The chosen category and sort are kept
 * in cid2 and psort. Each change rebuilds the shared pageLoadParam and asks the goods fragment for
 * a fresh list, and the scroll offset is saved and restored across recreation.
 */
package com.garvifen.mobile.mall.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.util.AppLog;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.AdSize;
import com.garvifen.mobile.common.download.StreamCloser;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.mall.adapter.GoodsCid1;
import com.garvifen.mobile.mall.adapter.GoodsSummeryAdapter;
import com.garvifen.mobile.mall.adapter.MallBaseViewPagerAdapter;
import com.garvifen.mobile.mall.adapter.MallGiftShopBannerAdapter;
import com.garvifen.mobile.mall.manager.MallGiftShopManager;
import com.garvifen.mobile.mall.viewmodel.MallGiftShopViewModel;
import com.garvifen.mobile.mall.viewmodel.MallGoodSearchConditionViewModel;
import com.garvifen.mobile.mall.viewmodel.MallGoodsCategoryViewModel;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.view.DownUpIndicatorView;
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.garvifen.mobile.view.GarvifenRecyclerView;
import com.garvifen.mobile.view.GarvifenViewPager;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

@EActivity(R.layout.mall_gift_shop_boon)
public class MallBoonActivity extends MallBaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Bundle key for the scroll offset; written in onSaveInstanceState and read back in
	 * initContentViewPager once the content pager exists.
	 */
	private static final String ARG_LAST_SCROLL_Y = "arg.LastScrollY";
	public static final String KEY_ENTRY_TYPE = "key_entry_type";
	/**
	 * Initial value of cid1 and headerType.
	 */
	public static final String ENTRY_TYPE_BOON = "goods_type_boon";
	public static final String ENTRY_TYPE_GIFT_SHOP = "goods_type_gift_shop";

	@ViewById(R.id.header_view_pager)
	GarvifenViewPager mHeaderViewPager;
	@ViewById(R.id.category_recyclerview)
	GarvifenRecyclerView mCategoryRecyclerView;
	@ViewById(R.id.goods_view_pager)
	GarvifenViewPager mGoodsViewPager;

	@ViewById(R.id.scrollable_layout)
	ScrollableLayout scrollableLayout;
	@ViewById(R.id.search_condition_panel)
	ViewGroup mSearchConditionDraggableView;
	@ViewById(R.id.second_search_bar)
	View mSecondSearchBar;

	private LinearLayoutManager mLinearLayoutManager;

	@ViewById(R.id.loading)
	GarvifenLoadingView garvifenLoadingView;

	MallBaseViewPagerAdapter mMallGiftShopBannerAdapter;
	GiftCategoryAdapter giftCategoryAdapter;
	GoodsSummeryAdapter mGoodsSummeryAdapter;
	GoodsListFragment mGoodsListFragment;
	ViewPagerAdapter mViewPagerAdapter;
	/**
	 * Cleared and refilled by getViewPagerFragments; in the shown code it only ever holds the
	 * single goods list fragment.
	 */
	List<BaseFrag> mPagerFragments = new LinkedList<BaseFrag>();

	private View mCategoryHeaderContainer;
	@ViewById(R.id.empty_view)
	TextView emptyTextView;

	private MallGiftShopManager mallGiftShopManager;
	private MallGiftShopViewModel mallGiftShopViewModel;

	private GoodsSummeryAdapter listAdapter;

	/**
	 * The four sort tabs in display order; its size divides the screen width between them.
	 */
	private List<DownUpIndicatorView> searchItems = new LinkedList<DownUpIndicatorView>();
	private DownUpIndicatorView newest;
	private DownUpIndicatorView sells;
	private DownUpIndicatorView focus;
	private DownUpIndicatorView points;

	// 保存下来，在头部数据返回后初始化商品列表时使用
	Bundle savedInstanceState;

	/**
	 * The bundle is kept because the content pager, which restores the scroll offset from it, is
	 * built later in the header response callback, not here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.savedInstanceState = savedInstanceState;
	}

	/**
	 * The null check covers a save that happens before the layout has been injected.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (scrollableLayout != null) {
			outState.putInt(ARG_LAST_SCROLL_Y, scrollableLayout.getScrollY());
		}
	}

	/**
	 * Order matters: initBasicData must run before the header init methods because they read
	 * mallGiftShopManager and mallGiftShopViewModel, and requestHeaderData goes last because its
	 * callback fills the adapters created here.
	 */
	@AfterViews
	public void init() {

		statisticsEvent(this, "page_GSH");

		initActionBar(R.string.mall_gift_boon, R.string.mall_gift_boon,
				getWindow().getDecorView());

		// getStringExtra returns null when the intent has no "cid1" extra, and that null replaces
		// the field's initial value.
		cid1 = getIntent().getStringExtra("cid1");

		showLoading(true);
		showEmptyTextView(true);

		initBasicData();

		initHeaderPager();
		initHeaderCategoryRecycler();
		initHeaderSearchBar();
		initHeaderEmptyView();

		requestHeaderData();
	}

	final void showLoading(boolean show) {
		if (show) {
			garvifenLoadingView.setVisibility(View.VISIBLE);
		} else {
			garvifenLoadingView.setVisibility(View.GONE);
		}
	}

	final void showEmptyTextView(boolean show) {
		if (show) {
			emptyTextView.setVisibility(View.VISIBLE);
		} else {
			emptyTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * After recreation the fragment manager may already hold a fragment under this tag; it is
	 * reused as is, and adapter, manager, loading view, host and params are set only on a newly
	 * created fragment.
	 */
	private List<BaseFrag> getViewPagerFragments() {
		mPagerFragments.clear();

		mGoodsListFragment = (GoodsListFragment) getSupportFragmentManager()
				.findFragmentByTag("tag.GoodsListFragment");
		if (mGoodsListFragment == null) {
			mGoodsListFragment = new GoodsListFragment();
			mGoodsSummeryAdapter = new GoodsSummeryAdapter(this,
					mallGiftShopViewModel.getGoodList().getResults(),
					GoodsCid1.GARVIFEN_BOON);
			mGoodsListFragment.setmGoodsSummeryAdapter(mGoodsSummeryAdapter);
			mGoodsListFragment.setMallGiftShopManager(mallGiftShopManager);
			mGoodsListFragment.setListLoadingView(garvifenLoadingView);
			mGoodsListFragment.setHostActivity(this);

			// Runs after the header data have been applied, so cid2 comes from the filled category
			// adapter and psort from the first sort tab set in notifySearchBarUpdate; pages hold
			// ten items.
			pageLoadParam.put("cid1", cid1);
			pageLoadParam.put("cid2", getConditionCid2());
			pageLoadParam.put("psort", getConditionPsort());
			pageLoadParam.setPageSize(10); // 一页十个
			mGoodsListFragment.setPageLoadParam(pageLoadParam);
		}
		mPagerFragments.add(mGoodsListFragment);

		return mPagerFragments;
	}

	/**
	 * Called only from the header success callback, after the category strip and sort bar have
	 * their data.
	 */
	final void initContentViewPager(Bundle savedInstanceState) {

		if (mGoodsViewPager != null) {
			mViewPagerAdapter = new ViewPagerAdapter(
					getSupportFragmentManager(), getResources(),
					getViewPagerFragments());
			mGoodsViewPager.setDisableActivityFinish(false);
			mGoodsViewPager.setAdapter(mViewPagerAdapter);

			// Lets the scrollable layout ask the page currently shown whether it can still scroll
			// in the given direction before the layout moves the header itself.
			scrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
				@Override
				public boolean canScrollVertically(int direction) {
					return mViewPagerAdapter.canScrollVertically(
							mGoodsViewPager.getCurrentItem(), direction);
				}
			});

			// The header can scroll away by exactly the banner height, the same value that sizes
			// the banner in initHeaderPager.
			scrollableLayout.setMaxScrollY(calculateViewPagerHeight());
			scrollableLayout.setDraggableView(mSearchConditionDraggableView);
			dynamicSetViewPagerMarginTop(); // 如果搜索TabBar固定在界面顶部，则需要调整，避免挡住搜索bar

			// Parallax: the search panel stays put until y reaches maxY, then follows by y - maxY
			// (maxY 300, y 340 gives 40); the banner moves at half speed with integer division (y
			// 341 gives 170).
			scrollableLayout.setOnScrollChangedListener(new OnScrollChangedListener() {// 视差，偏移效果
						@Override
						public void onScrollChanged(int y, int oldY, int maxY) {
							float f = 0;

							if (y < maxY) {
								f = 0;
							} else {
								f = y - maxY;
							}

							if (mSearchConditionDraggableView != null)
								mSearchConditionDraggableView.setTranslationY(f);
							if (mHeaderViewPager != null) {
								mHeaderViewPager.setTranslationY(y / 2); // y/2是为了使背景产生跟前景不一样的背景移动速度，产生视差效果
							}
						}
					});

			// The restore is posted to the layout's message queue so that the scroll is applied
			// after the current pass rather than immediately, and it is re-checked for null in
			// case the view is gone by then.
			if (savedInstanceState != null) {
				// 设置Y轴偏移位置
				final int lastScrollY = savedInstanceState
						.getInt(ARG_LAST_SCROLL_Y);
				if (scrollableLayout != null) {
					scrollableLayout.post(new Runnable() {
						@Override
						public void run() {
							if (scrollableLayout != null)
								scrollableLayout.scrollTo(0, lastScrollY);
						}
					});
				}
			}

		}

	}

	/**
	 * Pushes the goods pager below whichever of the category strip and sort bar are visible, e.g.
	 * 120 plus 90 pixels gives a top margin of 210; a view not yet laid out reports height 0. The
	 * cast requires the pager's parent to use FrameLayout params.
	 */
	private void dynamicSetViewPagerMarginTop() {
		int height = 0; // 包括分类目录跟搜索条等占位部分高度
		if (mCategoryRecyclerView.getVisibility() == View.VISIBLE) {
			height += mCategoryRecyclerView.getHeight();
		}

		if (mSecondSearchBar.getVisibility() == View.VISIBLE) {
			height += mSecondSearchBar.getHeight();
		}

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mGoodsViewPager
				.getLayoutParams();
		layoutParams.topMargin = height;
		mGoodsViewPager.setLayoutParams(layoutParams);
	}

	/**
	 * On failure the spinner is hidden and the empty text stays up; on success the header is
	 * filled only when both adapters from init exist.
	 */
	private void requestHeaderData() {
		mallGiftShopManager
				.requestMallBoonHeaderData(
						this,
						new ViewModelResponseListener<MallGiftShopViewModel>(
								this) {
							@Override
							public ObjectErrorDetectableModel onFailure(
									ObjectErrorDetectableModel mErrorModel) {
								showLoading(false);
								showEmptyTextView(true);
								return super.onFailure(mErrorModel);
							}

							@Override
							public void onSuccess(
									MallGiftShopViewModel mConfigModel,
									boolean clearExisting) {
								super.onSuccess(mConfigModel, clearExisting);

								if (mMallGiftShopBannerAdapter != null
										&& giftCategoryAdapter != null) {

									mMallGiftShopBannerAdapter
											.setDataList(mConfigModel
													.getOnlyOneBanner());
									giftCategoryAdapter
											.setData(mConfigModel
													.getCategory());
									// Runs after setData so the visibility check sees the new
									// category count.
									showOrHideCategoryHeader();
									showLoading(false);
									showEmptyTextView(false);
									// 要放在界面中具体元素初始化后才可以显示具体的值。
									notifySearchBarUpdate(mConfigModel);
	// Must follow notifySearchBarUpdate, which sets psort from the first tab; the goods list
	// params built inside read that value.
	initContentViewPager(savedInstanceState);

								}

							}

						});

	}

	/**
	 * The view model comes from the manager, so the header adapters and the goods adapter read the
	 * manager's lists.
	 */
	private void initBasicData() {
		mallGiftShopManager = new MallGiftShopManager();
		mallGiftShopViewModel = mallGiftShopManager.getMallGiftShopViewModel();
	}



	/**
	 * Only re-evaluates category strip visibility; no data is reloaded here.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		showOrHideCategoryHeader();
	}

	/**
	 * Banner height derived from the screen width through AdSize; used both to size the banner and
	 * as the layout's max scroll.
	 */
	private int calculateViewPagerHeight() {
		int mScreenWidth = ClientInfo.getInstance().getScreenWidth(); // 屏幕宽度

		return (int)AdSize.MALL_GIFT_SHOP_BOON_BANNER.getHeight(this, mScreenWidth);
	}

	/**
	 * The default background is decoded from a raw resource with inSampleSize 10, asking for
	 * roughly a tenth of the width and height to save memory.
	 */
	private void initHeaderPager() {
		int mScreenWidth = ClientInfo.getInstance().getScreenWidth(); // 屏幕宽度

		// 初始化背景图
		InputStream is = getResources().openRawResource(R.raw.ic_mall_boon_header_default);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inSampleSize = 10; // width，hight设为原来的十分一
		final Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(is, null, options);
		} finally {
			// Closing in finally releases the stream even when decoding throws.
			StreamCloser.closeQuietly(is);
		}
		mHeaderViewPager.setBackgroundDrawable(new BitmapDrawable(bitmap));
		mHeaderViewPager.setLayoutParams(new LinearLayout.LayoutParams(
				mScreenWidth, calculateViewPagerHeight()));

		// Starts on the view model's current banner list; requestHeaderData replaces it through
		// setDataList on success.
		mMallGiftShopBannerAdapter = new MallGiftShopBannerAdapter(this,
				mallGiftShopViewModel.getOnlyOneBanner(),
				2);
		mHeaderViewPager.setAdapter(mMallGiftShopBannerAdapter);
		mHeaderViewPager.setDisableActivityFinish(false);
	}

	/**
	 * A horizontal manager turns the category list into a strip that scrolls sideways.
	 */
	private void initHeaderCategoryRecycler() {

		mLinearLayoutManager = new LinearLayoutManager(this);
		mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mCategoryRecyclerView.setLayoutManager(mLinearLayoutManager);

		giftCategoryAdapter = new GiftCategoryAdapter(this,
				mallGiftShopViewModel.getCategory());
		mCategoryRecyclerView.setAdapter(giftCategoryAdapter);

	}

	/**
	 * 显示或隐藏分类目录
	 */
	final void showOrHideCategoryHeader() {
		// The strip is shown only when the adapter has at least one item; with no adapter or no
		// categories it is removed from layout (GONE), which also drops it from the pager's top
		// margin.
		if (mCategoryRecyclerView != null) {
			if (giftCategoryAdapter != null
					&& giftCategoryAdapter.getItemCount() > 0) {
				showOrHideCategoryBar(true);
			} else {
				showOrHideCategoryBar(false);
			}
		}
	}

	private void showOrHideCategoryBar(boolean flag) {
		if (flag) {
			mCategoryRecyclerView.setVisibility(View.VISIBLE);
		} else {
			mCategoryRecyclerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Wires the four tabs with view types 1 to 4 and this activity as click listener; onClick
	 * tells them apart by view id.
	 */
	private void initHeaderSearchBar() {
		searchItems.clear();

		newest = (DownUpIndicatorView) mSecondSearchBar
				.findViewById(R.id.tab_newest);
		newest.setViewType(1);
		newest.setOnClickListener(this);
		searchItems.add(newest);

		sells = (DownUpIndicatorView) mSecondSearchBar
				.findViewById(R.id.tab_sells);
		sells.setViewType(2);
		sells.setOnClickListener(this);
		searchItems.add(sells);

		focus = (DownUpIndicatorView) mSecondSearchBar
				.findViewById(R.id.tab_focus);
		focus.setViewType(3);
		focus.setOnClickListener(this);
		searchItems.add(focus);

		points = (DownUpIndicatorView) mSecondSearchBar
				.findViewById(R.id.tab_points);
		points.setViewType(4);
		points.setOnClickListener(this);
		searchItems.add(points);

		// Equal share per tab, e.g. a 1080 pixel screen with four tabs gives 270 each.
		int width = ClientInfo.getInstance().getScreenWidth() / searchItems.size(); // 按TAB的数量动态平均占据宽度
		for (DownUpIndicatorView product : searchItems) {
			product.setLayoutParams(new LinearLayout.LayoutParams(
					width, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * 具体显示的内容需要查询配置数据后才能给出。所以这里的显示需要延迟到配置数据请求完全之后！
	 *
	 * @param mConfigModel 配置数据
	 */
	final void notifySearchBarUpdate(MallGiftShopViewModel mConfigModel) {

		// Conditions map to tabs by index; entries past the fourth are ignored and tabs without an
		// entry keep their layout text. The first entry also selects the newest tab and sets psort
		// from it, and only the points tab shows its indicator.
		List<MallGoodSearchConditionViewModel> modelList = mConfigModel
				.getSearchConditions();

		if (modelList != null) {
			for (int i = 0; i < modelList.size(); i++) {

				MallGoodSearchConditionViewModel model = modelList.get(i);

				switch (i) {
					case 0:
						newest.setText(model.getName());
						newest.setIndicatorVisibility(false);
						updateSelectState(newest);
						psort = newest.getOrderTypeId();
						break; // 可选之最新
					case 1:
						sells.setText(model.getName());
						sells.setIndicatorVisibility(false);
						break; // 可选之销量
					case 2:
						focus.setText(model.getName());
						focus.setIndicatorVisibility(false);
						break; // 可选之最热
					case 3:
						points.setText(model.getName());
						points.setIndicatorVisibility(true);
						break; // 可选之兑换
					default:
						break;
				}
			}
		}
	}

	private void initHeaderEmptyView() {

	}

	private void showHideGoodsListEmptyView() {

	}

	private void toggleEmptyView() {

	}


	/**
	 * An inner class because it reads and writes the activity's cid2 and uses the activity as the
	 * item click listener.
	 */
	public class GiftCategoryAdapter extends
			RecyclerView.Adapter<CategoryViewHolder> {

		private Context mContext;
		private LayoutInflater mLayoutInflater;
		private List<MallGoodsCategoryViewModel> mData;
		/**
		 * Set on bind when an item matches cid2, on default selection and in changeCategory;
		 * holders are recycled, so it may later display another item.
		 */
		private CategoryViewHolder lastSelectedHolder; // 当前选中
		private static final int DISPLAY_ITEM_COUNT = 4; // 显示数目
		/**
		 * Dividing by 3.5 leaves half an item visible at the edge to hint that the strip scrolls.
		 */
		private static final double REAL_DISPLAY_ITEM_COUNT = 3.5;

		public GiftCategoryAdapter(Context context,
								   List<MallGoodsCategoryViewModel> data) {
			this.mContext = context;
			this.mData = data;
			this.mLayoutInflater = LayoutInflater.from(context);

		}

		/**
		 * The width is recomputed from the current data for each new holder; the holder is stored
		 * as the item's tag so changeCategory can recover it from the clicked view.
		 */
		@Override
		public CategoryViewHolder onCreateViewHolder(ViewGroup parent,
													 int viewType) {

			View itemView = mLayoutInflater.inflate(
					R.layout.mall_gift_category_item, parent, false);
			View view = (View) itemView.findViewById(R.id.category_item);

			calculateItemWidth(mData, view); // 根据逻辑动态计算宽度

			CategoryViewHolder categoryViewHolder = new CategoryViewHolder(
					itemView);
			view.setTag(categoryViewHolder);
			view.setOnClickListener(MallBoonActivity.this);
			return categoryViewHolder;
		}

		public void setData(List<MallGoodsCategoryViewModel> data) {
			mData = data;
			this.notifyDataSetChanged();
		}

		/**
		 * 横向滚动项宽度动态计算，四个及以上时按3.5个的宽度显示，包含半个，以便横向滚动。
		 */
		private void calculateItemWidth(List<MallGoodsCategoryViewModel> data,
										View view) {
			// With four or more items each gets screen width / 3.5 (1080 gives 308); with fewer
			// the screen is shared evenly (three items on 1080 gives 360).
			if (data != null) {
				int count = data.size();

				if (count >= DISPLAY_ITEM_COUNT) { // 四个及以上项时开始横向滚动
					int width = (int) (ClientInfo.getInstance().getScreenWidth() / REAL_DISPLAY_ITEM_COUNT);
					view.setLayoutParams(new AbsListView.LayoutParams(width,
							AbsListView.LayoutParams.MATCH_PARENT));
				} else {
					int width = ClientInfo.getInstance().getScreenWidth() / count;
					AppLog.debug(TAG,
							"screenWidth =" + ClientInfo.getInstance().getScreenWidth()
									+ "size = " + count + " width="
									+ width);
					view.setLayoutParams(new AbsListView.LayoutParams(width,
							AbsListView.LayoutParams.MATCH_PARENT));
				}
			}
		}

		/**
		 * An item is marked selected when its id equals cid2; the first item hides its left
		 * divider. When nothing has been selected yet, binding position 0 selects it and sets
		 * cid2.
		 */
		@Override
		public void onBindViewHolder(CategoryViewHolder holder, int postion) {
			holder.postion = postion;
			holder.data = mData.get(postion);
			holder.textView.setText(mData.get(postion).getName());
			if (postion == 0) {
				holder.leftDivider.setVisibility(View.GONE);
			} else {
				holder.leftDivider.setVisibility(View.VISIBLE);
			}

			boolean selected = cid2 != null && cid2.equals(mData.get(postion).getId());
			holder.textView.setSelected(selected);
			holder.imageView.setSelected(selected);
			if (selected) {
				lastSelectedHolder = holder;
			}

			if (lastSelectedHolder == null && postion == 0) { // 如果还没有选中的值，则默认选中第一项
				setSelectItem(holder, postion);
			}
		}

		/**
		 * Marks the holder selected and makes its item's id the current cid2.
		 */
		public void setSelectItem(CategoryViewHolder lastSelectedHolder,
								  int position) {
			lastSelectedHolder.textView.setSelected(true);
			lastSelectedHolder.imageView.setSelected(true);
			this.lastSelectedHolder = lastSelectedHolder;
			cid2 = mData.get(position).getId();
		}

		/**
		 * With no selected holder it returns the first item, or null for an empty list; otherwise
		 * the item whose id matches cid2, falling back to the holder's bound data when none
		 * matches.
		 */
		public MallGoodsCategoryViewModel getSelectItemData() {
			if (lastSelectedHolder == null) {
				if (mData != null && mData.size() > 0) {
					return mData.get(0);
				} else {
					return null;
				}
			} else {
				// A recycled holder may show another item by now; the selection is kept in cid2.
				for (MallGoodsCategoryViewModel item : mData) {
					if (cid2 != null && cid2.equals(item.getId())) {
						return item;
					}
				}
				return lastSelectedHolder.data;
			}
		}

		/**
		 * A null list counts as zero items, which hides the strip in showOrHideCategoryHeader.
		 */
		@Override
		public int getItemCount() {
			return mData == null ? 0 : mData.size();
		}

	}


	/**
	 * postion and data are filled in onBindViewHolder; views are looked up once here.
	 */
	public class CategoryViewHolder extends RecyclerView.ViewHolder {
		public View itemView;
		public int postion;
		public MallGoodsCategoryViewModel data;
		public TextView textView;
		public ImageView imageView;
		public View leftDivider;

		public CategoryViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			this.textView = (TextView) itemView.findViewById(R.id.item_name);
			this.imageView = (ImageView) itemView.findViewById(R.id.item_image);
			this.leftDivider = itemView.findViewById(R.id.left_divider);

		}
	}


	/**
	 * Category items and sort tabs share this listener and are told apart by view id; the base
	 * class handles its own clicks first.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
			case R.id.category_item: // 切换分类
				changeCategory(v);
				break;
			// Each tab case syncs the selection state, takes psort from the tab's order type,
			// reloads the list from its first page and logs a statistics event.
			case R.id.tab_newest: { // 切换排序

				updateSelectState(newest);
				psort = newest.getOrderTypeId();
				newRequestGoodsSummeryList();

				statisticsEvent(this, "GSH_latest_btn");
			}
			break;
			case R.id.tab_sells: { // 切换排序
				updateSelectState(sells);
				psort = sells.getOrderTypeId();
				newRequestGoodsSummeryList();

				statisticsEvent(this, "GSH_sales_btn");
			}
			break;
			case R.id.tab_focus: { // 切换排序
				updateSelectState(focus);
				psort = focus.getOrderTypeId();
				newRequestGoodsSummeryList();

				statisticsEvent(this, "GSH_popular_btn");
			}
			break;
			case R.id.tab_points: { // 切换排序
				updateSelectState(points);
				psort = points.getOrderTypeId();
				newRequestGoodsSummeryList();

				statisticsEvent(this, "GSH_points_btn");
			}
			break;
			default:
				break;
		}

	}

	/**
	 * Shared by the initial fragment setup and every reload; newRequestGoodsSummeryList clears and
	 * refills it.
	 */
	private PagingParams pageLoadParam = PagingParams.create();
	private String cid1 = ENTRY_TYPE_BOON; // 类别Id
	/**
	 * Holds the selected category id; empty until a category is bound or clicked.
	 */
	private String cid2 = ""; // 仅大类别下的分小类别
	private String cid3 = ""; // 仅小类别下分子类别
	private String ev = "";
	private String psort = ""; // 排序条件
	private String headerType = ENTRY_TYPE_BOON;

	/**
	 * Empty string when there is no adapter or no category.
	 */
	private String getConditionCid2() {
		return giftCategoryAdapter != null
				&& giftCategoryAdapter.getSelectItemData() != null ? giftCategoryAdapter.getSelectItemData()
				.getId() : "";
	}

	private String getConditionPsort() {
		return psort;
	}

	/**
	 * Clearing first stops keys from the previous request from carrying over; before the header
	 * data arrive there is no fragment and nothing is requested.
	 */
	private void newRequestGoodsSummeryList() {
		pageLoadParam.clear(); // 清理之前的信息

		pageLoadParam.put("cid1", cid1);
		pageLoadParam.put("cid2", getConditionCid2());
		pageLoadParam.put("psort", getConditionPsort());
		pageLoadParam.setPageSize(10); // 一页十个
		if (mGoodsListFragment != null)
			mGoodsListFragment.newRequestGoodsSummeryList(pageLoadParam,
					mallGiftShopManager);
	}

	/**
	 * Each tab compares itself with the chosen one, so exactly the tapped tab ends up selected.
	 */
	private void updateSelectState(DownUpIndicatorView selected) {
		newest.syncSelectState(selected);
		sells.syncSelectState(selected);
		focus.syncSelectState(selected);
		points.syncSelectState(selected);
	}

	/**
	 * 切换分类
	 *
	 * @param view
	 */
	private void changeCategory(View view) {

		// Deselects the previous holder, selects the clicked one found through the view tag, and
		// changes cid2 only when that holder has data before reloading.
		if (giftCategoryAdapter.lastSelectedHolder != null) {
			giftCategoryAdapter.lastSelectedHolder.imageView
					.setSelected(false);
			giftCategoryAdapter.lastSelectedHolder.textView.setSelected(false);
		}

		giftCategoryAdapter.lastSelectedHolder = (CategoryViewHolder) view
				.getTag();
		giftCategoryAdapter.lastSelectedHolder.imageView.setSelected(true);
		giftCategoryAdapter.lastSelectedHolder.textView.setSelected(true);
		MallGoodsCategoryViewModel mModel = giftCategoryAdapter.lastSelectedHolder.data;

		if (mModel != null) {
			cid2 = mModel.getId();
		}

		newRequestGoodsSummeryList();
	}

	/**
	 * Stops both pagers' auto scrolling and drops the references once the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHeaderViewPager != null) {
			mHeaderViewPager.stopAutoScroll();
			mHeaderViewPager = null;
		}

		if (mGoodsViewPager != null) {
			mGoodsViewPager.stopAutoScroll();
			mGoodsViewPager = null;
		}
	}
}
