/*
 * Builds a shop screen with a banner header, a horizontal category strip, a four-tab sort bar and
 * a paged goods list, all inside a scrollable layout. After view injection, init creates the
 * manager and view model and wires each header view to the model's current data. It then requests
 * header data; on success it fills the banner and category adapters, labels the sort tabs and only
 * then builds the goods pager. Category and tab clicks both go through onClick, which updates
 * selection and refills the shared paging parameters before asking the goods list fragment to
 * reload. The scroll offset is saved with the instance state and restored once the goods pager
 * exists.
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

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.common.paging.PagingParams;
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
public class MallShopActivity extends MallBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Outer scroller holding the header and the goods pager; its scrollY is what gets saved and
     * restored across recreation.
     */
    @ViewById(R.id.scrollable_layout)
    ScrollableLayout scrollableLayout;


    @ViewById(R.id.category_recyclerview)
    GarvifenRecyclerView mCategoryRecyclerView;
    @ViewById(R.id.second_search_bar)
    View mSecondSearchBar;

    @ViewById(R.id.header_view_pager)
    GarvifenViewPager mHeaderViewPager;
    @ViewById(R.id.goods_view_pager)
    GarvifenViewPager mGoodsViewPager;
    @ViewById(R.id.search_condition_panel)
    ViewGroup mSearchConditionDraggableView;
    @ViewById(R.id.empty_view)
    TextView emptyTextView;
    @ViewById(R.id.loading)
    GarvifenLoadingView garvifenLoadingView;


    /**
     * Also read by getConditionCid2 and changeCategory, so the category selection lives in this
     * adapter rather than in the activity.
     */
    GiftCategoryAdapter giftCategoryAdapter;
    MallBaseViewPagerAdapter mMallGiftShopBannerAdapter;

    GoodsSummeryAdapter mGoodsSummeryAdapter;
    private GoodsSummeryAdapter listAdapter;
    private View mCategoryHeaderContainer;
    ViewPagerAdapter mViewPagerAdapter;
    GoodsListFragment mGoodsListFragment;
    /**
     * Kept because the goods pager is built only when header data arrives, long after onCreate has
     * returned.
     */
    Bundle savedInstanceState;

    /**
     * Cleared and refilled on each getViewPagerFragments call, so it never holds more than the
     * single goods list fragment.
     */
    List<BaseFrag> mPagerFragments = new LinkedList<BaseFrag>();


    private static final String ARG_LAST_SCROLL_Y = "arg.LastScrollY";

    public static final String ENTRY_TYPE_BOON = "goods_type_boon";
    public static final String ENTRY_TYPE_GIFT_SHOP = "goods_type_gift_shop";
    public static final String KEY_ENTRY_TYPE = "key_entry_type";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The layout may not be injected yet, so the offset is saved only when the view exists.
        if (scrollableLayout != null) {
            outState.putInt(ARG_LAST_SCROLL_Y, scrollableLayout.getScrollY());
        }
    }

    @AfterViews
    public void init() {
        statisticsEvent(this, "page_FJGiftShop");
        initActionBar(R.string.mall_gift_shop, R.string.mall_gift_shop, getWindow().getDecorView());
        String goodsType = getIntent().getStringExtra("cid1");
        // Replaces the ENTRY_TYPE_GIFT_SHOP default with the intent extra; if the extra is absent
        // getStringExtra returns null and cid1 becomes null.
        cid1 = goodsType;

        // Both the loading view and the empty text stay visible until the header request succeeds
        // or fails.
        showLoading(true);
        showEmptyTextView(true);

        // Order matters: initBasicData creates the view model that the header init methods read,
        // and initHeaderSearchBar must set the tab fields before requestHeaderData can relabel
        // them.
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
     * Reuses a fragment already registered under the tag, for example after recreation, and only
     * wires a new one when none is found; either way it becomes the only page.
     */
    private List<BaseFrag> getViewPagerFragments() {
        mPagerFragments.clear();
        mGoodsListFragment = (GoodsListFragment) getSupportFragmentManager().findFragmentByTag("tag.GoodsListFragment");


        if (mGoodsListFragment == null) {
            mGoodsListFragment = new GoodsListFragment();
            mGoodsSummeryAdapter = new GoodsSummeryAdapter(MallShopActivity.this, mallGiftShopViewModel.getGoodList().getResults(), GoodsCid1.GARVIFEN_GIFT_SHOP);
            mGoodsListFragment.setmGoodsSummeryAdapter(mGoodsSummeryAdapter);
            mGoodsListFragment.setMallGiftShopManager(mallGiftShopManager);
            mGoodsListFragment.setListLoadingView(garvifenLoadingView);
            mGoodsListFragment.setHostActivity(this);
            // The first page request uses cid1, the selected category id (the first category when
            // none is chosen), the psort set by notifySearchBarUpdate, and pages of 10 items.
            pageLoadParam.put("cid1",cid1);
            pageLoadParam.put("cid2",getConditionCid2());
            pageLoadParam.put("psort",getConditionPsort());
            pageLoadParam.setPageSize(10);
            mGoodsListFragment.setPageLoadParam(pageLoadParam);
        }
        mPagerFragments.add(mGoodsListFragment);

        return mPagerFragments;
    }


    /**
     * Called from the header success callback, so by this time the category strip and search bar
     * have data and their heights can feed the pager margin.
     */
    final void initContentViewPager(Bundle savedInstanceState) {
        if (mGoodsViewPager != null) {
            this.mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getResources(), getViewPagerFragments());
            mGoodsViewPager.setDisableActivityFinish(false);
            mGoodsViewPager.setAdapter(mViewPagerAdapter);

            // Lets the scrollable layout ask the current page whether it can still scroll in a
            // direction, which decides whether a drag moves the list or collapses the header.
            scrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
                @Override
                public boolean canScrollVertically(int direction) {
                    return mViewPagerAdapter.canScrollVertically(mGoodsViewPager.getCurrentItem(), direction);
                }
            });

            // The maximum scroll equals the banner height, so the header can scroll completely out
            // of view.
            scrollableLayout.setMaxScrollY(calculateViewPagerHeight());
            scrollableLayout.setDraggableView(mSearchConditionDraggableView);
            // Must come after the category strip's visibility has been set in the success
            // callback, because the margin counts only visible bars.
            dynamicSetViewPagerMarginTop();
            scrollableLayout.setOnScrollChangedListener(new OnScrollChangedListener() {
                @Override
                public void onScrollChanged(int y, int oldY, int maxY) {
                    // Once y passes maxY the search panel is shifted down by the excess to stay
                    // pinned; with maxY 300, y 300 gives 0 and y 320 gives 20.
                    float tabsTranslationY = 0;
                    if (y < maxY) {
                        tabsTranslationY = 0;
                    } else {
                        tabsTranslationY = y - maxY;
                    }
                    if (mSearchConditionDraggableView != null) {
                        mSearchConditionDraggableView.setTranslationY(tabsTranslationY);
                    }
                    if (mHeaderViewPager != null) {
                        // Moves the banner at half the scroll speed for a parallax effect; integer
                        // division means y 301 gives 150.
                        mHeaderViewPager.setTranslationY(y / 2);
                    }

                }
            });

            // Restoring is posted so it runs after layout, when the maximum scroll set above is in
            // effect.
            if (savedInstanceState != null) {
                final int lastScrollY = savedInstanceState.getInt(ARG_LAST_SCROLL_Y);
                if (scrollableLayout != null) {
                    scrollableLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            if (scrollableLayout != null) {
                                scrollableLayout.scrollTo(0, lastScrollY);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Pushes the goods pager below whichever header bars are visible; a visible 120px strip and
     * 90px bar give a 210px top margin, and a bar whose height is not yet measured adds 0.
     */
    private void dynamicSetViewPagerMarginTop() {
        int marginTopHeight = 0;
        if (mCategoryRecyclerView.getVisibility() == View.VISIBLE) {
            marginTopHeight = marginTopHeight + mCategoryRecyclerView.getHeight();
        }
        if (mSecondSearchBar.getVisibility() == View.VISIBLE) {
            marginTopHeight = marginTopHeight + mSecondSearchBar.getHeight();
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mGoodsViewPager.getLayoutParams();
        layoutParams.topMargin = marginTopHeight;
        mGoodsViewPager.setLayoutParams(layoutParams);
    }


    private MallGiftShopManager mallGiftShopManager;
    private MallGiftShopViewModel mallGiftShopViewModel;

    /**
     * Network request for banner, categories and sort conditions; nothing below the header is
     * built until it succeeds.
     */
    private void requestHeaderData() {
        mallGiftShopManager.requestMallGiftShopHeaderData(this, new ViewModelResponseListener<MallGiftShopViewModel>(this) {

            @Override
            public void onSuccess(MallGiftShopViewModel viewModel, boolean fromCache) {
                super.onSuccess(viewModel, fromCache);
                // Both adapters are created in init before this request starts, so the guard only
                // skips the update if they are missing.
                if (mMallGiftShopBannerAdapter != null && giftCategoryAdapter != null) {
                    mMallGiftShopBannerAdapter.setDataList(viewModel.getOnlyOneBanner());
                    giftCategoryAdapter.setData(viewModel.getCategory());
                    showOrHideCategoryHeader();
                    showLoading(true);
                    showEmptyTextView(false);
                    notifySearchBarUpdate(viewModel);
                    // Passes the bundle kept in onCreate so the saved scroll offset can be
                    // restored now that the pager exists.
                    initContentViewPager(savedInstanceState);
                }

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel status) {
                // On failure the spinner is hidden and the empty text stays visible, and no goods
                // pager is built.
                showLoading(false);
                showEmptyTextView(true);
                return super.onFailure(status);
            }
        });
    }

    private void initBasicData() {
        mallGiftShopManager = new MallGiftShopManager();
        mallGiftShopViewModel = mallGiftShopManager.getMallGiftShopViewModel();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showOrHideCategoryHeader();
    }

    /**
     * Banner height computed from the screen width by AdSize; used both as the banner's layout
     * height and as the layout's maximum scroll.
     */
    private int calculateViewPagerHeight() {
        int screenWidth = ClientInfo.getInstance().getScreenWidth();
        return (int) AdSize.MALL_GIFT_SHOP_BOON_BANNER.getHeight(this, screenWidth);
    }

    /**
     * Decodes a placeholder image at one tenth of each dimension (inSampleSize 10 turns 1080x600
     * into 108x60) and sets it as the banner background before real banners arrive.
     */
    private void initHeaderPager() {
        int screenWidth = ClientInfo.getInstance().getScreenWidth();

        InputStream ins = getResources().openRawResource(
                R.raw.ic_mall_shop_header_default);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 10;   //width，hight设为原来的十分一
        Bitmap map = BitmapFactory.decodeStream(ins, null, options);
        // The raw stream is closed right after decoding, since the bitmap no longer needs it.
        StreamCloser.closeQuietly(ins);
        mHeaderViewPager.setBackgroundDrawable(new BitmapDrawable(map));

        mHeaderViewPager.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, calculateViewPagerHeight()));
        // Starts with whatever banner list the view model holds now; the success callback swaps in
        // the fetched list.
        mMallGiftShopBannerAdapter = new MallGiftShopBannerAdapter(this, mallGiftShopViewModel.getOnlyOneBanner(), 1);
        mHeaderViewPager.setAdapter(mMallGiftShopBannerAdapter);
        mHeaderViewPager.setDisableActivityFinish(false);
    }

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Horizontal layout so categories scroll sideways; the adapter starts with the view model's
     * current category list.
     */
    private void initHeaderCategoryRecycler() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCategoryRecyclerView.setLayoutManager(mLinearLayoutManager);
        giftCategoryAdapter = new GiftCategoryAdapter(this, mallGiftShopViewModel.getCategory());
        mCategoryRecyclerView.setAdapter(giftCategoryAdapter);
    }

    /**
     * The strip is shown only when the adapter has at least one category; a null or empty list
     * hides it.
     */
    final void showOrHideCategoryHeader() {
        if (mCategoryRecyclerView != null) {
            if (giftCategoryAdapter != null && giftCategoryAdapter.getItemCount() > 0) {
                showOrHideCategoryBar(true);
            } else {
                showOrHideCategoryBar(false);
            }

        }
    }

    private void showOrHideCategoryBar(boolean show) {
        if (show) {
            mCategoryRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mCategoryRecyclerView.setVisibility(View.GONE);
        }
    }


    private DownUpIndicatorView newest;
    private DownUpIndicatorView sells;
    private DownUpIndicatorView focus;
    private DownUpIndicatorView points;
    private List<DownUpIndicatorView> searchItems = new LinkedList<DownUpIndicatorView>();

    /**
     * Finds the four sort tabs, tags them with view types 1 to 4, routes their clicks to onClick
     * and collects them for sizing.
     */
    private void initHeaderSearchBar() {
        searchItems.clear();
        newest = (DownUpIndicatorView) mSecondSearchBar.findViewById(R.id.tab_newest);
        newest.setViewType(1);
        newest.setOnClickListener(this);
        searchItems.add(newest);
        sells = (DownUpIndicatorView) mSecondSearchBar.findViewById(R.id.tab_sells);
        sells.setViewType(2);
        sells.setOnClickListener(this);
        searchItems.add(sells);
        focus = (DownUpIndicatorView) mSecondSearchBar.findViewById(R.id.tab_focus);
        focus.setViewType(3);
        focus.setOnClickListener(this);
        searchItems.add(focus);

        points = (DownUpIndicatorView) mSecondSearchBar.findViewById(R.id.tab_points);
        points.setViewType(4);
        points.setOnClickListener(this);
        searchItems.add(points);

        // Tabs share the screen width equally; a 1080px screen gives each of the four tabs 270px.
        int itemWidth = ClientInfo.getInstance().getScreenWidth() / searchItems.size();
        for (DownUpIndicatorView ds : searchItems) {
            ds.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Maps search conditions to tabs by index: the first four relabel the tabs in order, extra
     * ones are ignored, and with fewer the remaining tabs keep their labels. The first condition
     * also selects the newest tab and sets psort from it, and only the points tab shows its
     * up/down indicator.
     */
    final void notifySearchBarUpdate(MallGiftShopViewModel viewModel) {
        List<MallGoodSearchConditionViewModel> searchConditions = viewModel.getSearchConditions();
        if (searchConditions != null) {
            for (int i = 0; i < searchConditions.size(); i++) {
                MallGoodSearchConditionViewModel condition = searchConditions.get(i);
                switch (i) {
                    case 0:
                        newest.setText(condition.getName());
                        newest.setIndicatorVisibility(false);
                        updateSelectState(newest);
                        psort = newest.getOrderTypeId();
                        break;
                    case 1:
                        sells.setText(condition.getName());
                        sells.setIndicatorVisibility(false);
                        break;
                    case 2:
                        focus.setText(condition.getName());
                        focus.setIndicatorVisibility(false);
                        break;
                    case 3:
                        points.setText(condition.getName());
                        points.setIndicatorVisibility(true);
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
     * Category items reach here because the adapter sets this activity as their click listener;
     * each sort tab selects itself, takes its order type as psort, reloads the list and logs its
     * own statistics event.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.category_item:
                changeCategory(v);
                break;
            case R.id.tab_newest:
                updateSelectState(newest);
                psort = newest.getOrderTypeId();
                newRequestGoodsSummeryList();
                statisticsEvent(MallShopActivity.this, "FJGiftShop_latest_btn");
                break;
            case R.id.tab_sells:
                updateSelectState(sells);
                psort = sells.getOrderTypeId();
                newRequestGoodsSummeryList();
                statisticsEvent(MallShopActivity.this, "FJGiftShop_sales_btn");
                break;
            case R.id.tab_focus:
                updateSelectState(focus);
                psort = focus.getOrderTypeId();
                newRequestGoodsSummeryList();
                statisticsEvent(MallShopActivity.this, "FJGiftShop_popular_btn");
                break;
            case R.id.tab_points:
                updateSelectState(points);
                psort = points.getOrderTypeId();
                newRequestGoodsSummeryList();
                statisticsEvent(MallShopActivity.this, "FJGiftShop_points_btn");
                break;
        }

    }

    /**
     * Filter fields; cid1 is overwritten from the intent in init and psort is first set by
     * notifySearchBarUpdate.
     */
    private String cid1 = ENTRY_TYPE_GIFT_SHOP;
    private String cid2 = "";
    private String cid3 = "";
    private String ev = "";
    private String psort = "";

    private String headerType = ENTRY_TYPE_GIFT_SHOP;


    /**
     * Returns the adapter's selected category id, which falls back to the first category; returns
     * an empty string when there is no adapter or no category data.
     */
    private String getConditionCid2() {
        if (giftCategoryAdapter != null && giftCategoryAdapter.getSelectItemData() != null) {
            return giftCategoryAdapter.getSelectItemData().getId();
        }
        return "";
    }

    private String getConditionPsort() {
        return psort;
    }

    /**
     * One parameter object shared by the first fragment setup and by every reload, so reloads
     * reset it before refilling it.
     */
    private PagingParams pageLoadParam = PagingParams.newInstance();

    /**
     * Resets paging to the start with the current filters; before the header succeeds there is no
     * fragment yet and only the parameters change.
     */
    private void newRequestGoodsSummeryList() {
        pageLoadParam.reset();
        pageLoadParam.put("cid1", cid1);
        pageLoadParam.put("cid2",getConditionCid2());
        pageLoadParam.put("psort", getConditionPsort());
        pageLoadParam.setPageSize(10);
        if (mGoodsListFragment != null) {
            mGoodsListFragment.newRequestGoodsSummeryList(pageLoadParam, mallGiftShopManager);

        }
    }

    /**
     * Each tab compares itself with the chosen one, so exactly the chosen tab ends up marked as
     * selected.
     */
    private void updateSelectState(DownUpIndicatorView select) {
        newest.syncSelectState(select);
        sells.syncSelectState(select);
        focus.syncSelectState(select);
        points.syncSelectState(select);
    }

    /**
     * Clears the highlight on the previously selected holder, takes the clicked holder from the
     * view tag set in onCreateViewHolder, records its position and highlights it. It also copies
     * the category id into cid2 and reloads the goods list.
     */
    private void changeCategory(View v) {
        CategoryViewHolder lastSelectedHolder = giftCategoryAdapter.lastSelectedHolder;
        if (lastSelectedHolder != null) {
            lastSelectedHolder.imageView.setSelected(false);
            lastSelectedHolder.textView.setSelected(false);
        }
        giftCategoryAdapter.lastSelectedHolder = (CategoryViewHolder) v.getTag();
        giftCategoryAdapter.selectedPosition = giftCategoryAdapter.lastSelectedHolder.postion;
        giftCategoryAdapter.lastSelectedHolder.imageView.setSelected(true);
        giftCategoryAdapter.lastSelectedHolder.textView.setSelected(true);
        MallGoodsCategoryViewModel data = giftCategoryAdapter.lastSelectedHolder.data;
        if (data != null) {
            cid2 = data.getId();
        }
        newRequestGoodsSummeryList();
    }

    /**
     * Stops the pagers' auto scrolling and drops the references; the null checks in the scroll
     * listener and elsewhere rely on this.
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


    /**
     * Row holder for one category; postion and data are filled in onBindViewHolder and read back
     * in changeCategory through the view tag.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;
        public View itemView;
        public View leftDivider;

        public int postion;
        public MallGoodsCategoryViewModel data;


        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            textView = (TextView) itemView.findViewById(R.id.item_name);
            imageView = (ImageView) itemView.findViewById(R.id.item_image);
            leftDivider = itemView.findViewById(R.id.left_divider);
        }
    }

    /**
     * Category strip adapter that tracks the selection twice: as a position for rebinding and as a
     * holder for clearing the old highlight on click. The outer activity reads and writes its
     * private selection fields directly.
     */
    public class GiftCategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
        private List<MallGoodsCategoryViewModel> mData;
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private CategoryViewHolder lastSelectedHolder;
        /**
         * -1 means no category has been chosen by position yet.
         */
        private int selectedPosition = -1;


        /**
         * With four or more categories each item is screen width divided by 3.5, so a partial item
         * shows that the strip scrolls (1080px gives 308px). With fewer, the screen is split
         * evenly (3 items give 360px each).
         */
        private static final int DISPLAY_ITEM_COUNT = 4;
        private static final double REAL_DISPLAY_ITEM_COUNT = 3.5;

        public GiftCategoryAdapter(Context context, List<MallGoodsCategoryViewModel> data) {
            this.mContext = context;
            this.mData = data;
            this.mLayoutInflater = LayoutInflater.from(context);

        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = mLayoutInflater.inflate(R.layout.mall_gift_category_item, parent, false);
            View itemView = root.findViewById(R.id.category_item);

            // Width is set from the data held when the holder is created.
            calculateItemWidth(mData, itemView);

            CategoryViewHolder holder = new CategoryViewHolder(root);
            // The holder is stored as the view's tag so onClick and changeCategory can find the
            // row's position and data.
            itemView.setTag(holder);
            itemView.setOnClickListener(MallShopActivity.this);
            return holder;
        }

        public void setData(List<MallGoodsCategoryViewModel> data) {
            this.mData = data;
            notifyDataSetChanged();
        }

        /**
         * Leaves the inflated layout params unchanged when there is no data.
         */
        private void calculateItemWidth(List<MallGoodsCategoryViewModel> mData, View itemView) {
            if (mData != null) {
                int size = mData.size();
                if (size >= DISPLAY_ITEM_COUNT) {
                    int width = (int) (ClientInfo.getInstance().getScreenWidth() / REAL_DISPLAY_ITEM_COUNT);
                    itemView.setLayoutParams(new AbsListView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    int width = ClientInfo.getInstance().getScreenWidth() / size;
                    AppLog.debug(TAG, "screenWidth =" + ClientInfo.getInstance().getScreenWidth() + "size = " + size + " width=" + width);
                    itemView.setLayoutParams(new AbsListView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        }

        /**
         * Binds name and selection state; the first item hides its left divider so dividers only
         * separate neighbours.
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
            // Selection is taken from selectedPosition, so a highlight follows its position when
            // holders are recycled.
            boolean selected = postion == selectedPosition;
            holder.textView.setSelected(selected);
            holder.imageView.setSelected(selected);
            if (selected) {
                lastSelectedHolder = holder;
            }

            // With nothing selected yet, the first bound row at position 0 becomes the default
            // selection.
            if (lastSelectedHolder == null && postion == 0) {
                setSelectItem(holder, postion);
            }
        }

        /**
         * Besides highlighting, writes the outer activity's cid2 and records both holder and
         * position as the current selection.
         */
        public void setSelectItem(CategoryViewHolder holder, int postion) {
            holder.textView.setSelected(true);
            holder.imageView.setSelected(true);
            lastSelectedHolder = holder;
            selectedPosition = postion;
            // 默认选中第一个item;
            cid2 = mData.get(postion).getId();
        }

        /**
         * With no holder selected it returns the first category, or null when the list is empty or
         * null. Otherwise it prefers the entry at selectedPosition and falls back to the holder's
         * own data when the position is negative.
         */
        public MallGoodsCategoryViewModel getSelectItemData() {
            if (lastSelectedHolder == null) {
                if (mData != null && mData.size() > 0) {
                    return mData.get(0);
                }
                return null;
            }
            return selectedPosition >= 0 ? mData.get(selectedPosition) : lastSelectedHolder.data;
        }


        /**
         * A null list counts as zero items, which is what makes showOrHideCategoryHeader hide the
         * strip.
         */
        @Override
        public int getItemCount() {

            return mData == null ? 0 : mData.size();
        }

    }
}
