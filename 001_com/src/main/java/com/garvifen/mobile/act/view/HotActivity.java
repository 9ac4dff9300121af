/*
 * Shows one category of push messages in a pull-to-refresh list, with pull-down reloading page 0
 * and pull-up loading the next page. The screen reads the category from the intent and builds the
 * title from it. It passes every load through request, which resets currentPage on refresh before
 * delegating to HotManager. HotManager calls back into the IHotView methods here: setData fills
 * the footer, hint and adapter, and onRefresDataComplete ends the pull gesture. Tapping a row
 * opens its URL and marks it read, and clicking the view with id amount marks the whole category
 * read.
 */
package com.garvifen.mobile.act.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.model.HotListData;
import com.garvifen.mobile.act.presenter.HotManager;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.ImageLoadConfig;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门推荐列表页面
 */
public class HotActivity extends Base implements IHotView {

    private PullToRefreshListView refreshListView;
    private FengjrNormalLoadingFooterLayout footerLayout;
    /**
     * Accumulates every loaded row; a refresh clears it before appending.
     */
    private List<HotListData.HotList> allData;
    /**
     * Holds only the most recently received page.
     */
    private List<HotListData.HotList> mData;
    private Adapter adapter;
    private ListView listView;
    /**
     * Page index for pull-up loading; the pull-up handler advances it and a refresh resets it.
     */
    private int currentPage = 0;
    private HotManager hotManager;
    private String category;
    private TextView hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot);
        // May be null, and is then sent as-is with each request while getTitle falls back to the
        // hot title.
        category = getIntent().getStringExtra("category");
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleText(getTitle(category)).setShowDivider(true).setRightText("全部已读");
        resetActionbar(config);
        initView();
        adapter = new Adapter(this);
        refreshListView.setAdapter(adapter);
        hotManager = new HotManager(this);
        setClick();
    }

    /*
     * 根据category重置标题
     */
    private String getTitle(String category) {
        // Any category not listed below, including null, keeps this default.
        String title = "热门推荐";
        if (TextUtils.equals(category, "hot")) {
            title = "热门推荐";
        } else if (TextUtils.equals(category, "forecast")) {
            title = "精彩产品";
        } else if (TextUtils.equals(category, "benefitReceive")) {
            title = "福利到账";
        } else if (TextUtils.equals(category, "benefitExpire")) {
            title = "福利过期";
        } else if (TextUtils.equals(category, "paymentReceive")) {
            title = "回款到账";
        } else {
            title = "热门推荐";
        }
        return title;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 0 each time the screen resumes, including on return from a page opened by a
        // row tap.
        request(category, 0, true);
    }

    private void setClick() {
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Re-enables pull-up loading before the fresh first page decides it again in
                // setData.
                footerLayout.setNoMoreData(false);
                request(category, 0, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //分页
                currentPage++;
                // The page was advanced just above. For example, after two pull-ups this requests
                // page 2, until a refresh sets it back to 0.
                request(category, currentPage, false);
            }
        });
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // The empty-state hint doubles as a retry button for page 0.
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request(category, 0, true);
            }
        });
    }

    /**
     * The currentPage parameter shadows the field. A refresh resets the field to 0, so the next
     * pull-up asks for page 1, while a pull-up passes the already advanced value.
     */
    private void request(String category, int currentPage, boolean isRefresh) {
        if (isRefresh) {
            this.currentPage = 0;
        }
        hotManager.request(category, currentPage, isRefresh);
    }

    private void initView() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.listview);
        hint = (TextView) findViewById(R.id.hint);
        footerLayout = (FengjrNormalLoadingFooterLayout) refreshListView.getFooterLayout();
        footerLayout.setNoMoreData(false);
        listView = refreshListView.getRefreshableView();
        // BOTH enables the pull-down refresh and pull-up paging handlers registered in setClick.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        allData = new ArrayList<HotListData.HotList>();
    }

    @Override
    public void showLoadingView() {
        showLoadingDialog(0, true);
    }

    @Override
    public void hideLoadingView() {
        hideLoadingDialog();
    }

    @Override
    public void setData(HotListData hotListData, boolean isRefresh) {
        //数据为空时
        if (hotListData.list == null || hotListData.list.size() < 0 || hotListData.sum == 0) {
            // The hint appears when the list is null or sum is 0, and is hidden otherwise.
            hint.setEnabled(true);
            hint.setText(R.string.no_msg);
            hint.setVisibility(View.VISIBLE);
        } else {
            hint.setVisibility(View.GONE);
        }
        mData = hotListData.list;
        // 少于一页时没有更多数据
        if (hotListData.list == null || hotListData.list.size() == 0 || hotListData.list.size() < 10) {
            // Ten items count as a full page. A page of 7 stops further pull-up loading, while a
            // page of 10 leaves it open.
            footerLayout.setNoMoreData(true);
        } else {
            footerLayout.setNoMoreData(false);
        }
        // A refresh empties both stores first, so page 0 replaces the rows instead of appending to
        // them.
        if (isRefresh) {
            allData.clear();
            adapter.clearData();
        }
        if (mData != null && mData.size() > 0) {
            allData.addAll(mData);
        }
        adapter.addMoreData(mData);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onRefresDataComplete() {
        refreshListView.onRefreshComplete();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Marks the whole category read, and on success HotManager reloads page 0.
            case R.id.amount:
                hotManager.markAllRead(category);
                break;
        }
    }

    public class Adapter extends PageLoadAdapter<HotListData.HotList> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.hot_list_item;
        }

        @Override
        protected void renderViewItem(int position, View convertView) {
            final HotListData.HotList data = getItem(position);
            View contentView = ViewFinder.findCachedView(convertView, R.id.itemContentView);
            TextView tvTitle = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_title);
            TextView tvContent = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_content);
            TextView tvTime = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_time);
            ImageView image = (ImageView) ViewFinder.findCachedView(convertView, R.id.iv_image);
            tvTitle.setText(data.getTitle());
            tvContent.setText(data.getContent());
            if (TextUtils.isEmpty(data.getImage())) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                ImageLoadManager.displayWithOptions(data.getImage(), image, ImageLoadConfig.optionsWithReset(R.drawable.ic_default_image_placeholder));
            }
            tvTime.setText(data.getCreatedAt());
            // The color follows isRead() from the loaded data, and markItemRead does not change
            // it. A tapped row therefore keeps its color until the list is loaded again.
            if (data.isRead()) {
                tvTitle.setTextColor(ContextCompat.getColor(HotActivity.this, R.color.common_light_gray));
                tvContent.setTextColor(ContextCompat.getColor(HotActivity.this, R.color.common_light_gray));
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(HotActivity.this, R.color.common_dark_black));
                tvContent.setTextColor(ContextCompat.getColor(HotActivity.this, R.color.common_dark_black));
            }
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the item's URL, then tells the server the item was read and records a
                    // push_message_read statistics event with its taskid.
                    PageRouter.routePage(HotActivity.this, data.getUrl(), false);
                    hotManager.markItemRead(data.getId(), category);
                    StatisticsManager.recordEventWithCount(HotActivity.this, "push_message_read", data.getTaskid(), 0);
                }
            });
        }
    }


}
