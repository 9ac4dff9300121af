/*
 * Builds the home screen list. setItems filters incoming rows, getItemViewType turns each row's
 * type into a view type, getLayoutId picks its layout, and bindItem hands each holder to a binder
 * for that section. Several binders host one of the inner adapters for carousels, grids and lists.
 * Every clickable view carries a HomeItem tag and shares itemClickListener, which logs an event
 * through trackClick and then calls HomeItemClickListener. Most binders rebuild only while the
 * row's fresh flag is set, then clear it. setUserMsg, setInvestSummary and setGlobalCount feed
 * extra data into the function row, and setPtrFrameLayout must run before a banner or assets pager
 * row is first bound.
 */
package com.garvifen.mobile.home_optization.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.garvifen.data.datamodel.DMuserInvestSummery;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.fund.RecyclerViewHolder;
import com.garvifen.mobile.fund.adapter.HorizontalDividerItemDecoration;
import com.garvifen.mobile.guar_insu.SafeHandler;
import com.garvifen.mobile.home.model.DMhomeInsurance;
import com.garvifen.mobile.home.model.RowDataModel;
import com.garvifen.mobile.home.model.RowItemDataModel;
import com.garvifen.mobile.home.model.UserInfo;
import com.garvifen.mobile.home_optization.HomeItem;
import com.garvifen.mobile.home_optization.HomeViewPager;
import com.garvifen.mobile.guar_insu.GuaInsPtrHTFrameLayout;
import com.garvifen.mobile.home_optization.model.DMuserMsg;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.view.AmountFormatter;
import com.garvifen.mobile.view.AutoRunTextView;
import com.garvifen.mobile.view.LabelView;
import com.garvifen.mobile.view.horizontalscrollview.CarouselLayoutHelper;
import com.garvifen.model.GlobleCount;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeRvAdapter extends BaseRecyclerAdapter<RowDataModel> {

    /**
     * Row types are the values of RowDataModel.getType() that come with each row. They are
     * numbered apart from the VIEW_TYPE_ constants, so an equal number can mean different things:
     * row type 17 is the invest ticker, while view type 17 is the stock section. getItemViewType
     * translates one into the other.
     */
    public static final int ROW_TYPE_USER_INFO = 0;
    public static final int ROW_TYPE_BANNER = 1;
    public static final int ROW_TYPE_HIDDEN_2 = 2;
    public static final int ROW_TYPE_NEWS = 3;
    public static final int ROW_TYPE_FUNCTIONS = 4;
    public static final int ROW_TYPE_NOTICE = 5;
    private static final int ROW_TYPE_GOODS = 6;
    public static final int ROW_TYPE_HIDDEN_7 = 7;
    public static final int ROW_TYPE_INSURANCE = 9; //保险列表
    public static final int ROW_TYPE_HIDDEN_10 = 10;
    private static final int ROW_TYPE_FINANCE_GRID = 16;
    /**
     * Returned by getItemViewType for a row type it has no case for. filterValidItems also uses it
     * as the lookup default, so a row type missing from filterTypeMap fails its == 0 test and is
     * dropped.
     */
    private static final int TYPE_INVALID = -1;
    /**
     * View types key layoutIdsByType and are the values bindItem switches on. Goods rows do not
     * use this list; their view type is their id plus 10000.
     */
    private static final int VIEW_TYPE_USER_TASK = 0;
    private static final int VIEW_TYPE_ASSET_SUMMARY = 1;
    private static final int VIEW_TYPE_BANNER = 2;
    private static final int VIEW_TYPE_EMPTY = 3;
    private static final int VIEW_TYPE_NEWS = 4;
    private static final int VIEW_TYPE_GOODS = 6;
    private static final int VIEW_TYPE_INVEST_TICKER = 8;
    private static final int VIEW_TYPE_FOOTER = 9;
    private static final int VIEW_TYPE_BLANK_A = 10;
    private static final int VIEW_TYPE_BLANK_B = 11;
    private static final int VIEW_TYPE_NOTICE = 12;
    private static final int VIEW_TYPE_INSURANCE = 13;
    private static final int VIEW_TYPE_PRICE_LIST = 14;
    private static final int VIEW_TYPE_ARTICLE_LIST = 15;
    private static final int VIEW_TYPE_FIXED_AD = 16;
    private static final int VIEW_TYPE_STOCKS = 17;
    private static final int VIEW_TYPE_ASSETS_PAGER = 18;
    private static final int VIEW_TYPE_OVERSEAS = 19;
    private static final int VIEW_TYPE_DOUBLE_PRODUCT = 20;
    /**
     * Preference keys. The first two cache the last valid global user count and invested total,
     * which are shown when fresh figures are invalid or missing. The third stores whether the
     * available amount is shown or masked.
     */
    private static final String KEY_GLOBAL_USER_COUNT = "global_user_count";
    private static final String KEY_GLOBAL_TOTAL = "global_total";
    private static final String KEY_SHOW_MONEY = "showMoney";
    public static final int ROW_TYPE_INVEST_TICKER = 17;
    public static final int ROW_TYPE_PRICE_LIST = 18;
    public static final int ROW_TYPE_ACTION = 20;
    public static final int ROW_TYPE_FUND = 22;
    public static final int ROW_TYPE_FIXED_AD = 23; // 固定广告位
    public static final int ROW_TYPE_STOCKS = 24; //股票分组板块
    public static final int ROW_TYPE_OVERSEAS = 25; //海外资产板块
    public static final int ROW_TYPE_DOUBLE_PRODUCT = 27; // 标准标栏产品
    /**
     * VIEW_TYPE_PROFIT is chosen for the user row when yesterday's income is to be shown, and
     * VIEW_TYPE_GRID for finance grid rows.
     */
    public static final int VIEW_TYPE_PROFIT = 5;
    public static final int VIEW_TYPE_GRID = 7;

    // 值为0的类型才会显示
    public static final SparseIntArray filterTypeMap = new SparseIntArray();
    /**
     * Static map from built-in view type to layout resource. Every constructor refills it with the
     * same entries. View types that are absent here are looked up in dynamicLayoutIds.
     */
    private static final SparseArray<Integer> layoutIdsByType = new SparseArray<>();

    /**
     * Receives URL and action clicks after they have been logged. itemClickListener calls it
     * directly, so the constructor argument must be non-null for clicks to work.
     */
    private HomeItemClickListener clickCallback;
    /**
     * The full-list refreshes from setItems and setGlobalCount are posted through this handler
     * rather than run inline.
     */
    private SafeHandler uiUpdater = new SafeHandler();

    /**
     * Pull-to-refresh container. Each banner pager and assets pager registers with it through
     * addPager on its first bind. In this code it is set only by setPtrFrameLayout.
     */
    private GuaInsPtrHTFrameLayout ptrFrameLayout;
    /**
     * Extra data read by bindAssetSummary. Each of these three carries its own freshness flag,
     * which bindAssetSummary clears after it renders.
     */
    private DMuserInvestSummery investSummary;
    private DMuserMsg.MsgData userMsg;
    private GlobleCount globalCount;
    /**
     * Adapter position of the function row (ROW_TYPE_FUNCTIONS), captured in getItemViewType.
     * setUserMsg and setInvestSummary use it to refresh only that row. It stays 0 until that row's
     * view type has been requested.
     */
    private int newsPosition;
    /**
     * Position of the user info row, recorded each time getItemViewType meets that row.
     */
    private int assetPosition;

    // 资产部分刷新只想刷新一次，然后不想刷新了。
    private int amountBindCount;
    /**
     * Layouts for goods rows, kept per instance and keyed by row id plus 10000. setItems rebuilds
     * it whenever the row list changes.
     */
    private SparseArray<Integer> dynamicLayoutIds = new SparseArray<>();

    /**
     * Shared by every clickable view that this adapter and its inner adapters set up. The view's
     * tag must be a HomeItem, because it is cast and read without any check.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            HomeItem tag = (HomeItem) view.getTag();
            // Logging happens before navigation, so an event is recorded even when the tag has no
            // URL.
            trackClick(tag);
            String url = tag.getUrl();
            if (!TextUtils.isEmpty(url)) {
                clickCallback.onUrlClick(url);
            }
            // Checked separately from the URL. A tag that has both a URL and the action type
            // triggers both callbacks, the URL one first.
            if (tag.getType() == ROW_TYPE_ACTION) {
                clickCallback.onActionClick();
            }
        }
    };

    /**
     * Fills the static layout map and the static filter map. Because both are static, every
     * instance writes the same entries, and the maps stay filled after the adapter is gone.
     */
    public HomeRvAdapter(Context context, HomeItemClickListener clickCallback, List<RowDataModel> models) {
        super(context, models);
        this.clickCallback = clickCallback;
        layoutIdsByType.put(VIEW_TYPE_USER_TASK, R.layout.item_home_type_0);
        layoutIdsByType.put(VIEW_TYPE_ASSET_SUMMARY, R.layout.item_home_type_1);
        layoutIdsByType.put(VIEW_TYPE_BANNER, R.layout.item_home_type_2);
        layoutIdsByType.put(VIEW_TYPE_EMPTY, R.layout.item_home_type_3);
        layoutIdsByType.put(VIEW_TYPE_NEWS, R.layout.item_home_type_4);
        layoutIdsByType.put(VIEW_TYPE_PROFIT, R.layout.item_home_type_5);
        layoutIdsByType.put(VIEW_TYPE_GOODS, R.layout.item_home_type_6);
        layoutIdsByType.put(VIEW_TYPE_GRID, R.layout.item_home_type_7);
        layoutIdsByType.put(VIEW_TYPE_INVEST_TICKER, R.layout.item_home_type_8);
        layoutIdsByType.put(VIEW_TYPE_FOOTER, R.layout.item_home_type_9);
        layoutIdsByType.put(VIEW_TYPE_BLANK_A, R.layout.item_home_type_10);
        layoutIdsByType.put(VIEW_TYPE_BLANK_B, R.layout.item_home_type_11);
        layoutIdsByType.put(VIEW_TYPE_NOTICE, R.layout.item_home_type_12);
        layoutIdsByType.put(VIEW_TYPE_INSURANCE, R.layout.item_home_type_13);
        layoutIdsByType.put(VIEW_TYPE_PRICE_LIST, R.layout.item_home_type_14);
        layoutIdsByType.put(VIEW_TYPE_ARTICLE_LIST, R.layout.item_home_type_15);
        layoutIdsByType.put(VIEW_TYPE_FIXED_AD, R.layout.item_home_type_16);
        layoutIdsByType.put(VIEW_TYPE_STOCKS, R.layout.item_home_type_17);
        layoutIdsByType.put(VIEW_TYPE_ASSETS_PAGER, R.layout.item_home_type_18);
        layoutIdsByType.put(VIEW_TYPE_OVERSEAS, R.layout.item_home_type_19);
        layoutIdsByType.put(VIEW_TYPE_DOUBLE_PRODUCT, R.layout.item_home_type_20);
        // A value of 0 lets filterValidItems keep rows of that type. Types 2, 7 and 10 are set to
        // 1, so their rows are dropped. Types with no entry here, such as ROW_TYPE_ACTION, get
        // TYPE_INVALID and are dropped too.
        filterTypeMap.put(ROW_TYPE_USER_INFO, 0);
        filterTypeMap.put(ROW_TYPE_BANNER, 0);
        filterTypeMap.put(ROW_TYPE_HIDDEN_2, 1);
        filterTypeMap.put(ROW_TYPE_NEWS, 0);
        filterTypeMap.put(ROW_TYPE_FUNCTIONS, 0);
        filterTypeMap.put(ROW_TYPE_NOTICE, 0);
        filterTypeMap.put(ROW_TYPE_GOODS, 0);
        filterTypeMap.put(ROW_TYPE_HIDDEN_7, 1);
        filterTypeMap.put(ROW_TYPE_INSURANCE, 0);
        filterTypeMap.put(ROW_TYPE_HIDDEN_10, 1);
        filterTypeMap.put(ROW_TYPE_FINANCE_GRID, 0);
        filterTypeMap.put(ROW_TYPE_INVEST_TICKER, 0);
        filterTypeMap.put(ROW_TYPE_PRICE_LIST, 0);
        filterTypeMap.put(ROW_TYPE_FUND, 0);
        filterTypeMap.put(ROW_TYPE_FIXED_AD, 0);
        filterTypeMap.put(ROW_TYPE_STOCKS, 0);
        filterTypeMap.put(ROW_TYPE_OVERSEAS, 0);
        filterTypeMap.put(ROW_TYPE_DOUBLE_PRODUCT, 0);
    }

    /**
     * Stores the new figures and redraws the whole list through uiUpdater. bindAssetSummary
     * repaints the function row when the count's fresh flag is set.
     */
    public void setGlobalCount(GlobleCount count) {
        this.globalCount = count;
        uiUpdater.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Exposes the shared listener so code outside this adapter can attach it. Any view it is
     * attached to needs a HomeItem tag.
     */
    public View.OnClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setPtrFrameLayout(GuaInsPtrHTFrameLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }

    /**
     * Sets up the nested two-column grid once for each holder whose layout contains type7_item_rv.
     * For other layouts getView returns null and they are skipped.
     */
    @Override
    protected void onHolderCreated(RecyclerViewHolder holder, int viewType) {
        // 初始化网格RecyclerView
        final RecyclerView gridView = (RecyclerView) holder.getView(R.id.type7_item_rv);
        if (gridView != null && gridView.getTag() == null) {
            final int spanCount = 2;
            // 网格的处理部分
            gridView.addItemDecoration(new GridSpacingItemDecoration(2, context.getResources().getDimensionPixelSize(R.dimen.dp_8), false));
            GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
            layoutManager.setAutoMeasureEnabled(true);
            gridView.setLayoutManager(layoutManager);
            final GridItemAdapter girdAdapter = new GridItemAdapter(context, null);
            // The grid adapter starts with no data. bindGridRow later gives it items through its
            // setItems branch.
            girdAdapter.prefillHolders(gridView, 0, 4);
            gridView.setAdapter(girdAdapter);
            // The boolean tag marks the grid as set up, so a second call on the same view does not
            // stack another spacing decoration or layout manager.
            gridView.setTag(true);
        }
    }

    /**
     * Maps a clicked tag to analytics events. Any "more" tag first logs homePage_functions with
     * its title. The row type then selects a type-specific event, often split by isMore, isSpecial
     * or index. Types with no case, such as notices, overseas and double product rows, log nothing
     * beyond that first event.
     */
    private void trackClick(HomeItem item) {
        int viewType = item.getType();
        if (item.isMore()) {
            StatisticsManager.recordEventWithCount(context, "homePage_functions", item.getTitle(), 0);
        }
        switch (viewType) {
            case ROW_TYPE_USER_INFO:
                // The index comes from UserInfo.getCurrentStatus() in bindUserTask. Indexes 1 to 6
                // each map to one event; any other index logs nothing.
                switch (item.getIndex()) {
                    case 1:
                        StatisticsManager.recordEvent(context, "homepage_upper_go_register_click");
                        break;
                    case 2:
                        StatisticsManager.recordEvent(context, "homepage_upper_go_authenticate_click");
                        break;
                    case 3:
                        StatisticsManager.recordEvent(context, "homepage_upper_go_invest_tyj_click");
                        break;
                    case 4:
                        StatisticsManager.recordEvent(context, "homepage_upper_go_add_bankcard_click");
                        break;
                    case 5:
                        StatisticsManager.recordEvent(context, "homepage_upper_go_invest_novice_click");
                        break;
                    case 6:
                        StatisticsManager.recordEvent(context, "homepage_total_asset_click");
                }

                break;
            case ROW_TYPE_BANNER: //banner
                // Position and URL go into one label. For example, index 2 and URL u give
                // "banner_loc:2&banner_url:u".
                StatisticsManager.recordEventWithCount(context, "homepage_banner_click", "banner_loc:" + item.getIndex() + "&banner_url:" + item.getUrl(), 0);
                break;
            case ROW_TYPE_NEWS:
                if (item.isMore()) {
                    StatisticsManager.recordEvent(context, "homePage_latestNewsZone_moreBtn");
                } else {//list
                    StatisticsManager.recordEvent(context, "homePage_latestNewsZone_list");
                }
                break;
            case ROW_TYPE_FUNCTIONS:
                //快捷入口
                StatisticsManager.recordEventWithCount(context, "homePage_functions", "name:" + item.getTitle() + "&open_url:" + item.getUrl(), 0);
                break;
            case ROW_TYPE_GOODS:
                // 众筹栏目
                String url = item.getUrl();
                // Uses the text after the last slash as the label, so "a/b/88" gives "88". A URL
                // with no slash makes lastIndexOf return -1, and the whole URL is used.
                String zc = url.substring(url.lastIndexOf("/") + 1, url.length());
                StatisticsManager.recordEventWithCount(context, "homepage_zc_featured_click", zc, 0);
                break;
            case ROW_TYPE_INSURANCE:
                if (item.isMore()) {
                    StatisticsManager.recordEvent(context, "homepage_bxlc_more_btn");
                } else {
                    StatisticsManager.recordEvent(context, "homepage_bxlc_products_btn");
                }
                break;
            case ROW_TYPE_FINANCE_GRID:
                if (item.isMore()) {
                    StatisticsManager.recordEvent(context, "homepage_lc_more_click");
                }
                if (item.isExperience()) {
                    StatisticsManager.recordEvent(context, "homepage_todays_tyj_click");
                }
                //特殊产品处理
                if (item.isSpecial()) {
                    StatisticsManager.recordEventWithCount(context, "homepage_lc_product_click", "loc:" + item.getIndex() + "&open_url:" + item.getUrl(), 0);
                }
                break;
            case ROW_TYPE_PRICE_LIST:
                if (item.isMore()) {
                    //保险产品列表
                    StatisticsManager.recordEvent(context, "homepage_bx_more_click");
                } else {
                    // 保险产品栏目
                    if (item.isSpecial()) {
                        //特殊产品
                        StatisticsManager.recordEventWithCount(context, "homepage_bx_special_click", "special_loc:" + item.getIndex() + "&special_url:" + item.getUrl(), 0);
                    } else {
                        //普通产品
                        StatisticsManager.recordEventWithCount(context, "homepage_bx_productListl_click", "loc:" + item.getIndex() + "&openurl:" + item.getUrl(), 0);

                    }
                }
                break;
            case ROW_TYPE_FUND:
                if (item.isMore()) {
                    StatisticsManager.recordEvent(context, "homepage_jj_more_click");
                } else {
                    StatisticsManager.recordEventWithCount(context, "HOMEPAGE_JJ_SPECIAL_CLICK", "loc:" + item.getIndex() + "&openurl" + item.getUrl(), 0);
                }
                break;
            case ROW_TYPE_FIXED_AD:
                StatisticsManager.recordEvent(context, "homepage_fixed_ad_click");
                break;
            case ROW_TYPE_STOCKS:
                //股票
                if (item.isMore()) {
                    StatisticsManager.recordEvent(context, "homepage_stocks_more_click");
                } else {
                    String stockURL = item.getUrl();
                    // The stock group is read from the URL's trailing text. A URL that ends with
                    // none of the three suffixes is counted as the ETF group.
                    if (stockURL.endsWith("中概股")) {
                        StatisticsManager.recordEvent(context, "homepage_stocks_China_concepts_stocks_click");
                    } else if (stockURL.endsWith("明星股")) {
                        StatisticsManager.recordEvent(context, "homepage_stocks_featured_stocks_click");
                    } else if (stockURL.endsWith("分红股")) {
                        StatisticsManager.recordEvent(context, "homepage_stocks_top_dividend_stocks_click");
                    } else {
                        StatisticsManager.recordEvent(context, "homepage_stocks_ETF_click");

                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * One extra position is added for the footer when there is at least one row. An empty list
     * shows nothing, not even the footer. For example, 6 rows give 7 positions, and position 6 is
     * the footer.
     */
    @Override
    public int getItemCount() {
        if (items.isEmpty()) {
            return 0;
        }
        return items.size() + 1;
    }

    /**
     * Static view types are looked up first, and goods rows fall through to dynamicLayoutIds.
     * Every view type that getItemViewType returns must therefore be registered in one of the two
     * maps before layouts are requested.
     */
    @Override
    public int getLayoutId(int viewType) {
        if (layoutIdsByType.get(viewType) != null) {
            return layoutIdsByType.get(viewType);
        } else {
            return dynamicLayoutIds.get(viewType);
        }
    }

    /**
     * Besides returning a view type, this records where the user info row and the function row
     * sit. It updates assetPosition and newsPosition every time RecyclerView or bindItem calls it.
     */
    @Override
    public int getItemViewType(int position) {
        // The position just past the last row is the footer.
        if (position == items.size()) {
            return VIEW_TYPE_FOOTER;
        }
        final RowDataModel model = getItem(position);
        switch (model.getType()) {
            case ROW_TYPE_USER_INFO:
                // Remembered here because row positions are only known once filtering has run and
                // RecyclerView asks for them.
                assetPosition = position;
                // The user row gets the profit layout when yesterday's income is shown, and the
                // task layout otherwise.
                if (model.getUserinfo().isShowYesterdayIncome()) {
                    AppLog.debug("APP", "ITEM_VIEW_TYPE 5");
                    return VIEW_TYPE_PROFIT;
                } else {
                    return VIEW_TYPE_USER_TASK;
                }
            case ROW_TYPE_BANNER:
                return VIEW_TYPE_BANNER;
            case ROW_TYPE_NEWS:
                return VIEW_TYPE_NEWS;
            case ROW_TYPE_FUNCTIONS:
                // The function row's position is what setUserMsg and setInvestSummary later
                // refresh.
                newsPosition = position;
                return VIEW_TYPE_ASSET_SUMMARY;
            case ROW_TYPE_NOTICE:
                return VIEW_TYPE_NOTICE;
            case ROW_TYPE_GOODS:
                // Each goods row gets its own view type, so RecyclerView keeps separate holders
                // for each goods carousel. For example, id 5 gives 10005. setItems has already
                // registered 10005 in dynamicLayoutIds, so getLayoutId can resolve it.
                return model.getId() + 10000;
            case ROW_TYPE_INSURANCE:
                return VIEW_TYPE_INSURANCE;
            case ROW_TYPE_FINANCE_GRID:
                return VIEW_TYPE_GRID;
            case ROW_TYPE_INVEST_TICKER:
                return VIEW_TYPE_INVEST_TICKER;
            case ROW_TYPE_PRICE_LIST:
                return VIEW_TYPE_PRICE_LIST;
            case ROW_TYPE_FUND:
                return VIEW_TYPE_ARTICLE_LIST;
            case ROW_TYPE_FIXED_AD:
                return VIEW_TYPE_FIXED_AD;
            case ROW_TYPE_STOCKS:
                return VIEW_TYPE_STOCKS;
            case ROW_TYPE_OVERSEAS:
                return VIEW_TYPE_OVERSEAS;
            case ROW_TYPE_DOUBLE_PRODUCT:
                return VIEW_TYPE_DOUBLE_PRODUCT;
            default:
                return TYPE_INVALID;
        }
    }

    /**
     * Direct index into the filtered rows. The footer position has no row behind it.
     */
    public RowDataModel getItem(int position) {
        return items.get(position);
    }

    /**
     * Replaces the rows with the filtered subset, rebuilds the goods layout map from them, then
     * posts a full refresh. A null list is ignored and the current rows stay in place.
     */
    public void setItems(List<RowDataModel> models) {
        if (null != models) {
            items.clear();
            items.addAll(filterValidItems(models));
            // Cleared before refilling, so the ids of goods rows that have disappeared no longer
            // resolve to a layout.
            dynamicLayoutIds.clear();
            for (RowDataModel item : items) {
                if (ROW_TYPE_GOODS == item.getType()) {
                    // Every goods row maps to the same layout; only its view type key is unique.
                    dynamicLayoutIds.put(item.getId() + 10000, R.layout.item_home_type_6);
                }
            }
            // The refresh is posted after both lists are updated, so getItemViewType and
            // getLayoutId see the new rows and goods types when RecyclerView rebinds.
            uiUpdater.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Keeps a row only when filterTypeMap maps its type to 0 and the row has content. Kept rows
     * keep their original order and are returned in a new list. For example, a type 25 row with no
     * items, a type 2 row and a type 99 row are all dropped.
     */
    public List<RowDataModel> filterValidItems(List<RowDataModel> models) {
        List<RowDataModel> validItems = new ArrayList<>();
        int len = models.size();
        for (int i = 0; i < len; ++i) {
            RowDataModel rowData = models.get(i);
            int type = rowData.getType();
            // Unknown types default to TYPE_INVALID (-1), which fails the == 0 test below.
            int filterType = filterTypeMap.get(type, TYPE_INVALID);
            // What counts as content depends on the type. Type 0 needs a UserInfo, and type 9
            // needs a non-null insurance list, which may be empty. Every other type needs a
            // non-empty item list.
            if (filterType == 0 && (type == 0 ? rowData.getUserinfo() != null : (9 == type ? rowData.getInsurances() != null : rowData.getItems() != null && !rowData.getItems().isEmpty()))) {
                validItems.add(models.get(i));
            }
        }

        return validItems;
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, final int position, RowDataModel model) {
        // The view type is recomputed from the position, which also refreshes assetPosition and
        // newsPosition.
        int viewType = getItemViewType(position);
        // Goods view types are computed per row, so they cannot be switch cases and are tested
        // first.
        if (viewType == model.getId() + 10000) {
            bindGoodsRow(holder, model);
        } else {
            switch (viewType) {
                case VIEW_TYPE_USER_TASK:
                    bindUserTask(holder, model);
                    break;
                case VIEW_TYPE_ASSET_SUMMARY:
                    bindAssetSummary(holder, model, userMsg, investSummary, globalCount);
                    break;
                case VIEW_TYPE_BANNER:
                    bindViewPager(holder, model);
                    break;
                case VIEW_TYPE_EMPTY:
                    bindEmptyRow(holder, model);
                    break;
                case VIEW_TYPE_NEWS:
                    bindNewsList(holder, model);
                    break;
                case VIEW_TYPE_PROFIT:
                    bindProfitCard(holder, model);
                    break;
                case VIEW_TYPE_GOODS:
                    bindGoodsRow(holder, model);
                    break;
                case VIEW_TYPE_GRID:
                    bindGridRow(holder, model);
                    break;
                case VIEW_TYPE_INVEST_TICKER:
                    bindInvestTicker(holder, model);
                    break;
                case VIEW_TYPE_BLANK_A:
                    bindBlankA(holder, model);
                    break;
                case VIEW_TYPE_BLANK_B:
                    bindBlankB(holder, model);
                    break;
                case VIEW_TYPE_NOTICE:
                    bindNotice(holder, model);
                    break;
                case VIEW_TYPE_INSURANCE:
                    bindInsuranceList(holder, model);
                    break;
                case VIEW_TYPE_PRICE_LIST:
                    bindBannerPriceList(holder, model);
                    break;
                case VIEW_TYPE_ARTICLE_LIST:
                    bindBannerArticleList(holder, model);
                    // 无break，继续执行广告位绑定
                case VIEW_TYPE_FIXED_AD:
                    bindAdImage(holder, model);
                    break;
                case VIEW_TYPE_STOCKS:
                    bindStockList(holder, model);
                    break;
                case VIEW_TYPE_ASSETS_PAGER:
                    bindAssetsPager(holder, model);
                    break;
                case VIEW_TYPE_OVERSEAS:
                    bindOverseasList(holder, model);
                    break;
                case VIEW_TYPE_DOUBLE_PRODUCT:
                    bindDoubleProductRow(holder, model);
                    break;
                default:
                    break;
            }
        }
    }

    //标准标产品栏
    private void bindDoubleProductRow(RecyclerViewHolder holder, RowDataModel model) {
        // Binds two products side by side from items 0 and 1, so the row needs at least two items.
        // Each product gets a rate, description, minimum, duration, up to two tags, an optional
        // corner label and a click tag of the double product type.
        if (model.isFresh()) {
            model.setIsFresh(false);
            bindSectionBar(holder, model);
            // First product, bound into the views without the row2 prefix.
            RowItemDataModel item1 = model.getItems().get(0);
            holder.getTextView(R.id.tv_row_rate).setText(item1.getTopRate());
            holder.getTextView(R.id.tv_row_desc).setText(item1.getDesc());
            holder.getTextView(R.id.tv_row_minInvest).setText(item1.getMinInvest());
            holder.getTextView(R.id.tv_row_duration).setText(item1.getDuration());
            List<String> tags = item1.getDowndesc();
            final LabelView labelView = (LabelView) holder.getView(R.id.lv_row);
            String labelViewStr = item1.getRightcont();
            // bindTagViews shows the first two downdesc strings and hides the unused tag boxes.
            bindTagViews(holder.getView(R.id.fl_row_tag), holder.getView(R.id.fl_row_tag2), holder.getTextView(R.id.tv_row_tag), holder.getTextView(R.id.tv_row_tag2), tags);
            if (TextUtils.isEmpty(labelViewStr)) {
                labelView.setVisibility(View.GONE);
            } else {
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(labelViewStr);
            }
            //点击事件
            HomeItem tag = new HomeItem();
            tag.setType(ROW_TYPE_DOUBLE_PRODUCT);
            tag.setUrl(item1.getOpenurl());
            holder.findView(R.id.ll_row).setTag(tag);
            holder.findView(R.id.ll_row).setOnClickListener(itemClickListener);
            // Second product, bound the same way into the row2 views.
            RowItemDataModel item2 = model.getItems().get(1);
            holder.getTextView(R.id.tv_row2_rate).setText(item2.getTopRate());
            holder.getTextView(R.id.tv_row2_desc).setText(item2.getDesc());
            holder.getTextView(R.id.tv_row2_minInvest).setText(item2.getMinInvest());
            holder.getTextView(R.id.tv_row2_duration).setText(item2.getDuration());
            List<String> tags2 = item2.getDowndesc();
            bindTagViews(holder.getView(R.id.fl_row2_tag), holder.getView(R.id.fl_row2_tag2), holder.getTextView(R.id.tv_row2_tag), holder.getTextView(R.id.tv_row2_tag2), tags2);


            final LabelView labelView2 = (LabelView) holder.getView(R.id.lv_row2);
            String labelViewStr2 = item2.getRightcont();

            if (TextUtils.isEmpty(labelViewStr2)) {
                labelView2.setVisibility(View.GONE);
            } else {
                labelView2.setVisibility(View.VISIBLE);
                labelView2.setText(labelViewStr2);
            }

            //点击事件
            HomeItem tag2 = new HomeItem();
            tag2.setType(ROW_TYPE_DOUBLE_PRODUCT);
            tag2.setUrl(item2.getOpenurl());
            holder.findView(R.id.ll_row2).setTag(tag2);
            holder.findView(R.id.ll_row2).setOnClickListener(itemClickListener);

        }
    }

    //海外资产
    private void bindOverseasList(RecyclerViewHolder holder, RowDataModel model) {
        // Overseas section: a header bar plus a vertical list of overseas products built from the
        // row items.
        if (model.isFresh()) {
            model.setIsFresh(false);
            bindSectionBar(holder, model);
            final RecyclerView itemRv = (RecyclerView) holder.getView(R.id.item_v_rv);
            // The nested adapter is created once for each nested RecyclerView. Later fresh binds
            // only swap its items, so the layout manager is set up a single time.
            OverseasIncomeAdapter itemAdapter = (OverseasIncomeAdapter) itemRv.getAdapter();
            if (null != itemAdapter) {
                itemAdapter.setItems(model.getItems());
            } else {
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setAutoMeasureEnabled(true);
                itemRv.setLayoutManager(manager);
                itemRv.setAdapter(new OverseasIncomeAdapter(context, model.getItems()));
            }

        }

    }

    /**
     * 处理正负颜色展示
     *
     * @param curr        当前价格
     * @param change      涨跌幅
     * @param isPercent   只展示涨跌
     * @param isWithZero  正数是否带加号
     * @param withPercent 是否追加百分号
     */
    private void setChangeText(TextView tv, Double curr, Double change, boolean isPercent, boolean isWithZero, boolean withPercent) {
        // Picks the text and colour for a stock figure. In percent mode the change itself is
        // shown, with "+" on positives when isWithZero and "%" appended when withPercent.
        // Otherwise the current price is shown after "$". The colour follows the sign of change:
        // with the "is_red_rise" preference on (its default), rises are red and falls green, and
        // off reverses this. Zero or a missing change is gray. For example, change -0.5 in percent
        // mode with withPercent gives the formatted value plus "%", in green by default.
        int color;
        StringBuilder priceSb = new StringBuilder();
        if (isPercent) {
            if (change == null) {
                color = context.getResources().getColor(R.color.stock_gray_9);
                // A missing change in percent mode shows "--" in gray.
                priceSb.append("--");
            } else {
                if (change > 0) {
                    // 这个时候需要考虑是否涨跌是否需要红涨绿跌了
                    if (App.getInstance().prefs.getBoolean("is_red_rise", true)) {
                        // 红涨
                        color = context.getResources().getColor(R.color.stock_red_stock);
                    } else {
                        // 绿涨
                        color = context.getResources().getColor(R.color.stock_green_stock);
                    }
                    // Only positive values can get a "+". Negatives carry their own sign from the
                    // formatter, and zero gets none.
                    if (isWithZero) {
                        priceSb.append("+").append(Formatter.getHalfUpFormat().format(change));
                    } else {
                        priceSb.append(Formatter.getHalfUpFormat().format(change));
                    }

                    if (withPercent) {
                        priceSb.append("%");
                    }
                } else if (change < 0) {
                    // Falls use the colour opposite to rises, so the preference swaps both colours
                    // together.
                    if (App.getInstance().prefs.getBoolean("is_red_rise", true)) {
                        // 红涨
                        color = context.getResources().getColor(R.color.stock_green_stock);
                    } else {
                        // 绿涨
                        color = context.getResources().getColor(R.color.stock_red_stock);
                    }
                    priceSb.append(Formatter.getHalfUpFormat().format(change));
                    if (withPercent) {
                        priceSb.append("%");
                    }
                } else {
                    color = context.getResources().getColor(R.color.stock_gray_9);
                    priceSb.append(Formatter.getHalfUpFormat().format(change));
                    if (withPercent) {
                        priceSb.append("%");
                    }
                }
            }
        } else {
            // A missing price shows "-- --" in gray, whatever the change is.
            if (curr == null) {
                color = context.getResources().getColor(R.color.stock_gray_9);
                priceSb.append("-- --");
            } else {
                // The price is still shown when the change is missing, just in gray.
                if (change == null) {
                    color = context.getResources().getColor(R.color.stock_gray_9);
                    priceSb.append("$").append(Formatter.getHalfUpFormat().format(curr));
                } else if (change > 0) {
                    // 这个时候需要考虑是否涨跌是否需要红涨绿跌了
                    if (App.getInstance().prefs.getBoolean("is_red_rise", true)) {
                        // 红涨
                        color = context.getResources().getColor(R.color.stock_red_stock);
                    } else {
                        // 绿涨
                        color = context.getResources().getColor(R.color.stock_green_stock);
                    }
                    priceSb.append("$").append(Formatter.getHalfUpFormat().format(curr));
                } else if (change < 0) {
                    if (App.getInstance().prefs.getBoolean("is_red_rise", true)) {
                        // 红涨
                        color = context.getResources().getColor(R.color.stock_green_stock);
                    } else {
                        // 绿涨
                        color = context.getResources().getColor(R.color.stock_red_stock);
                    }
                    priceSb.append("$").append(Formatter.getHalfUpFormat().format(curr));
                } else {
                    color = context.getResources().getColor(R.color.stock_gray_9);
                    priceSb.append("$").append(Formatter.getHalfUpFormat().format(curr));
                }
            }
        }
        tv.setTextColor(color);
        tv.setText(priceSb.toString());
    }

    //股票模块
    private void bindStockList(RecyclerViewHolder holder, RowDataModel model) {
        // Stock section. The fixed child rows of ll_container are filled from items by index, then
        // a second list under item_v_rv shows items_second. items must have at least as many
        // entries as ll_container has children.
        if (model.isFresh()) {
            model.setIsFresh(false);
            bindSectionBar(holder, model);
            LinearLayout llContainer = (LinearLayout) holder.findView(R.id.ll_container);
            int childCount = llContainer.getChildCount();
            List<RowItemDataModel> items = model.getItems();
            for (int i = 0; i < childCount; i++) {
                // Each child row must hold a name TextView and a price TextView, followed by a
                // layout with the change and percent TextViews. The casts below depend on that
                // order.
                LinearLayout item = (LinearLayout) llContainer.getChildAt(i);
                TextView name = (TextView) item.getChildAt(0);
                TextView price = (TextView) item.getChildAt(1);
                LinearLayout payment = (LinearLayout) item.getChildAt(2);
                TextView upAndDown = (TextView) payment.getChildAt(0);
                TextView percent = (TextView) payment.getChildAt(1);
                // A null entry leaves that child row with whatever it showed before.
                RowItemDataModel rowItemDataModel = items.get(i);
                if (rowItemDataModel != null) {
                    name.setText(rowItemDataModel.getNc());
                    // The price is coloured by the absolute change. The change and percent fields
                    // show a "+" on rises, and only the percent field gets "%".
                    setChangeText(price, rowItemDataModel.getCr(), rowItemDataModel.getNch(), false, false, false);
                    setChangeText(upAndDown, null, rowItemDataModel.getNch(), true, true, false);
                    setChangeText(percent, null, rowItemDataModel.getUlr(), true, true, true);
                    HomeItem tag = new HomeItem();
                    tag.setType(ROW_TYPE_STOCKS);
                    tag.setUrl(rowItemDataModel.getOpenurl());
                    item.setTag(tag);
                    item.setOnClickListener(itemClickListener);
                }
            }
            List<RowItemDataModel> items2 = model.getItems();
            final RecyclerView itemRv = (RecyclerView) holder.getView(R.id.item_v_rv);
            // Reuses the nested adapter if it exists. Otherwise it sets up a vertical layout
            // manager and a new StockListAdapter once.
            StockListAdapter itemAdapter = (StockListAdapter) itemRv.getAdapter();
            if (null != itemAdapter) {
                itemAdapter.setItems(model.getItems_second());
            } else {
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setAutoMeasureEnabled(true);
                itemRv.setLayoutManager(manager);
                itemRv.setAdapter(new StockListAdapter(context, model.getItems_second()));
            }
        }
    }

    //固定位广告图片
    private void bindAdImage(RecyclerViewHolder holder, RowDataModel model) {
        // Fixed ad: one image sized from the row's width and height. The image is loaded only when
        // its URL differs from the last one loaded into this view.
        if (model.isFresh()) {
            model.setIsFresh(false);
            final ImageView adView = holder.getImageView(R.id.iv_ad_placeholder);
            // Both dimensions must be non-zero before the height is changed; otherwise the
            // layout's own height stays.
            if (model.getWidth() != 0 && model.getHeight() != 0) {
                setAspectHeight(adView, model.getHeight() / model.getWidth());
            }
            // The last loaded URL is kept under a keyed tag. The HomeItem goes into the view's
            // plain tag slot, so the two never overwrite each other.
            String oldPicUrl = adView.getTag(R.string.home_ad_view_holder_key) != null ? adView.getTag(R.string.home_ad_view_holder_key).toString() : "";
            String newPicUrl = model.getItems().get(0).getImage();
            String newUrl = model.getItems().get(0).getOpenurl();
            // Rebinding with the same picture URL skips the reload, but the click tag below is
            // still replaced with the current open URL.
            if (!TextUtils.equals(oldPicUrl, newPicUrl)) {
                ImageLoadManager.displayWithLongPlaceholder(newPicUrl, adView);
                adView.setTag(R.string.home_ad_view_holder_key, newPicUrl);
            }
            HomeItem tag = new HomeItem();
            tag.setType(ROW_TYPE_FIXED_AD);
            tag.setUrl(newUrl);
            adView.setTag(tag);
            adView.setOnClickListener(itemClickListener);
        }
    }

    //文章列表模块
    private void bindBannerArticleList(RecyclerViewHolder holder, RowDataModel model) {
        // Fund/article section: a header bar, a horizontal banner carousel from items_banners and
        // a vertical article list from items. Each nested adapter is created on the first bind and
        // refreshed afterwards.
        if (model.isFresh()) {
            model.setIsFresh(false);
            bindSectionBar(holder, model);
            // BannerScrollAdapter remembers this row's type, so banner clicks are logged under the
            // fund section.
            final RecyclerView bannerRv = (RecyclerView) holder.getView(R.id.item_h_rv);

            BannerScrollAdapter bannerAdapter = (BannerScrollAdapter) bannerRv.getAdapter();
            if (null != bannerAdapter) {
                bannerAdapter.refreshBanners(model, model.getItems_banners());
            } else {
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setAutoMeasureEnabled(true);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                bannerRv.setLayoutManager(manager);
                bannerRv.setAdapter(new HomeRvAdapter.BannerScrollAdapter(context, model, model.getItems_banners()));
            }

            // The article list reads getItems(), while the carousel above reads
            // getItems_banners().
            final RecyclerView itemRv = (RecyclerView) holder.getView(R.id.item_v_rv);
            ArticleListAdapter itemAdapter = (ArticleListAdapter) itemRv.getAdapter();
            if (null != itemAdapter) {
                itemAdapter.setItems(model.getItems());
            } else {
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setAutoMeasureEnabled(true);
                itemRv.setLayoutManager(manager);
                itemRv.setAdapter(new ArticleListAdapter(context, model.getItems()));
            }
        }
    }

    /**
     * Price-list section, built like the article section: a header, a banner carousel from
     * items_banners and a vertical PriceListAdapter over items.
     */
    private void bindBannerPriceList(RecyclerViewHolder holder, RowDataModel model) {
        if (model.isFresh()) {
            model.setIsFresh(false);
            bindSectionBar(holder, model);
            final RecyclerView bannerRv = (RecyclerView) holder.getView(R.id.item_h_rv);

            BannerScrollAdapter bannerAdapter = (BannerScrollAdapter) bannerRv.getAdapter();
            if (null != bannerAdapter) {
                bannerAdapter.refreshBanners(model, model.getItems_banners());
            } else {
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setAutoMeasureEnabled(true);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                bannerRv.setLayoutManager(manager);
                bannerRv.setAdapter(new HomeRvAdapter.BannerScrollAdapter(context, model, model.getItems_banners()));
            }

            final RecyclerView itemRv = (RecyclerView) holder.getView(R.id.item_v_rv);
            PriceListAdapter itemAdapter = (PriceListAdapter) itemRv.getAdapter();
            if (null != itemAdapter) {
                itemAdapter.setItems(model.getItems());
            } else {
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setAutoMeasureEnabled(true);
                itemRv.setLayoutManager(manager);
                itemRv.setAdapter(new PriceListAdapter(context, model.getItems()));
            }
        }
    }

    //保险列表模块
    private void bindInsuranceList(RecyclerViewHolder holder, RowDataModel model) {
        // The insurance section reads getInsurances(), not getItems(), which is why
        // filterValidItems checks that list for type 9.
        if (model.isFresh()) {
            model.setIsFresh(false);
            bindSectionBar(holder, model);
            final RecyclerView itemRv = (RecyclerView) holder.getView(R.id.item_rv);
            InsuranceAdapter itemAdapter = (InsuranceAdapter) itemRv.getAdapter();
            if (null != itemAdapter) {
                itemAdapter.setItems(model.getInsurances());
            } else {
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setAutoMeasureEnabled(true);
                itemRv.setLayoutManager(manager);
                itemRv.setAdapter(new InsuranceAdapter(context, model.getInsurances()));
            }
        }
    }

    /**
     * Binds on every call, with no fresh check. The first item's title and font colour are shown,
     * and the whole row becomes clickable. With a blank title nothing is updated, and the view
     * keeps its earlier content.
     */
    private void bindNotice(RecyclerViewHolder holder, RowDataModel model) {
        TextView tvNotice = holder.getTextView(R.id.tv_notice);
        // filterValidItems guarantees a non-empty item list, so index 0 exists.
        RowItemDataModel item = model.getItems().get(0);
        if (item != null && !TextUtils.isEmpty(item.getTitle())) {
            HomeItem tag = new HomeItem();
            tag.setType(ROW_TYPE_NOTICE);
            tag.setUrl(item.getOpenurl());
            holder.itemView.setTag(tag);
            holder.itemView.setOnClickListener(itemClickListener);
            AppUtil.setTextColor(tvNotice, item.getFontcolor());
            tvNotice.setText(item.getTitle());
        }
    }

    private void bindBlankB(RecyclerViewHolder holder, RowDataModel model) {

    }

    private void bindBlankA(RecyclerViewHolder holder, RowDataModel model) {

    }

    /**
     * Task card for the user row: three texts from UserInfo and a click tag whose index is the
     * user's current status.
     */
    private void bindUserTask(RecyclerViewHolder holder, RowDataModel model) {
        holder.getTextView(R.id.tv_task_desc_1).setText(model.getUserinfo().getTopTaskDesc());
        holder.getTextView(R.id.tv_task_desc_2).setText(model.getUserinfo().getMiddleTaskDesc());
        holder.getTextView(R.id.tv_task).setText(model.getUserinfo().getButtonDesc());
        HomeItem tag = new HomeItem();
        tag.setType(ROW_TYPE_USER_INFO);
        tag.setSpecial(true);
        // trackClick maps this index to one of the task events.
        tag.setIndex(model.getUserinfo().getCurrentStatus());
        tag.setUrl(model.getUserinfo().getUrl());
        holder.itemView.setTag(tag);
        holder.itemView.setOnClickListener(itemClickListener);
    }

    /**
     * Renders the function row. It repaints when the row, the global count, the invest summary or
     * the message data is flagged; the message data uses its enabled flag. It then clears all four
     * flags, so later binds skip the work until one is marked again. The top strip shows platform
     * totals only to users without a token, and each function entry below fills one child of
     * ll_container.
     */
    private void bindAssetSummary(RecyclerViewHolder holder, RowDataModel model, DMuserMsg.MsgData userMsg, DMuserInvestSummery summary, GlobleCount count) {
        if (model.isFresh() || (null != count && count.isFresh()) || (null != userMsg && userMsg.isEnabled()) || (null != summary && summary.isFresh())) {
            model.setIsFresh(false);
            if (null != userMsg) {
                userMsg.setEnabled(false);
            }
            if (null != summary) {
                summary.setIsFresh(false);
            }
            if (null != count) {
                count.setIsFresh(false);
            }
            final LinearLayout llCountContainer = (LinearLayout) holder.getView(R.id.ll_count_container);
            final TextView userCountTxt = holder.getTextView(R.id.tv_total_user);
            final TextView amountCountTxt = holder.getTextView(R.id.tv_total_money);

            //基本信息显示
            if (ClientInfo.getInstance().hasToken()) {
                // Users with a token never see the totals strip.
                llCountContainer.setVisibility(View.GONE);
            } else {
                if (null != count) {
                    // Valid live figures are shown and cached in preferences. Otherwise the cached
                    // pair is shown only when both values are above zero, and the strip is hidden
                    // if not. For example, with 1200 users cached but a total of 0, the strip is
                    // hidden.
                    if (count.isValidInVestInfo()) {
                        userCountTxt.setText("已有 " + Formatter.getIntegerFormat().format(count.getUserCount()) + "位用户");
                        amountCountTxt.setText("投资金额 " + Formatter.getAmountFormat().format(count.getTurnover().getTotal()) + "元");
                        llCountContainer.setVisibility(View.VISIBLE);
                        App.getInstance().prefs.putLong(KEY_GLOBAL_USER_COUNT, count.getUserCount());
                        App.getInstance().prefs.putDouble(KEY_GLOBAL_TOTAL, count.getTurnover().getTotal());
                    } else {
                        long globalUserCount = App.getInstance().prefs.getLong(KEY_GLOBAL_USER_COUNT);
                        double globalAmount = App.getInstance().prefs.getDouble(KEY_GLOBAL_TOTAL);
                        if (globalUserCount > 0 && globalAmount > 0) {
                            userCountTxt.setText("已有 " + Formatter.getIntegerFormat().format(globalUserCount) + "位用户");
                            amountCountTxt.setText("投资金额 " + Formatter.getAmountFormat().format(globalAmount) + "元");
                            llCountContainer.setVisibility(View.VISIBLE);
                        } else {
                            llCountContainer.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // With no count object at all, the same cached fallback applies as for an
                    // invalid count.
                    long globalUserCount = App.getInstance().prefs.getLong(KEY_GLOBAL_USER_COUNT);
                    double globalAmount = App.getInstance().prefs.getDouble(KEY_GLOBAL_TOTAL);
                    if (globalUserCount > 0 && globalAmount > 0) {
                        userCountTxt.setText("已有 " + Formatter.getIntegerFormat().format(globalUserCount) + "位用户");
                        amountCountTxt.setText("投资金额 " + Formatter.getAmountFormat().format(globalAmount) + "元");
                        llCountContainer.setVisibility(View.VISIBLE);
                    } else {
                        llCountContainer.setVisibility(View.GONE);
                    }
                }
            }

            List<RowItemDataModel> items = model.getItems();
            int length = items.size();
            LinearLayout itemContainer = (LinearLayout) holder.getView(R.id.ll_container);
            int childCount = itemContainer.getChildCount();
            // Children beyond the item count are hidden; for example, 8 children and 5 items leave
            // children 5 to 7 gone. Each child holds a FrameLayout (icon, dot, count badge)
            // followed by the name text.
            for (int i = 0; i < childCount; i++) {
                LinearLayout ll = (LinearLayout) itemContainer.getChildAt(i);
                if (i < length) {
                    RowItemDataModel item = items.get(i);
                    ll.setVisibility(View.VISIBLE);
                    FrameLayout fl = (FrameLayout) ll.getChildAt(0);
                    HomeItem tag = new HomeItem();
                    tag.setType(ROW_TYPE_FUNCTIONS);
                    tag.setTitle(item.getTitle());
                    tag.setUrl(item.getOpenurl());
                    ll.setTag(tag);
                    ll.setOnClickListener(itemClickListener);
                    ImageView image = (ImageView) fl.getChildAt(0);
                    ImageView tip = (ImageView) fl.getChildAt(1);
                    TextView count1 = (TextView) fl.getChildAt(2);
                    TextView name = (TextView) ll.getChildAt(1);
                    // The "message" entry shows a dot when there are new messages, and never a
                    // count badge.
                    if (TextUtils.equals("message", item.getType())) {
                        if (null != userMsg && userMsg.getNewCount() > 0) {
                            tip.setVisibility(View.VISIBLE);
                        } else {
                            tip.setVisibility(View.GONE);
                        }
                        count1.setVisibility(View.GONE);
                        ImageLoadManager.displayHomeFunction(items.get(i).getImage(), image);
                    } else if (TextUtils.equals("coupon", item.getType())) {
                        // The "coupon" entry shows a count badge and the alternate image when
                        // coupons are available. Otherwise it shows the normal image and no badge.
                        tip.setVisibility(View.GONE);
                        if (null != summary && summary.getAvailableCouponCount() > 0) {
                            count1.setVisibility(View.VISIBLE);
                            SpannableString spannableString1;
                            // Counts above 9 are capped as "9+", with style2 on the "9" and style3
                            // on the "+". Counts 1 to 9 get style2 on their single digit. For
                            // example, 12 coupons show "9+".
                            if (summary.getAvailableCouponCount() > 9) {
                                spannableString1 = new SpannableString("9+");
                                spannableString1.setSpan(new TextAppearanceSpan(context, R.style.style2), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString1.setSpan(new TextAppearanceSpan(context, R.style.style3), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableString1 = new SpannableString(String.valueOf(summary.getAvailableCouponCount()));
                                spannableString1.setSpan(new TextAppearanceSpan(context, R.style.style2), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            count1.setText(spannableString1, TextView.BufferType.SPANNABLE);
                            ImageLoadManager.displayHomeFunction(items.get(i).getImageBack(), image);
                        } else {
                            count1.setVisibility(View.GONE);
                            ImageLoadManager.displayHomeFunction(items.get(i).getImage(), image);
                        }
                    } else {
                        tip.setVisibility(View.GONE);
                        count1.setVisibility(View.GONE);
                        ImageLoadManager.displayHomeFunction(items.get(i).getImage(), image);
                    }
                    name.setText(items.get(i).getTitle());
                } else {
                    ll.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sets the view's height to the screen width times aspect, which assumes the view spans the
     * screen width. For example, a 1080 px wide screen and aspect 0.4 give 432 px.
     */
    protected void setAspectHeight(View view, double aspect) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) (ClientInfo.getInstance().getScreenWidth() * aspect);
        view.setLayoutParams(params);
    }

    /**
     * Banner pager. It is sized from the row's width and height, gets an ImagePagerAdapter and its
     * indicator on the first bind, and is only refreshed with new items afterwards.
     */
    private void bindViewPager(RecyclerViewHolder holder, RowDataModel model) {
        if (model.isFresh()) {
            model.setIsFresh(false);
            final HomeViewPager vp = (HomeViewPager) holder.findView(R.id.vp);
            if (0 != model.getWidth() && 0 != model.getHeight()) {
                setAspectHeight(vp, model.getHeight() / model.getWidth());
            }
            final CirclePageIndicator indicator = (CirclePageIndicator) holder.findView(R.id.cir_indicator);
            // An existing adapter means this holder was set up before, so only the items, the page
            // limit and the indicator count are updated.
            if (null != vp.getAdapter()) {
                // The offscreen limit equals the item count, so every banner page stays loaded.
                vp.setOffscreenPageLimit(model.getItems().size());
                ((ImagePagerAdapter) vp.getAdapter()).setItems(model.getItems());
                indicator.setmPageCount(model.getItems().size());
            } else {
                // Registered with the pull-to-refresh container before anything else, so
                // setPtrFrameLayout must have been called before the first banner bind.
                ptrFrameLayout.addPager(vp);
                vp.setAdapter(new ImagePagerAdapter(context, model.getItems(), itemClickListener));
                vp.setOffscreenPageLimit(model.getItems().size());
                // Auto-scroll pauses while the pager is touched and then steps every 3000 ms, with
                // each slide stretched by the 1.7 factor.
                vp.setStopScrollWhenTouch(true);
                vp.setAutoScrollDurationFactor(1.7);
                vp.setInterval(3000);
                indicator.setViewPager(vp);
                indicator.setPageColor(Color.argb(100, 255, 255, 255));
                indicator.setFillColor(Color.argb(100, 255, 104, 36));
                indicator.setStrokeWidth(0);
                indicator.setRadius(8);
                indicator.setSnap(true);
                indicator.setmPageCount(model.getItems().size());
            }
            // A single banner hides the indicator and stops cycling and auto-scroll.
            // filterValidItems keeps only non-empty banner rows, so the other branch covers two or
            // more banners and turns both back on.
            if (model.getItems().size() == 1) {
                indicator.setVisibility(View.INVISIBLE);
                vp.setCycle(false);
                vp.stopAutoScroll();
            } else {
                indicator.setVisibility(View.VISIBLE);
                vp.setCycle(true);
                vp.startAutoScroll();
            }
        }
    }

    private void bindEmptyRow(RecyclerViewHolder holder, RowDataModel model) {

    }

    /**
     * Fills the section header and picks one of four display modes from the row. In every mode the
     * bar is hidden when the title is empty. Only the "with more URL" mode gives the bar a click
     * listener, using a "more" tag that carries the row's type so trackClick logs that section's
     * more event.
     */
    private void bindSectionBar(RecyclerViewHolder holder, RowDataModel model) {
        String title = model.getTitle();
        String desc = model.getBrief();
        String descColor = model.getBrief_color();
        String more = model.getMore();
        String moreColor = model.getMore_color();
        LinearLayout titleBarLayout = (LinearLayout) holder.findView(R.id.ll_item_bar_container);
        LinearLayout moreContainerLayout = (LinearLayout) holder.findView(R.id.ll_more_container);
        ImageView ivArrow = holder.getImageView(R.id.iv_arrow);
        // Null or empty strings are written as an empty string, so text left on a recycled holder
        // is cleared.
        holder.getTextView(R.id.tv_title).setText(TextUtils.isEmpty(title) ? "" : title);
        holder.getTextView(R.id.tv_desc).setText(TextUtils.isEmpty(desc) ? "" : desc);
        holder.getTextView(R.id.tv_more).setText(TextUtils.isEmpty(more) ? "" : more);
        AppUtil.setTextColor(holder.getTextView(R.id.tv_desc), descColor);
        AppUtil.setTextColor(holder.getTextView(R.id.tv_more), moreColor);
        if (model.isShowTitle()) {
            // The mode checks run in this order, so a row flagged for more than one mode takes the
            // first match.
            if (model.isShowTitleWithMoreURL()) {
                if (TextUtils.isEmpty(title)) {
                    titleBarLayout.setVisibility(View.GONE);
                } else {
                    titleBarLayout.setVisibility(View.VISIBLE);
                    moreContainerLayout.setVisibility(View.VISIBLE);
                    ivArrow.setVisibility(View.VISIBLE);
                    HomeItem tag = new HomeItem();
                    tag.setMore(true);
                    tag.setTitle(model.getTitle());
                    tag.setUrl(model.getMoreurl());
                    tag.setType(model.getType());
                    titleBarLayout.setTag(tag);
                    titleBarLayout.setOnClickListener(itemClickListener);
                }
            } else if (model.isShowTitleWithMoreNoURL()) {
                if (TextUtils.isEmpty(title)) {
                    titleBarLayout.setVisibility(View.GONE);
                } else {
                    titleBarLayout.setVisibility(View.VISIBLE);
                    moreContainerLayout.setVisibility(View.VISIBLE);
                    ivArrow.setVisibility(View.GONE);
                    // The listener is cleared so a bar that was clickable on an earlier bind stops
                    // responding.
                    titleBarLayout.setOnClickListener(null);
                }
            } else if (model.isShowTitleWithNoMore()) {
                if (TextUtils.isEmpty(title)) {
                    titleBarLayout.setVisibility(View.GONE);
                } else {
                    titleBarLayout.setVisibility(View.VISIBLE);
                    // This mode has no "more" part. The arrow's visibility is left as it was.
                    moreContainerLayout.setVisibility(View.GONE);
                    titleBarLayout.setOnClickListener(null);
                }
            } else {
                // The fallback mode shows the more part and the arrow, but the bar does not
                // respond to clicks.
                if (TextUtils.isEmpty(title)) {
                    titleBarLayout.setVisibility(View.GONE);
                } else {
                    titleBarLayout.setVisibility(View.VISIBLE);
                    moreContainerLayout.setVisibility(View.VISIBLE);
                    ivArrow.setVisibility(View.VISIBLE);
                    titleBarLayout.setOnClickListener(null);
                }
            }
        } else {
            titleBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * News section: a header plus a vertical list of titles.
     */
    private void bindNewsList(RecyclerViewHolder holder, RowDataModel model) {
        if (model.isFresh()) {
            model.setIsFresh(false);
            bindSectionBar(holder, model);
            final RecyclerView itemRv = (RecyclerView) holder.getView(R.id.type4_item_rv);
            NewsAdapter2 itemAdapter = (NewsAdapter2) itemRv.getAdapter();
            if (null != itemAdapter) {
                itemAdapter.setItems(model.getItems());
            } else {
                LinearLayoutManager itemManager = new LinearLayoutManager(context);
                itemManager.setAutoMeasureEnabled(true);
                itemRv.setLayoutManager(itemManager);
                // The #DDDDDD divider of size 1 is added only when the nested adapter is first
                // created, so rebinding does not stack extra dividers.
                itemRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).setSize(1).setColor(Color.parseColor("#DDDDDD")).create());
                itemRv.setAdapter(new NewsAdapter2(context, model.getItems()));
            }
        }
    }

    /**
     * 可用余额相关ViewHolder
     */
    private void bindProfitCard(final RecyclerViewHolder holder, final RowDataModel model) {
        // Profit card for the user row. Unlike most binders it has no fresh check, so it repaints
        // on every bind.
        AppLog.debug("APP", "bindViewtype 5");
        final AutoRunTextView tvProfit = (AutoRunTextView) holder.getTextView(R.id.tv_profit);
        final ImageView ivEye = holder.getImageView(R.id.iv_eye);
        //安心保担保
        TextView safeView = holder.getTextView(R.id.txt_safe_info);

        final UserInfo userInfo = model.getUserinfo();
        // When the show-money preference is off (default on), the amount is masked and the
        // closed-eye icon is shown.
        if (App.getInstance().prefs.getBoolean(KEY_SHOW_MONEY, true)) {
            ivEye.setImageResource(R.drawable.eye);
            if (null != userInfo) {
                // Only the first bind with user info in this adapter's lifetime animates the
                // amount. The counter is shared by all holders, so every later bind, even on a new
                // holder, sets the formatted text directly.
                if (amountBindCount == 0) {
                    tvProfit.setIformateStrategy(new AmountFormatter());
                    tvProfit.startRun2(userInfo.getAvailableAmount());
                } else {
                    tvProfit.setText(Formatter.getAmountFormat().format(userInfo.getAvailableAmount()));
                }
                ++amountBindCount;
            } else {
                tvProfit.setText("--");
            }
        } else {
            ivEye.setImageResource(R.drawable.close_eye);
            tvProfit.setText("****");
        }
        // userInfo is read directly here. filterValidItems keeps type 0 rows only when they carry
        // a UserInfo.
        if (userInfo.isSafeGuardShow()) {//设置安心保
            safeView.setVisibility(View.VISIBLE);
            safeView.setText(userInfo.getSafeGuardTxt());
            HomeItem homeItem = new HomeItem();
            homeItem.setType(ROW_TYPE_USER_INFO);
            homeItem.setUrl(userInfo.getSafeGuardUrl());
            safeView.setOnClickListener(itemClickListener);
            safeView.setTag(homeItem);
            // The colour shows whether the guard has already been obtained.
            if (userInfo.isSafeGuardGot()) {//变色
                safeView.setTextColor(Color.parseColor("#34A853"));
            } else {
                safeView.setTextColor(Color.parseColor("#387DFF"));
            }
        } else {//不显示安心保
            safeView.setVisibility(View.INVISIBLE);
        }
        // The card's own click target is set only while the holder has no tag, so later binds keep
        // the first tag and listener.
        if (holder.itemView.getTag() == null) {
            HomeItem tag = new HomeItem();
            tag.setType(ROW_TYPE_USER_INFO);
            tag.setUrl("https://m.finance.example/appAccountAssetOver?type=APP_AssetOver");
            holder.itemView.setTag(tag);
            holder.itemView.setOnClickListener(itemClickListener);
        }
        // A new listener replaces the old one on every bind, so it reads the current userInfo.
        ivEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the amount is animating. The saved choice marks the
                // state, so later binds start in the same state.
                if (!tvProfit.isRunning()) {
                    if (App.getInstance().prefs.getBoolean(KEY_SHOW_MONEY, true)) {
                        ivEye.setImageResource(R.drawable.close_eye);
                        tvProfit.setText("****");
                        App.getInstance().prefs.putBoolean(KEY_SHOW_MONEY, false);
                    } else {
                        ivEye.setImageResource(R.drawable.eye);
                        if (null != userInfo) {
                            tvProfit.setText(Formatter.getAmountFormat().format(userInfo.getAvailableAmount()));
                        } else {
                            tvProfit.setText("--");
                        }
                        App.getInstance().prefs.putBoolean(KEY_SHOW_MONEY, true);
                    }
                    StatisticsManager.recordEvent(context, "homepage_total_asset_onoff_click");
                }
            }
        });
    }

    /**
     * ViewPager通用处理
     */
    private void bindAssetsPager(RecyclerViewHolder holder, RowDataModel model) {
        // Assets pager. The first bind registers the pager with the pull-to-refresh container and
        // builds an AssetsPagerAdapter from the row's UserInfo. Later fresh binds only pass in the
        // new UserInfo.
        if (model.isFresh()) {
            model.setIsFresh(false);
            final ViewPager vp = (ViewPager) holder.findView(R.id.vp_assets);
            final CirclePageIndicator indicator = (CirclePageIndicator) holder.findView(R.id.cir_indicator);
            if (null != vp.getAdapter()) {
                vp.setOffscreenPageLimit(model.getItems().size());
                ((AssetsPagerAdapter) vp.getAdapter()).setUserInfo(model.getUserinfo());
            } else {
                ptrFrameLayout.addPager(vp);
                vp.setAdapter(new AssetsPagerAdapter(context, model.getUserinfo(), itemClickListener));
                vp.setOffscreenPageLimit(model.getItems().size());
                indicator.setViewPager(vp);
                indicator.setPageColor(Color.argb(100, 255, 255, 255));
                indicator.setFillColor(Color.argb(100, 255, 104, 36));
                indicator.setStrokeWidth(0);
                indicator.setRadius(8);
                // The indicator is set to two pages, separately from the item count used for the
                // offscreen limit.
                indicator.setmPageCount(2);
            }
        }
    }

    /**
     * 滑动模块
     */
    private void bindGoodsRow(RecyclerViewHolder holder, RowDataModel model) {
        // Goods carousel: a header plus a horizontal GoodsScrollAdapter. Each goods id has its own
        // view type, so this holder is reused only for rows with the same id.
        if (model.isFresh()) {
            model.setIsFresh(false);
            bindSectionBar(holder, model);
            final RecyclerView itemRv = (RecyclerView) holder.getView(R.id.item_rv);
            final GoodsScrollAdapter adapter = (GoodsScrollAdapter) itemRv.getAdapter();
            if (null != adapter) {
                // An existing adapter swaps in the new items before it is reset with the new model.
                adapter.refreshBanners(model, model.getItems());
            } else {
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setAutoMeasureEnabled(true);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                itemRv.setLayoutManager(manager);
                itemRv.setAdapter(new GoodsScrollAdapter(context, model, model.getItems()));
            }
        }
    }

    /**
     * 网格模块
     */
    private void bindGridRow(RecyclerViewHolder holder, RowDataModel model) {
        // Finance grid: a header plus the two-column grid.
        AppLog.debug("APP", "into bind view type 7");
        if (model.isFresh()) {
            model.setIsFresh(false);
            bindSectionBar(holder, model);

            final RecyclerView gridRv = (RecyclerView) holder.getView(R.id.type7_item_rv);

            // 网格的处理部分
            GridItemAdapter gridAdapter = (GridItemAdapter) gridRv.getAdapter();
            // onHolderCreated already attached a GridItemAdapter to holders it set up, so those
            // take the setItems branch. The other branch builds the grid with
            // DividerGridItemDecoration instead.
            if (null != gridAdapter) {
                gridAdapter.setItems(model.getItems());
            } else {
                gridRv.addItemDecoration(new DividerGridItemDecoration(context));
                GridLayoutManager manager2 = new GridLayoutManager(context, 2);
                manager2.setAutoMeasureEnabled(true);
                gridRv.setLayoutManager(manager2);
                gridRv.setAdapter(new GridItemAdapter(context, model.getItems()));
            }
        }
    }

    /**
     * 投资列表
     */
    private void bindInvestTicker(RecyclerViewHolder holder, RowDataModel model) {
        // Invest ticker: one single-line gray TextView of 12 dip per item, switched every 3000 ms.
        if (model.isFresh()) {
            model.setIsFresh(false);
            final ViewFlipper filpper = (ViewFlipper) holder.getView(R.id.tv_invest_data);
            // A flipper that already has children is cleared and refilled. It reuses the
            // animations and interval set on its first bind.
            if (filpper.getChildCount() > 0) {
                filpper.removeAllViews();
                List<RowItemDataModel> items = model.getItems();
                int count = items.size();
                for (int i = 0; i < count; ++i) {
                    TextView tv = new TextView(context);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    tv.setTextColor(Color.parseColor("#FF999999"));
                    tv.setMaxLines(1);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    RowItemDataModel dataModel = items.get(i);
                    StringBuilder sb = new StringBuilder();
                    // For example, login name A, title T and amount 1000 give "A 刚刚 T", then the
                    // formatted amount and "元".
                    sb.append(dataModel.getLoginName()).append(" ").append("刚刚").append(" ").append(dataModel.getTitle()).append(Formatter.getAmountFormat().format(dataModel.getAmount())).append("元");
                    tv.setText(sb.toString());
                    filpper.addView(tv, params);
                }
                filpper.startFlipping();
            } else {
                // Up-push in and out animations and the interval are set only on this first fill.
                filpper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.fp_push_up_in));
                filpper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.fp_push_up_out));
                filpper.setFlipInterval(3000);
                List<RowItemDataModel> items = model.getItems();
                int count = items.size();
                for (int i = 0; i < count; ++i) {
                    TextView tv = new TextView(context);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    tv.setTextColor(Color.parseColor("#FF999999"));
                    tv.setMaxLines(1);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    RowItemDataModel dataModel = items.get(i);
                    StringBuilder sb = new StringBuilder();
                    sb.append(dataModel.getLoginName()).append(" ").append("刚刚").append(" ").append(dataModel.getTitle()).append(Formatter.getAmountFormat().format(dataModel.getAmount())).append("元");
                    tv.setText(sb.toString());
                    filpper.addView(tv, params);
                }
                filpper.startFlipping();
            }
        }
    }

    /**
     * Refreshes only the function row, at the position last recorded by getItemViewType.
     * bindAssetSummary repaints it when the message data is enabled.
     */
    public void setUserMsg(DMuserMsg.MsgData userMsg) {
        this.userMsg = userMsg;
        this.notifyItemChanged(newsPosition);
    }

    /**
     * The same targeted refresh. The summary's fresh flag decides whether bindAssetSummary
     * repaints.
     */
    public void setInvestSummary(DMuserInvestSummery investSummary) {
        this.investSummary = investSummary;
        this.notifyItemChanged(newsPosition);
    }

    /**
     * Shows up to two tags from downdesc. Null or empty hides both boxes but keeps their space.
     * One entry shows the first box and removes the second from the layout. Two or more show the
     * first two, each hidden if blank; for example, ["A", ""] shows A and leaves the second box
     * invisible.
     */
    private static void bindTagViews(View tagView1, View tagView2, TextView tagText1, TextView tagText2, List<String> downdesc) {
        if (null == downdesc || downdesc.isEmpty()) {
            tagView1.setVisibility(View.INVISIBLE);
            tagView2.setVisibility(View.INVISIBLE);
            return;
        }

        if (downdesc.size() == 1) {
            String content = downdesc.get(0);
            if (!TextUtils.isEmpty(content)) {
                tagText1.setText(content);
                tagView1.setVisibility(View.VISIBLE);
            } else {
                tagView1.setVisibility(View.INVISIBLE);
            }
            tagView2.setVisibility(View.GONE);
        } else {
            String content = downdesc.get(0);
            String content2 = downdesc.get(1);
            if (!TextUtils.isEmpty(content)) {
                tagText1.setText(content);
                tagView1.setVisibility(View.VISIBLE);
            } else {
                tagView1.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(content2)) {
                tagText2.setText(content2);
                tagView2.setVisibility(View.VISIBLE);
            } else {
                tagView2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 滑动模块适配器
     */
    class GoodsScrollAdapter extends BaseRecyclerAdapter<RowItemDataModel> {

        /**
         * Works out each image's size and spacing from the row's rate, width, height and item
         * count. refreshBanners resets it so it matches the current items.
         */
        CarouselLayoutHelper layoutHelper;

        public GoodsScrollAdapter(Context context, RowDataModel model, List<RowItemDataModel> datas) {
            super(context, datas);
            final int itemSpace = context.getResources().getDimensionPixelSize(R.dimen.dp_7);
            // getItemCount() is called after super has stored the data, so the helper is sized for
            // the list passed in. Every spacing argument is the dp_7 dimension.
            layoutHelper = new CarouselLayoutHelper(context, model.getRate(), model.getWidth(), model.getHeight(), 0, getItemCount(), itemSpace, itemSpace, itemSpace, itemSpace, itemSpace, false, false, false);
            AppLog.debug("APP",
                    model.getRate() + ";" + model.getWidth() + ";" + model.getHeight() + ";"
                            + context.getResources().getDimensionPixelSize(R.dimen.dp_7));
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_item_type06_rv;
        }

        @Override
        public void bindItem(RecyclerViewHolder holder, int position, RowItemDataModel model) {
            ImageView ivGoodsPic = holder.getImageView(R.id.iv_goods_pic);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ivGoodsPic.getLayoutParams();
            // The image is sized for its position before loading, so the carousel layout does not
            // wait for the picture to arrive.
            layoutHelper.applyItemLayout(ivGoodsPic, params, position);
            ImageLoadManager.displayHomeGalleryAlt(model.getImage(), ivGoodsPic);
            HomeItem tag = new HomeItem();
            tag.setType(ROW_TYPE_GOODS);
            tag.setUrl(model.getOpenurl());
            holder.itemView.setTag(tag);
            holder.itemView.setOnClickListener(itemClickListener);
        }

        /**
         * Items are swapped before reset because reset takes getItemCount() and must see the new
         * list length. Then the whole carousel is redrawn.
         */
        public void refreshBanners(RowDataModel model, List<RowItemDataModel> items) {
            final int itemSpace = context.getResources().getDimensionPixelSize(R.dimen.dp_7);
            this.items = items;
            layoutHelper.reset(context, model.getRate(), model.getWidth(), model.getHeight(), 0, getItemCount(), itemSpace, itemSpace, itemSpace, itemSpace, itemSpace, false, false, false);
            notifyDataSetChanged();
        }

    }

    /**
     * Two-column grid cells. The class uses the raw type, so bindItem casts each item to
     * RowItemDataModel.
     */
    class GridItemAdapter extends BaseRecyclerAdapter {

        @Override
        public void bindItem(RecyclerViewHolder holder, int position, Object model) {
            bindGridItem(holder, position, (RowItemDataModel) model);
        }

        @Override
        protected void onHolderCreated(RecyclerViewHolder holder, int viewType) {

        }

        public GridItemAdapter(Context context, List<RowItemDataModel> datas) {
            super(context, datas);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_home_type_7_rv_item_1;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return super.onCreateViewHolder(parent, viewType);
        }

        /**
         * Replaces the list reference and redraws every cell.
         */
        public void setItems(List<RowItemDataModel> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Fills a product cell. The click tag is marked special, with the cell's position as its
         * index, so trackClick logs it with its location.
         */
        public void bindGridItem(RecyclerViewHolder holder, int position, RowItemDataModel model) {
            holder.getTextView(R.id.tv_rate).setText(model.getTopRate());
            holder.getTextView(R.id.tv_extend).setText(model.getExtendInfo());
            holder.getTextView(R.id.tv_desc).setText(model.getDesc());
            holder.getTextView(R.id.tv_minInvest).setText(model.getMinInvest());
            holder.getTextView(R.id.tv_duration).setText(model.getDuration());
            List<String> tags = model.getDowndesc();
            final LabelView labelView = (LabelView) holder.getView(R.id.lv);
            String labelViewStr = model.getRightcont();

            bindTagViews(holder.getView(R.id.fl_tag), holder.getView(R.id.fl_tag2), holder.getTextView(R.id.tv_tag), holder.getTextView(R.id.tv_tag2), tags);
            if (TextUtils.isEmpty(labelViewStr)) {
                labelView.setVisibility(View.GONE);
            } else {
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(labelViewStr);
            }
            //点击事件
            HomeItem tag = new HomeItem();
            tag.setType(ROW_TYPE_FINANCE_GRID);
            tag.setUrl(model.getOpenurl());
            tag.setSpecial(true);
            tag.setIndex(position);
            // Items of type "experience" are also flagged, so trackClick logs an extra experience
            // event for them.
            if (TextUtils.equals("experience", model.getType())) {
                tag.setExperience(true);
            }
            holder.itemView.setTag(tag);
            holder.itemView.setOnClickListener(itemClickListener);
        }

    }

    //横向banner列表
    class BannerScrollAdapter extends BaseRecyclerAdapter<RowItemDataModel> {

        CarouselLayoutHelper layoutHelper;
        /**
         * Row type of the section that owns this carousel. It goes into each click tag so that
         * price-list and fund banners are logged under their own section.
         */
        int itemType;

        public BannerScrollAdapter(Context context, RowDataModel model, List<RowItemDataModel> datas) {
            super(context, datas);
            itemType = model.getType();
            final int itemSpace = context.getResources().getDimensionPixelSize(R.dimen.dp_7);
            layoutHelper = new CarouselLayoutHelper(context, model.getRate(), model.getWidth(), model.getHeight(), 0, getItemCount(), itemSpace, itemSpace, itemSpace, itemSpace, itemSpace, false, false, false);
            AppLog.debug("APP",
                    model.getRate() + ";" + model.getWidth() + ";" + model.getHeight() + ";"
                            + context.getResources().getDimensionPixelSize(R.dimen.dp_7));
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_item_type14_h_rv;
        }

        @Override
        public void bindItem(RecyclerViewHolder holder, int position, RowItemDataModel model) {
            ImageView ivGoodsPic = holder.getImageView(R.id.iv_goods_pic);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ivGoodsPic.getLayoutParams();
            layoutHelper.applyItemLayout(ivGoodsPic, params, position);
            ImageLoadManager.displayHomeGalleryAlt(model.getImage(), ivGoodsPic);
            HomeItem tag = new HomeItem();
            // For a price-list banner, the special flag and index make trackClick log a special
            // click with its location. For a fund banner, trackClick logs its section event with
            // the location.
            tag.setType(itemType);
            tag.setIndex(position);
            tag.setUrl(model.getOpenurl());
            tag.setSpecial(true);
            holder.itemView.setTag(tag);
            holder.itemView.setOnClickListener(itemClickListener);
        }

        /**
         * Works like GoodsScrollAdapter.refreshBanners: new items first, then a reset with the new
         * count, then a full redraw.
         */
        public void refreshBanners(RowDataModel model, List<RowItemDataModel> items) {
            final int itemSpace = context.getResources().getDimensionPixelSize(R.dimen.dp_7);
            this.items = items;
            layoutHelper.reset(context, model.getRate(), model.getWidth(), model.getHeight(), 0, getItemCount(), itemSpace, itemSpace, itemSpace, itemSpace, itemSpace, false, false, false);
            notifyDataSetChanged();
        }

    }

    /**
     * Plain news titles. Each cell opens its item's URL and is logged as a news list click.
     */
    class NewsAdapter2 extends BaseRecyclerAdapter<RowItemDataModel> {

        public NewsAdapter2(Context context, List<RowItemDataModel> datas) {
            super(context, datas);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_item_type04_rv;
        }

        public void setItems(List<RowItemDataModel> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void bindItem(RecyclerViewHolder holder, int position, RowItemDataModel model) {
            holder.getTextView(R.id.tv_news).setText(model.getTitle());
            HomeItem tag = new HomeItem();
            tag.setType(ROW_TYPE_NEWS);
            tag.setUrl(model.getOpenurl());
            holder.itemView.setTag(tag);
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Insurance products with six text fields each. Clicks carry the insurance row type, so they
     * are logged as product clicks.
     */
    class InsuranceAdapter extends BaseRecyclerAdapter<DMhomeInsurance> {

        public InsuranceAdapter(Context context, List<DMhomeInsurance> datas) {
            super(context, datas);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_item_type13_rv;
        }

        public void setItems(List<DMhomeInsurance> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void bindItem(RecyclerViewHolder holder, int position, DMhomeInsurance model) {
            TextView tvLRow1Title1 = holder.getTextView(R.id.tv_lRow1Title1);
            TextView tvLRow2Title1 = holder.getTextView(R.id.tv_lRow2Title1);

            TextView tvRRow1Title1 = holder.getTextView(R.id.tv_rRow1Title1);
            TextView tvRRow1Title2 = holder.getTextView(R.id.tv_rRow1Title2);
            TextView tvRRow2Title1 = holder.getTextView(R.id.tv_rRow2Title1);
            TextView tvRRow2Title2 = holder.getTextView(R.id.tv_rRow2Title2);

            tvLRow1Title1.setText(model.getlRow1Title1());
            tvLRow2Title1.setText(model.getlRow2Title1());
            tvRRow1Title1.setText(model.getrRow1Title1());
            tvRRow1Title2.setText(model.getrRow1Title2());
            tvRRow2Title1.setText(model.getrRow2Title1());
            tvRRow2Title2.setText(model.getrRow2Title2());

            HomeItem tag = new HomeItem();
            tag.setType(ROW_TYPE_INSURANCE);
            tag.setUrl(model.getOpenurl());
            holder.itemView.setTag(tag);
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Price-list products shown with image, title, description and starting price.
     */
    class PriceListAdapter extends BaseRecyclerAdapter<RowItemDataModel> {

        public PriceListAdapter(Context context, List<RowItemDataModel> datas) {
            super(context, datas);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_home_type_14_item;
        }

        public void setItems(List<RowItemDataModel> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void bindItem(RecyclerViewHolder holder, int position, RowItemDataModel model) {
            ImageView iv1 = holder.getImageView(R.id.iv_pic);
            TextView tv = holder.getTextView(R.id.tv_title);
            TextView tvDesc = holder.getTextView(R.id.tv_desc);
            TextView tvPrice = holder.getTextView(R.id.tv_price);
            ImageLoadManager.displayHomeGalleryAlt(model.getImage(), iv1);
            tv.setText(model.getTitle());
            tvDesc.setText(model.getDesc());
            // The price reads "¥", then the half-up formatted money, then "起".
            tvPrice.setText("¥" + Formatter.getHalfUpFormat().format(model.getMoney()) + "起");

            HomeItem tag = new HomeItem();
            tag.setType(ROW_TYPE_PRICE_LIST);
            // The index is the position. trackClick logs it as loc, together with the URL, for
            // ordinary products.
            tag.setIndex(position);
            tag.setUrl(model.getOpenurl());
            holder.itemView.setTag(tag);
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Fund articles with image, title, subtitle and description. Each click carries its position
     * as index.
     */
    class ArticleListAdapter extends BaseRecyclerAdapter<RowItemDataModel> {

        public ArticleListAdapter(Context context, List<RowItemDataModel> datas) {
            super(context, datas);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_home_type_15_item;
        }

        public void setItems(List<RowItemDataModel> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void bindItem(RecyclerViewHolder holder, int position, RowItemDataModel model) {
            ImageView iv1 = holder.getImageView(R.id.iv_pic);
            TextView tv = holder.getTextView(R.id.tv_title);
            TextView tvDesc = holder.getTextView(R.id.tv_desc);
            TextView tvDesc2 = holder.getTextView(R.id.tv_desc_2);
            ImageLoadManager.displayHomeFunction(model.getImage(), iv1);
            tv.setText(model.getTitle());
            tvDesc.setText(model.getSubtitle());
            tvDesc2.setText(model.getDesc());
            // The divider under the last cell is made invisible but keeps its space.
            if (position != getItemCount() - 1) {
                holder.getView(R.id.v_divider).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.v_divider).setVisibility(View.INVISIBLE);
            }
            HomeItem tag = new HomeItem();
            tag.setType(ROW_TYPE_FUND);
            tag.setIndex(position);
            tag.setUrl(model.getOpenurl());
            holder.itemView.setTag(tag);
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Second stock list, fed from items_second by bindStockList.
     */
    class StockListAdapter extends BaseRecyclerAdapter<RowItemDataModel> {

        public StockListAdapter(Context context, List<RowItemDataModel> datas) {
            super(context, datas);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_home_type_17_item;
        }

        public void setItems(List<RowItemDataModel> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void bindItem(RecyclerViewHolder holder, int position, RowItemDataModel model) {
            ImageView iv1 = holder.getImageView(R.id.iv_pic);
            TextView tvTitle = holder.getTextView(R.id.tv_title);
            TextView tvStock = holder.getTextView(R.id.tv_stock);
            TextView tvPrice = holder.getTextView(R.id.tv_price);
            TextView tvChangedPer = holder.getTextView(R.id.tv_chg_per);


            ImageLoadManager.displayHomeFunction(model.getImage(), iv1);
            tvTitle.setText(model.getTitle());
            tvStock.setText(model.getNc());

            // Both the price colour and the percent text come from getUlr(). The fixed stock rows
            // instead colour the price by getNch().
            setChangeText(tvPrice, model.getCr(), model.getUlr(), false, false, false);
            setChangeText(tvChangedPer, null, model.getUlr(), true, true, true);

            if (position != getItemCount() - 1) {
                holder.getView(R.id.v_divider).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.v_divider).setVisibility(View.INVISIBLE);
            }
            HomeItem tag = new HomeItem();
            tag.setType(ROW_TYPE_STOCKS);
            tag.setUrl(model.getOpenurl());
            holder.itemView.setTag(tag);
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Overseas products, each with picture, flag, title, rate, description, terms and up to two
     * tags.
     */
    class OverseasIncomeAdapter extends BaseRecyclerAdapter<RowItemDataModel> {

        public OverseasIncomeAdapter(Context context, List<RowItemDataModel> datas) {
            super(context, datas);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_home_type_19_item;
        }

        public void setItems(List<RowItemDataModel> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void bindItem(RecyclerViewHolder holder, int position, RowItemDataModel model) {
            ImageView img_pic = holder.getImageView(R.id.img_pic);
            // The last loaded URL is cached in a keyed tag, so rebinding a recycled cell to the
            // same image skips the reload. The flag image below uses a second key in the same way.
            String image_oversea_fixed_fix = (String) img_pic.getTag(R.string.home_overseas_fixed_income_url);
            String imageUrl = model.getImage();
            if (!TextUtils.equals(imageUrl, image_oversea_fixed_fix)) {
                ImageLoadManager.displayWithLongPlaceholder(imageUrl, img_pic);
                img_pic.setTag(R.string.home_overseas_fixed_income_url, imageUrl);
            }

            ImageView img_flag = holder.getImageView(R.id.img_flag);
            String img_flag_old = (String) img_flag.getTag(R.string.home_overseas_flag_url);
            String img_flag_new = model.getSubimg();
            if (!TextUtils.equals(img_flag_new, img_flag_old)) {
                ImageLoadManager.displayHomeFunction(img_flag_new, img_flag);
                img_flag.setTag(R.string.home_overseas_flag_url, img_flag_new);
            }

            TextView txt_title = holder.getTextView(R.id.txt_title);
            txt_title.setText(model.getTitle());


            TextView txt_taxvalue = holder.getTextView(R.id.txt_taxvalue);
            // Appends "%" and styles the number with style0 and the "%" with style1. For example,
            // "5.2" becomes "5.2%" with end_pos 3, so style0 covers 0-3 and style1 covers 3-4.
            StringBuilder sb_taxvalue = new StringBuilder(model.getTaxvalue());
            sb_taxvalue.append("%");
            SpannableString spannableString = new SpannableString(sb_taxvalue.toString());
            int end_pos = sb_taxvalue.indexOf("%");
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.style0), 0, end_pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.style1), end_pos, sb_taxvalue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt_taxvalue.setText(spannableString, TextView.BufferType.SPANNABLE);

            TextView txt_taxdes = holder.getTextView(R.id.txt_taxdes);
            txt_taxdes.setText(model.getTaxdes());

            TextView txt_terms = holder.getTextView(R.id.txt_terms);
            // Reads as the term, " | ", the minimum count and its unit, then "起".
            StringBuilder sb_terms = new StringBuilder(model.getTerm()).append(" | ").append(model.getMcount()).append(model.getMunit()).append("起");
            txt_terms.setText(sb_terms);

            //标签的展示部分
            final TextView txt_tag0 = holder.getTextView(R.id.txt_tag0);
            final TextView txt_tag1 = holder.getTextView(R.id.txt_tag1);
            String words = model.getWords();
            // Tags come from the comma-separated words string. At most the first two pieces are
            // shown; for example, "a,b,c" shows a and b.
            String[] wordArray = words.split(",");
            if (wordArray.length == 0) {
                txt_tag0.setVisibility(View.INVISIBLE);
                txt_tag1.setVisibility(View.INVISIBLE);
            } else if (1 == wordArray.length) {
                txt_tag0.setText(wordArray[0]);
                txt_tag0.setVisibility(View.VISIBLE);
                txt_tag1.setVisibility(View.INVISIBLE);
            } else {
                txt_tag0.setText(wordArray[0]);
                txt_tag1.setText(wordArray[1]);
                txt_tag0.setVisibility(View.VISIBLE);
                txt_tag0.setVisibility(View.VISIBLE);
                txt_tag0.setVisibility(View.VISIBLE);
                txt_tag1.setVisibility(View.VISIBLE);
            }

            HomeItem tag = new HomeItem();
            tag.setType(ROW_TYPE_OVERSEAS);
            tag.setUrl(model.getOpenurl());
            holder.itemView.setTag(tag);
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Callback passed to the constructor. itemClickListener calls onUrlClick for any tag with a
     * non-empty URL and onActionClick for tags of type ROW_TYPE_ACTION.
     */
    public interface HomeItemClickListener {

        void onUrlClick(final String url);

        void onActionClick();

    }

}
