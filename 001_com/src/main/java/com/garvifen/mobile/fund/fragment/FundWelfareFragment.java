/*
 * Shows a paged, pull-to-refresh list of welfare items for one status and prize type, with a
 * prompt banner whose text and click behaviour depend on the response. withStatus must be called
 * first to build the query. onCreateView then binds the views and creates the adapter and paging
 * helper. onResume, visibility changes and pull-down reach requestWelfareList, which hands a page
 * request to pagingHelper; its listener fills the adapter, switches the empty and prompt layouts
 * and ends the refresh animation. isRefresh is shared state: true makes the next successful
 * response replace the rows, and false, set by pull-up, makes it append.
 */
package com.garvifen.mobile.fund.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.common.paging.PagingHelper;
import com.garvifen.common.paging.PagingHelper2;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.adapter.FundWelfareListAdapter;
import com.garvifen.mobile.fund.datamodel.DMRfundWelfare;
import com.garvifen.mobile.fund.datamodel.DMfundWelfareList;
import com.garvifen.mobile.fund.datamodel.DMfundWelfareQuery;
import com.garvifen.mobile.fund.manager.FundApiManager;
import com.garvifen.mobile.fund.navigation.FundNavigator;
import com.garvifen.mobile.util.NetworkState;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FundWelfareFragment extends BaseFrag implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private PullToRefreshListView refreshListView;

    private FundWelfareListAdapter adapter;

    ListView listView;

    View rootView;

    DMfundWelfareQuery query;

    FengjrNormalLoadingFooterLayout footerLayout;

    /**
     * Holds the items of the most recent response only, not every row shown. It is null until the
     * first response, and setOnResume treats null or zero items as not yet loaded.
     */
    private List<DMfundWelfareList> welfareList;

    private DMRfundWelfare welfareResponse;

    private RelativeLayout promptLayout, emptyLayout;

    private TextView promptText;

    private ImageView welfareImage;

    private String rebateType = "REBATE";

    private String cashType = "CASH";

    private String interestType = "INTEREST";

    private String amuletType = "AMULET";

    /**
     * Created lazily in initAdapter together with pagingParams. If initAdapter ran without an
     * activity, both stay null and requestWelfareList returns at once.
     */
    private PagingHelper2 pagingHelper;

    private PagingParams pagingParams;

    /**
     * Read by the success listener: true clears the adapter before adding the page, false appends
     * the page to the rows already shown.
     */
    private boolean isRefresh = true;

    /**
     * Replaces any earlier query with a new one for the given status and the AMULET prize type,
     * and returns this for chaining. Without a non-null status, loadData never sends a request.
     */
    public FundWelfareFragment withStatus(String status) {
        query= new DMfundWelfareQuery();
        query.setStatus(status);
        query.setPrizeType(amuletType);
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params of the layout's root are not resolved
        // against container.
        rootView = inflater.inflate(R.layout.fund_frag_welfare, null);
        // bindViews must run before initAdapter, because the paging helper is bound to the
        // listView found there.
        bindViews(rootView);
        initAdapter();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, starting again from the first page.
        loadData();
    }

    @Override
    public void setOnResume(boolean isVisibleToUser) {
        super.setOnResume(isVisibleToUser);

        // Whenever the page becomes visible, clears any "no more data" state left in the footer.
        // The null check covers calls made before the views exist.
        if (isVisibleToUser && refreshListView != null) {
            footerLayout = (FengjrNormalLoadingFooterLayout) refreshListView
                    .getFooterLayout();
            footerLayout.setNoMoreData(false);
        }
        if (null == getActivity())
            return;
        // When offline, loadData is still called so that it shows the network toast and the empty
        // state.
        if (isVisibleToUser && !NetworkState.isNetworkAvailable(getActivity())) {
            loadData();
        }
        // When online, reloads only if nothing has loaded yet, that is when welfareList is null or
        // holds zero items. A non-empty list is kept as it is.
        if (isVisibleToUser && NetworkState.isNetworkAvailable(getActivity())
                && null != welfareList) {
            if (0 == welfareList.size()) {
                loadData();
            }
        } else if (isVisibleToUser && NetworkState.isNetworkAvailable(getActivity())
                && null == welfareList) {
            loadData();
        }
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // Does nothing while detached, because the toast and getString below need the activity.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // Without a network, no request is sent: the empty layout is shown, the refresh and dialog
        // are closed, and the rows are cleared if a response was ever stored.
        if (!NetworkState.isNetworkAvailable(getActivity())) {
            toast(getString(R.string.error_user_network));
            emptyLayout.setVisibility(View.VISIBLE);
            refreshListView.onRefreshComplete();
            hideLoadingDialog();
            promptLayout.setVisibility(View.GONE);
            if (welfareList != null) {
                welfareList.clear();
                adapter.clearData();
                adapter.notifyDataSetChanged();
            }
            return;
        }
        // Requires withStatus to have set a non-null status before any request goes out.
        if (query == null
                || query.getStatus() == null) {
            return;
        }
        promptLayout.setVisibility(View.GONE);
        // A load always starts over from the first page, so its response replaces the rows.
        isRefresh = true;
        requestWelfareList();
    }

    /**
     * 请求数据
     */
    private void requestWelfareList() {
        // pagingParams is null when initAdapter found no activity, and nothing is requested in
        // that case.
        if (null == pagingParams) {
            return;
        }
        showLoadingDlg(R.string.loading);
        // Before each request, rewinds paging to the first page and sets the query keys and a page
        // size of 10.
        pagingParams.reset();
        pagingParams.setSizeKey("size");
        pagingParams.setPageKey("page");
        pagingParams.setPageSize(10);
        // The API call is wrapped in a page request, so pagingHelper triggers sendRequest itself.
        // The same pagingParams and query are passed with every call.
        final SimplePageRequest pageRequest = new SimplePageRequest() {
            @Override
            public void sendRequest() {
                super.sendRequest();
                FundApiManager.getInstance().getWelfareList(
                        new AopResponseListener<DMRfundWelfare>() {
                            @Override
                            public void onSuccess(DMRfundWelfare response,
                                          boolean errorDetected) {
                                super.onSuccess(response, errorDetected);
                                // The response can arrive after the fragment has detached; the
                                // views are left untouched then.
                                if (null == getActivity())
                                    return;
                                hideLoadingDialog();
                                // A response without data becomes an empty list, so every size
                                // check below sees zero.
                                welfareList = null == response.getData()
                                        ? new ArrayList<DMfundWelfareList>()
                                        : response.getData().getList();
                                welfareResponse = response;
                                if (isRefresh) {
                                    // 下拉刷新Adapter调用clearDate（）；
                                    adapter.clearData();
                                }
                                // For an empty page, the empty layout is shown only on refresh. On
                                // a load-more page nothing changes and the existing rows stay.
                                if (null == welfareResponse.getData() || welfareList.size() == 0) {
                                    if (isRefresh) {
                                        emptyLayout.setVisibility(View.VISIBLE);
                                        adapter.clearData();
                                    }
                                } else {
                                    // Only non-empty pages are reported to the paging helper, with
                                    // their item count, for example 10 on a full page.
                                    pagingHelper.onPageLoaded(welfareList.size());
                                    emptyLayout.setVisibility(View.INVISIBLE);
                                    refreshListView
                                            .setVisibility(View.VISIBLE);
                                }
                                // 更新adapter数据
                                adapter.addMoreData(welfareList);
                                refreshListView.onRefreshComplete();
                                adapter.notifyDataSetChanged();
                                // Attaches the adapter only if the list has none yet, so later
                                // responses reuse the one already attached.
                                if (null != listView && null == listView.getAdapter()) {
                                    listView.setAdapter(adapter);
                                }
                                // Case one is no data or no open account. The banner stays
                                // clickable, so a tap opens account setup. It is shown only for
                                // the ISSUING status when there are items and a positive issuing
                                // amount.
                                if (null == welfareResponse.getData()
                                        || !response.getData().isOpenAccount()) {
                                    promptLayout.setClickable(true);
                                    if (query.getStatus().equals("ISSUING")) {
                                        // With no data, welfareList is the empty list made above,
                                        // so this branch is taken before getIssuingAmount could be
                                        // read on null data.
                                        if (welfareList.size() == 0) {
                                            promptLayout.setVisibility(View.GONE);
                                        } else if (welfareResponse.getData()
                                                .getIssuingAmount() > 0.00) {
                                            promptLayout
                                                    .setVisibility(View.VISIBLE);
                                            // 有红包显示红包
                                            DecimalFormat df = new DecimalFormat("#,##0.00");
                                            // Formats the amount with grouping and two decimals,
                                            // for example 12345.6 becomes 12,345.60, before it
                                            // goes into the prompt string.
                                            String money = df.format(welfareResponse.getData().getIssuingAmount());
                                            promptText
                                                    .setText(getString(
                                                            R.string.prompt_welfare_details_ralative_money,
                                                            money));
                                            welfareImage
                                                    .setVisibility(View.VISIBLE);
                                        } else {
                                            promptLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        promptLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Case two is an open account. For ISSUING with items, the
                                    // banner shows fixed text and is made non-clickable.
                                    if (query.getStatus().equals("ISSUING")) {
                                        // With a non-zero amount only the image is hidden. The
                                        // list-size check that follows runs afterwards and sets
                                        // the banner's final visibility.
                                        if (welfareResponse.getData()
                                                .getIssuingAmount().doubleValue() == 0.0) {
                                            promptLayout.setVisibility(View.GONE);
                                        } else {
                                            welfareImage
                                                    .setVisibility(View.INVISIBLE);
                                        }
                                        if (welfareList.size() == 0) {
                                            promptLayout.setVisibility(View.GONE);
                                        } else {
                                            promptLayout
                                                    .setVisibility(View.VISIBLE);
                                            promptLayout.setClickable(false);
                                            promptText
                                                    .setText(getString(R.string.prompt_welfare_details_ralative_txt));
                                        }
                                    } else {
                                        promptLayout.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public ObjectErrorDetectableModel onFailure(
                                    ObjectErrorDetectableModel error) {
                                // If the fragment has detached, only the base failure handling
                                // runs.
                                if (null == getActivity())
                                    return super
                                            .onFailure(error);
                                hideLoadingDialog();
                                // Only business errors whose message is non-empty are shown as a
                                // toast.
                                if (error.isBusinessError()
                                        && !TextUtils.isEmpty(error
                                        .getError().getMessage())) {
                                    toast(error.getError()
                                            .getMessage());
                                }
                                emptyLayout.setVisibility(View.VISIBLE);
                                adapter.clearData();
                                promptLayout
                                        .setVisibility(View.GONE);
                                // Returns to refresh mode and clears the footer flag, so the next
                                // successful response replaces the rows.
                                isRefresh = true;
                                footerLayout
                                        .setNoMoreData(false);
                                // Ends the refresh animation 50 ms later through the view's
                                // message queue rather than inline.
                                refreshListView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshListView
                                                .onRefreshComplete();
                                    }
                                }, 50);
                                return super
                                        .onFailure(error);
                            }


                        }, pagingParams, query);
            }
        };
        pagingHelper.startRequest(pageRequest, true);

    }


    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // Without an activity, nothing is created. requestWelfareList then returns early, because
        // pagingParams stays null.
        if (null == getActivity()) {
            return;
        }
        adapter = new FundWelfareListAdapter(getActivity());
        // The paging objects are created only once and are reused when the view is recreated.
        if (null == pagingParams) {
            pagingParams = PagingParams.create();
        }
        if (null == pagingHelper) {
            pagingHelper = PagingHelper.create();
        }
        // Binds the paging helper to the list view, the adapter and the shared pagingParams that
        // requestWelfareList resets later.
        pagingHelper.bind(listView, adapter, pagingParams, null);
    }

    private void bindViews(View rootView) {
        refreshListView = (PullToRefreshListView) rootView
                .findViewById(R.id.welfare_listview);
        promptLayout = (RelativeLayout) rootView
                .findViewById(R.id.welfare_ralative);
        promptText = (TextView) rootView
                .findViewById(R.id.welfare_ralative_txt);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.welfare_ly);// 空数据
        welfareImage = (ImageView) rootView
                .findViewById(R.id.fund_welfare_image);// 红包图片
        // 设置上下拉刷新
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // Mode BOTH enables both gestures: pull-down calls onPullDownToRefresh and pull-up calls
        // onPullUpToRefresh on this fragment.
        refreshListView.setOnRefreshListener(this);

        // Kept in a field so that refreshes, failures and the last page can switch its "no more
        // data" state.
        footerLayout = (FengjrNormalLoadingFooterLayout) refreshListView
                .getFooterLayout();
        footerLayout.setNoMoreData(false);
        listView = refreshListView.getRefreshableView();
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Reads the row's item from the view's tag. Rows whose prize id is null or empty
                // open nothing.
                DMfundWelfareList data = (DMfundWelfareList) view
                        .getTag();
                if (data.getPrizeId() == null || data.getPrizeId().equals("")) {

                } else {
                    if (null != getActivity())
                        FundNavigator.openCouponDetail(getActivity(), data.getPrizeId());
                }

            }
        });

        // Opens account setup. In the open-account case the banner is made non-clickable, so taps
        // no longer reach this listener.
        promptLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null == getActivity()) return;
                FundNavigator.toOpenAccount(getActivity());
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
        // Starts over from the first page and replaces the rows, the same way loadData does.
        isRefresh = true;
        footerLayout.setNoMoreData(false);
        requestWelfareList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // false makes the next successful page append to the rows.
        isRefresh = false;
        if (null != pagingHelper) {
            // On the last page no request is sent: the footer shows "no more data" and the pull
            // indicator closes 50 ms later.
            if (pagingHelper.isLastPage()) {
                footerLayout.setNoMoreData(true);
                refreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshListView.onRefreshComplete();
                    }
                }, 50);
            } else {
                pagingHelper.loadNextPage();
            }
        }

    }
}
