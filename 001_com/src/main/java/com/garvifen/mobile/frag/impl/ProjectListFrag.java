/*
 * Shows a pull-to-refresh list of opened crowdfunding projects, topped by a banner carousel of
 * scheduled projects. request() posts two EventBus requests. The two onEventMainThread handlers
 * take their responses on the main thread: ProjectsResponse fills the list adapter and ends the
 * loading round, while ProjectListWithOrdinalResponse filters and sorts banner items and rebuilds
 * the header through initBannerView. A 30-second CountDownTimer shares the loading and retrytime
 * state with those handlers and re-sends a request that got no answer. Tapping a list row or a
 * banner page opens ProjectSummary_ under one request code, and its result may switch Main to page
 * 1.
 */
package com.garvifen.mobile.frag.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.event.ApiRequest;
import com.garvifen.event.response.ProjectsResponse;
import com.garvifen.event.response.ProjectListWithOrdinalResponse;
import com.garvifen.event.request.ProjectsRequest;
import com.garvifen.event.request.ProjectListWithOrdinalRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.Main;
import com.garvifen.mobile.act.impl.ProjectSummary_;
import com.garvifen.mobile.adapter.ProjectListAdapter;
import com.garvifen.mobile.common.LoanCache;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;
import com.garvifen.mobile.common.widget.PageListView;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.crowdfunding.model.enums.AllProjectsItemWithOrdinal;
import com.garvifen.mobile.crowdfunding.model.FundingProjectExt;
import com.garvifen.mobile.crowdfunding.model.ProjectTag;
import com.garvifen.model.enums.ProjectStatus;
import com.garvifen.mobile.crowdfunding.model.enums.ProjectType;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.viewpagerindicator.CirclePageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProjectListFrag extends BaseFrag implements OnClickListener, OnItemClickListener,
        OnLastItemVisibleListener, OnRefreshListener2<ListView> {

    /**
     * Request code shared by row clicks and normal banner clicks, so onActivityResult handles both
     * the same way.
     */
    public static final int REQUEST_SUMMARY = 100;

    View root;

    ProjectListAdapter adapter;

    /**
     * Reused holder for the latest filtered opened page; it is cleared and refilled on each
     * ProjectsResponse instead of being replaced.
     */
    List<FundingProjectExt> projects;

    PullToRefreshListView pullToRefreshListView;

    PageListView mPageListView;

    ListView listView;

    View mNoDataHintView;

    View mLoadingView;

    CountDownTimer timer;

    int count = 4;

    protected List<AllProjectsItemWithOrdinal> projectList;

    /**
     * Guards request() against overlapping rounds; only ProjectsResponse, the timeout's retry or
     * give-up path, and the empty-hint click set it back to false.
     */
    boolean loading = false;

    /**
     * True after a pull-down, false after a pull-up; makes a first-page response replace the
     * adapter items even while the list shows the refreshing state.
     */
    private boolean needResetData;

    /**
     * Passed to PauseOnScrollListener so image loading pauses while the list scrolls or flings.
     */
    boolean pauseOnScroll = true;

    boolean pauseOnFling = true;

    private View mBannerView;

    private ProjectListFrag.InfinityCountPagerAdapter banaerPagerAdapter;

    private TextView bannerSchedulerTag;

    /**
     * Banner items for the current round; requestOtherBinnerData empties it when a round starts
     * and initBannerView appends to it.
     */
    protected CopyOnWriteArrayList<AllProjectsItemWithOrdinal> xiaoHuajiaBannerList = new CopyOnWriteArrayList<>();

    private CirclePageIndicator circlePageIndicator;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The wiring below must finish before request(), because the response handlers touch these
        // views and the adapter.
        root = inflater.inflate(R.layout.frag_funding, container, false);
        mNoDataHintView = root.findViewById(R.id.empty_data_hint);
        mNoDataHintView.setOnClickListener(this);
        mNoDataHintView.setVisibility(View.GONE);
        mLoadingView = root.findViewById(R.id.loading);
        pullToRefreshListView = (PullToRefreshListView) root.findViewById(R.id.pullToRefreshListView);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnLastItemVisibleListener(this);
        // BOTH enables pull-down, which re-requests the first page, and pull-up, which asks the
        // adapter for the next page.
        pullToRefreshListView.setMode(Mode.BOTH);

        adapter = new ProjectListAdapter(getActivity());
        listView = pullToRefreshListView.getRefreshableView();
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        final PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), pauseOnScroll,
                pauseOnFling);
        listView.setOnScrollListener(listener);
        listView.setDividerHeight(0);

        listView.setAdapter(adapter);
        adapter.setListView(listView);
        listView.setOnItemClickListener(this);
        mPageListView = new PageListView(getActivity(), listView);
        // The adapter itself serves paging loads, which is why onLastItemVisible can stay empty.
        mPageListView.setLoadListener(adapter);
        statisticsEvent(getActivity(), "page_ZC");
        request();
        return root;
    }

    public void request() {
        // Returns early while a round is pending, so repeated pulls or resumes never stack
        // duplicate requests.
        if (getActivity() == null || loading) {
            return;
        }
        loading = true;
        // The full-screen loading view only appears when nothing is shown yet; with existing rows
        // the pull-to-refresh indicator is enough.
        if (adapter.getCount() > 0) {
            mLoadingView.setVisibility(View.GONE);
        } else {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        mNoDataHintView.setVisibility(View.GONE);
        resetTimeout();

        if (getActivity() == null) {
            return;
        }

        // Empties the banner list before the scheduled response arrives and appends to it.
        requestOtherBinnerData();
        // Opened projects come from page "0" with size 10; scheduled banner items come from page
        // "0" with size 20.
        ApiRequest openedRequest = new ProjectsRequest(getActivity(), "0", 10,
                ProjectStatus.OPENED);
        StatisticsManager.startApiEvent(getUmsPageKey(), openedRequest.getApiPath());
        EventBus.getDefault().post(openedRequest);
        EventBus.getDefault().post(new ProjectListWithOrdinalRequest(getActivity(), "0", 20, ProjectStatus.SCHEDULED));
    }

    public void onEventMainThread(final ProjectListWithOrdinalResponse scheduledEvent) {
        if (handleError(scheduledEvent)) {
            if (getActivity() == null)
                return;
            // The scheduled response feeds only the banner. It leaves loading and the timeout
            // timer untouched, because only ProjectsResponse ends a request round.
            projectList = (List) scheduledEvent.result.data;
            // The result list is replaced by a filtered copy before sorting, so the response's own
            // list is not reordered.
            if (projectList != null && projectList.size() > 0) {
                projectList = filterBannerList(projectList);
                Collections.sort(projectList, new Comparator<AllProjectsItemWithOrdinal>() {
                    @Override
                    public int compare(AllProjectsItemWithOrdinal lhs,
                                       AllProjectsItemWithOrdinal rhs) {

                        // Orders items carrying a tag named "001" before untagged ones; two items
                        // on the same side are ordered by ascending openTime. For example, tagged
                        // A and untagged B give -1 whichever way they are passed, since (B, A)
                        // falls through with ret still 1.
                        boolean isLval = false;
                        boolean isRval = false;

                        List<ProjectTag> tags1 = lhs.tags;
                        List<ProjectTag> tags2 = rhs.tags;

                        int ret = 1;

                        for (ProjectTag tag : tags1) {
                            if (tag.name.equals("001")) {
                                isLval = true;
                                break;
                            }
                        }

                        for (ProjectTag tag : tags2) {
                            if (tag.name.equals("001")) {
                                isRval = true;
                                break;
                            }
                        }
                        if (isLval && !isRval) {
                            ret = -1;
                        } else if (isLval || !isRval) {
                            ret = Long.compare(lhs.project.openTime, rhs.project.openTime);
                        }

                        return ret;
                    }

                });
            }

            // Called even with an empty list so an old banner header is removed.
            initBannerView(projectList, false);
            StatisticsManager.viewRenderEvent(getUmsPageKey(), scheduledEvent.getApiPath(), true);
        }
    }

    /**
     * Runs at the start of every request round so banner items from an earlier round do not pile
     * up.
     */
    protected void requestOtherBinnerData() {
        if (xiaoHuajiaBannerList != null) {
            xiaoHuajiaBannerList.clear();
        }
    }

    protected void hideBannerSchedulerTag() {
        if (bannerSchedulerTag != null) {
            bannerSchedulerTag.setVisibility(View.INVISIBLE);
        }
    }

    protected void showNormalBannerItemTag(TextView view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setText(R.string.label_banner_tag_coming_soon);
        }
    }

    protected void initBannerView(List<AllProjectsItemWithOrdinal> openedProjectsData, boolean requestOtherDataSuccess) {
        // Removing the old header first keeps repeated responses from stacking several banners
        // above the list.
        listView.removeHeaderView(mBannerView);
        mBannerView = null;

        if (openedProjectsData == null || openedProjectsData.size() <= 0) {
            if (xiaoHuajiaBannerList == null || xiaoHuajiaBannerList.isEmpty()) {
                return;
            }
        }

        // When the flag is false the passed items join the shared banner list; when true the list
        // is used as it already stands.
        if (!requestOtherDataSuccess) {
            xiaoHuajiaBannerList.addAll(openedProjectsData);
        }

        // The adapter gets a snapshot copy, so later clears of xiaoHuajiaBannerList do not change
        // the pages on screen.
        CopyOnWriteArrayList<AllProjectsItemWithOrdinal> newBannerList = new CopyOnWriteArrayList<>();
        newBannerList.addAll(xiaoHuajiaBannerList);

        mBannerView = getLayoutInflater(null).inflate(R.layout.crowd_banner_view, null);
        AutoScrollViewPager viewPager = (AutoScrollViewPager) mBannerView.findViewById(R.id.viewPager);
        bannerSchedulerTag = (TextView) mBannerView.findViewById(R.id.banner_scheduler_tag);

        viewPager.startAutoScroll(3000);
        viewPager.setStopScrollWhenTouch(true);
        viewPager.setCycle(true);// 设置循环
        viewPager.setInterval(6000L);// 设置滚动间隔
        viewPager.setBorderAnimation(false);
        viewPager.setSlideBorderMode(2);
        viewPager.setAutoScrollDurationFactor(5.0);

        banaerPagerAdapter = new ProjectListFrag.InfinityCountPagerAdapter(this);
        banaerPagerAdapter.setData(newBannerList);
        viewPager.setAdapter(banaerPagerAdapter);

        circlePageIndicator = (CirclePageIndicator) mBannerView.findViewById(R.id.indicator);
        circlePageIndicator.setViewPager(viewPager);

        listView.addHeaderView(mBannerView);

        // A single page needs no indicator dots; it is made INVISIBLE rather than GONE, so its
        // space stays reserved.
        if (newBannerList.size() == 1) {
            circlePageIndicator.setVisibility(View.INVISIBLE);
        } else {
            circlePageIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps only SCHEDULED items with at least one banner image, so banner pages built from this
     * path always have an image URL to read; null or empty input gives an empty list.
     */
    private List<AllProjectsItemWithOrdinal> filterBannerList(List<AllProjectsItemWithOrdinal> list) {
        List<AllProjectsItemWithOrdinal> filtered = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (AllProjectsItemWithOrdinal projectItem : list) {
                if (ProjectStatus.SCHEDULED.name().equals(projectItem.project.status)
                        && projectItem.images != null && projectItem.images.bannerImage != null
                        && projectItem.images.bannerImage.size() > 0) {
                    filtered.add(projectItem);
                }
            }
        }
        return filtered;
    }

    public void onEventMainThread(ProjectsResponse openedEvent) {
        // A real answer arrived, so the retry count starts over and the pending timeout is
        // cancelled before anything else.
        retrytime = 0;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        loading = false;
        mLoadingView.setVisibility(View.GONE);
        // When handleError returns false the response is treated as failed: existing rows stay,
        // and only the empty hint and refresh indicator are updated.
        if (!handleError(openedEvent)) {
            if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                mNoDataHintView.setVisibility(View.VISIBLE);
            } else {
                mNoDataHintView.setVisibility(View.GONE);
            }
            pullToRefreshListView.onRefreshComplete();
            return;
        }

        if (projects != null) {
            projects.clear();
        } else {
            projects = new ArrayList<>();
        }

        // Scheduled projects are dropped here so they show only in the banner, never as list rows.
        final List<FundingProjectExt> list = filterUnScheduled((List<FundingProjectExt>) openedEvent.result.data);
        projects.addAll(list);

        // The cache update runs off the main thread on list, a fresh list that this method does
        // not change afterwards.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoanCache.getInstance().updateProjects(list);
            }
        }).start();

        // Paging is reset for every first-page response, that is any response that does not come
        // from a pull-up.
        if (!pullToRefreshListView.isRefreshing() || needResetData) {
            mPageListView.resetItemCount();
            adapter.clearItems();
        }

        // Without the reset above, items are appended to those already in the adapter.
        adapter.addItems(projects);

        if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
            mNoDataHintView.setVisibility(View.VISIBLE);
        } else {
            mNoDataHintView.setVisibility(View.GONE);
        }
        pullToRefreshListView.onRefreshComplete();
        // An empty filtered page marks the footer as having no more data; this also happens when
        // every returned project was SCHEDULED.
        if (null == list || list.size() == 0) {
            FengjrNormalLoadingFooterLayout footerLayout = (FengjrNormalLoadingFooterLayout) pullToRefreshListView
                    .getFooterLayout();
            footerLayout.setNoMoreData(true);
        } else {
            FengjrNormalLoadingFooterLayout footerLayout = (FengjrNormalLoadingFooterLayout) pullToRefreshListView
                    .getFooterLayout();
            footerLayout.setNoMoreData(false);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Returns a new list without SCHEDULED projects; null or empty input gives an empty list,
     * never null.
     */
    private List<FundingProjectExt> filterUnScheduled(List<FundingProjectExt> list) {
        List<FundingProjectExt> filtered = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (FundingProjectExt projectItem : list) {
                if (!ProjectStatus.SCHEDULED.name().equals(projectItem.project.status)) {
                    filtered.add(projectItem);
                }
            }
        }
        return filtered;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The banner is a list header, so positions are shifted by the header count: with one
        // header, position 1 is adapter item 0 and position 0 is ignored.
        int headerCount = listView.getHeaderViewsCount();
        if (adapter.getItems() != null && position >= headerCount
                && position - headerCount < adapter.getItems().size()) {
            FundingProjectExt project = adapter.getItems().get(position - headerCount);
            // The chosen id is also stored in LoanCache before the summary screen opens.
            LoanCache.getInstance().setCurrentProjectId(project.project.id);
            Intent i = new Intent(getActivity(), ProjectSummary_.class);
            i.putExtra("project", project);
            startActivityForResult(i, REQUEST_SUMMARY);
        }

    }

    public String toStyleTitle(String title) {
        // Titles longer than 40 characters keep their first 39 and gain "...": a 41-character
        // title becomes 42 characters long.
        if (title.length() > 40) {
            title = title.substring(0, 39) + "...";
        }
        return title;
    }

    @Override
    public void onLastItemVisible() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down goes through request(), so the response resets paging and replaces the rows.
        needResetData = true;
        request();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        needResetData = false;
        // Pull-up does not post a request here; the adapter loads the next page itself.
        adapter.onLoadMore();

    }

    /**
     * Counts timeout retries in the current round; reset only by ProjectsResponse.
     */
    int retrytime = 0;

    /**
     * Clears loading first, otherwise request() would see the stuck round and return without
     * sending.
     */
    final void retryRequest() {
        retrytime++;
        loading = false;
        request();
    }

    private void resetTimeout() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        // Each call replaces the pending timer, so only one 30-second timeout runs at a time; the
        // 1-second ticks do nothing.
        timer = new CountDownTimer(30000L, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // A detached fragment must not touch views or send requests.
                if (isDetached()) {
                    return;
                }

                // With retrytime starting at 0, timeouts at 30 s and 60 s retry, raising retrytime
                // to 1 and 2; the third at 90 s gives up and ends the round.
                if (retrytime < 2) {
                    retryRequest();
                } else {
                    // Only a still-pending round is ended, so a late timeout after a response has
                    // no effect.
                    if (loading) {
                        loading = false;
                        mLoadingView.setVisibility(View.GONE);
                        if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                            mNoDataHintView.setVisibility(View.VISIBLE);
                        } else {
                            mNoDataHintView.setVisibility(View.GONE);
                        }
                        if (pullToRefreshListView.isRefreshing()) {
                            pullToRefreshListView.onRefreshComplete();
                        }
                    }
                }

            }

        };
        timer.start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling stops a pending timeout from retrying after the fragment leaves its activity.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_data_hint:
                // Clears loading so a tap forces a new round even if one is still pending;
                // retrytime keeps its value.
                loading = false;
                request();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SUMMARY:
                if (data != null) {
                    // The summary screen can ask for page 1 of Main by returning "loan" as true; a
                    // missing result or extra does nothing.
                    if (data.getBooleanExtra("loan", false)) {
                        ((Main)getActivity()).setCurrentPage(1);
                    }
                }
                break;
        }
    }

    /**
     * 轮播图的 viewPagerAdapter
     */
    public static class InfinityCountPagerAdapter extends PagerAdapter {

        /**
         * Holds whatever list setData passed, not a copy; getCount is its plain size, so pages do
         * not repeat.
         */
        private List<AllProjectsItemWithOrdinal> scheduledProjests = new ArrayList<>();

        final ProjectListFrag frag;

        private LayoutInflater mLayoutInflater;

        public InfinityCountPagerAdapter(ProjectListFrag frag) {
            super();
            this.frag = frag;
            // The inflater comes from the fragment, so the adapter must be built while the
            // fragment is attached.
            mLayoutInflater = frag.getLayoutInflater(null);
        }

        public void setData(List<AllProjectsItemWithOrdinal> scheduledProjests) {
            this.scheduledProjests = scheduledProjests;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return scheduledProjests.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page after
            // notifyDataSetChanged, so new data never shows stale views.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        @Override
        public Object instantiateItem(View container, int position) {

            View view = null;
            try {
                view = mLayoutInflater.inflate(R.layout.crowd_banner_item_view, null);
                TextView bannerTagView = (TextView) view.findViewById(R.id.banner_item_tag);
                 ImageView img = (ImageView) view.findViewById(R.id.img);

                final AllProjectsItemWithOrdinal ordinal = scheduledProjests.get(position);
                // The image list is read without a null check; items from filterBannerList always
                // carry a non-empty one.
                if (ordinal.images.bannerImage.size() > 0) {
                    String url = ordinal.images.bannerImage.get(0);
                    if (!TextUtils.isEmpty(url)) {
                        ImageLoader.getInstance().displayImage(url.replaceFirst("https", "http"), img);
                    }
                    controlBannerTagDisplay(bannerTagView, ordinal);
                }
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        frag.dispathBannerItemOnclick(ordinal);
                    }

                });
                ((ViewPager) container).addView(view);
            } catch (Exception e) {
                e.printStackTrace();
                view = null;
            }

            return view;
        }

        private void controlBannerTagDisplay(TextView bannerTagView, AllProjectsItemWithOrdinal ordinal) {

            // The fragment-level scheduler tag is hidden on every page build, and each page shows
            // its own tag instead.
            frag.hideBannerSchedulerTag();

            if (ordinal != null) {
                ProjectType projectType = ordinal.projectType;
                // A missing type is treated as NORMAL; types with no case here leave the page tag
                // as inflated.
                if (projectType == null) {
                    projectType = ProjectType.NORMAL;
                }
                switch (projectType) {
                    case NORMAL: {
                        frag.showNormalBannerItemTag(bannerTagView);
                        break;
                    }
                    case XIAOHUAJIA: {
                        frag.showXiaohuajiaBannerTag(bannerTagView, R.string.label_banner_tag_hot);
                        break;
                    }

                }
            }
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewGroup) container).removeView((View) object);
        }
    }


    /**
     * 根据 projectType 处理分发
     */
    protected void dispathBannerItemOnclick(AllProjectsItemWithOrdinal ordinal) {
        if (ordinal != null) {
            ProjectType projectType = ordinal.projectType;
            // A missing type defaults to NORMAL, matching the tag choice in
            // controlBannerTagDisplay.
            if (projectType == null) {
                projectType = ProjectType.NORMAL;
            }
            switch (projectType) {
                case NORMAL: {
                    normalBannerClick(ordinal);
                    break;
                }
                // Every type other than NORMAL goes to specialBannerClick, which does nothing in
                // this class.
                default:
                    specialBannerClick(ordinal);
            }
        }
    }

    final void showXiaohuajiaBannerTag(TextView view, int resId) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setText(resId);
        }
    }

    /**
     * 特别标注分支点击
     */
    protected void specialBannerClick(AllProjectsItemWithOrdinal o) {
    }

    /**
     * 普通标的点击
     */
    protected void normalBannerClick(AllProjectsItemWithOrdinal o) {
        // The banner item is copied into a FundingProjectExt so ProjectSummary_ gets the same
        // extra type as a list row click.
        FundingProjectExt project = new FundingProjectExt();
        project.images = o.images;
        project.project = o.project;
        project.tags = o.tags;
        project.userName = o.userName;
        Intent i = new Intent(getActivity(), ProjectSummary_.class);
        i.putExtra("project", project);
        startActivityForResult(i, REQUEST_SUMMARY);
    }


    @Override
    public void setOnResume(boolean resume) {
        super.setOnResume(resume);
        if (resume) {
            // Resuming re-requests only while the list shows nothing; request() still ignores the
            // call when a round is already pending.
            if ((adapter == null || adapter.getCount() <= 0)) {
                request();
            }

        }
    }

}
