/*
 * Shows a pull-to-refresh list of funds for one brand, with a banner image header, a footer and an
 * empty-data hint. The root view is inflated once and reused. Building it reads the brand and
 * image URL from the arguments, sets up the list and starts the first load. Each load shows a
 * loading dialog and asks FundListViewModelManager for the list with the brand. On success it
 * replaces the rows and shows either the rows with the footer or the hint with the bottom view.
 */
package com.garvifen.mobile.fund.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.R;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.adapter.FundListTopTwentyAdapter;
import com.garvifen.mobile.fund.manager.FundListViewModelManager;
import com.garvifen.mobile.fund.viewmodel.VMRfundList;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.model.ApiError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SafetyIncreaseOutputFrag extends BaseFrag implements PullToRefreshBase.OnRefreshListener {

    private FundListViewModelManager fundListLoader;

    View rootView;

    PullToRefreshListView refreshView;

    ListView listView;

    View headerView;

    View footerView;

    FundListTopTwentyAdapter adapter;

    ImageView headerImage;

    private String brand;

    private String imageUrl;

    boolean isRefresh = false;

    private TextView emptyHintText, subtitleText, footerText;

    View bottomView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built only on the first call. Later calls return the same view, which
        // onDestroyView has detached from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_safty_increase_output, container, false);
            readArguments();
        }
        return rootView;
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            brand = arguments.getString("brand");
            imageUrl = arguments.getString("img");
        }
        // initViews runs only after brand and imageUrl are read, because the load it starts uses
        // both.
        initViews();
    }

    private void initViews() {
        refreshView = (PullToRefreshListView) rootView.findViewById(R.id.refreshView);
        listView = refreshView.getRefreshableView();

        // Only pull-from-start is enabled, and that gesture calls onRefresh.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(this);

        bottomView = rootView.findViewById(R.id.bottom);

        headerView = LayoutInflater.from(getContext()).inflate(R.layout.fund_frag_list_header, null);
        headerImage = (ImageView) headerView.findViewById(R.id.loan_pic);

        footerView = LayoutInflater.from(getContext()).inflate(R.layout.wt_fund_bottom, null);

        // Header and footer are added before setAdapter, because older ListView versions reject
        // addHeaderView once an adapter is set.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);

        adapter = new FundListTopTwentyAdapter(getContext(), this);
        listView.setAdapter(adapter);

        emptyHintText = (TextView) rootView.findViewById(R.id.empty_data_hint);

        startLoading();
    }

    /**
     * 加载数据
     */
    private void startLoading() {
        // A new manager is created for every load, including each pull-to-refresh.
        fundListLoader = new FundListViewModelManager();
        isRefresh = true;

        // The header banner is loaded again each time as well.
        ImageLoadManager.displayBannerWithFallback(imageUrl, headerImage);
        loadFundList();
    }

    public void loadFundList() {

        showLoadingDlg(R.string.loading);
        fundListLoader.requestFundList(new ViewModelResponseListener<VMRfundList>() {

            @Override
            public void onSuccess(VMRfundList response, boolean isFromCache) {
                hideLoadingDialog();

                super.onSuccess(response, isFromCache);
                // Closes the pull indicator 50 ms later through the view's message queue.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.onRefreshComplete();
                    }
                }, 50);

                // isRefresh is only ever set to true in this class, so each success replaces the
                // rows instead of appending to them.
                if (isRefresh) {
                    adapter.clearData();
                }

                if (response.getData() == null || response.getData().size() == 0) {
                    //无数据，显示空数据提示
                    emptyHintText.setVisibility(View.VISIBLE);
                    emptyHintText.setText(getResources().getString(R.string.home_no_data));
                    bottomView.setVisibility(View.VISIBLE);
                    // footerView is the only view ever added as a footer, so a count above zero
                    // means it is present. This keeps the remove and add steps from repeating.
                    if (listView.getFooterViewsCount() > 0) {
                        listView.removeFooterView(footerView);
                    }

                } else {
                    //有数据去掉空数据提示
                    emptyHintText.setVisibility(View.GONE);
                    bottomView.setVisibility(View.GONE);
                    adapter.addMoreData(response.getData());
                    if (listView.getFooterViewsCount() == 0) {
                        listView.addFooterView(footerView);
                    }
                }
                adapter.notifyDataSetChanged();


            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // On failure the pull indicator closes at once, and the rows already shown stay as
                // they were.
                refreshView.onRefreshComplete();
                hideLoadingDialog();
                showRequestError(error);
                return super.onFailure(error);
            }
        }, brand, "sixMonth", true);
    }

    private void showRequestError(ObjectErrorDetectableModel error) {
        // A null or non-business error shows nothing; a business error is shown as a toast only
        // when its message is non-empty.
        if (error != null && error.isBusinessError()) {
            ApiError apiError = error.getError();
            if (!TextUtils.isEmpty(apiError.getMessage())) {
                ToastUtils.showToast(apiError.getMessage());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the cached root so the next onCreateView can return it into a new container,
        // because a view can have only one parent.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Pull-down repeats the whole startup load, including the banner image.
        isRefresh = true;
        startLoading();

    }
}
