/*
 * Shows one category of the user's insurance policies in a pull-to-refresh list; the category
 * comes from the "type" argument set by newInstance. onResume, a pull-down, and requestSilent
 * before the first load all go through loadPolicies, which resets the paging parameters and has
 * PagingHelper send a request to InsuranceManager. A pull-up asks PagingHelper for the next page
 * unless it already reports the last page. The shared refreshing flag decides whether a successful
 * response replaces or extends the adapter's rows, and updateEmptyState then shows a message
 * chosen by policy type. Loads depend on the views, adapter and paging binding that onCreateView
 * sets up through initViews.
 */
package com.garvifen.mobile.center.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.common.paging.CommonAdapter;
import com.garvifen.common.paging.PagingHelper;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.common.paging.ViewHolder;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMProtectionMyPolicy;
import com.garvifen.mobile.center.datamodel.DMRProtectionMyPolicy;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.manager.InsuranceManager;
import com.garvifen.mobile.util.AppNavigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

public class MyPolicyFragment extends BaseFrag implements PullToRefreshBase.OnRefreshListener2 {
    /**
     * The argument key under which newInstance stores the policy type that onCreate reads back.
     */
    private static final String KEY_TYPE = "type";
    View rootView;
    PullToRefreshListView refreshView;
    ListView listView;
    FengjrNormalLoadingFooterLayout footerView;
    CommonAdapter<DMProtectionMyPolicy> adapter;
    View emptyContainer;

    /**
     * 保单类型
     */
    private String policyType;
    /**
     * Created lazily by initPaging; loadPolicies calls initPaging again if either of them is still
     * null.
     */
    private PagingHelper pagingHelper;
    private PagingParams pagingParams;
    private TextView emptyHintView;
    private TextView manageButton;
    /**
     * Set once the load started by onResume has been sent; requestSilent loads only while this is
     * still false.
     */
    private boolean dataLoaded;
    private int pageIndex = 1;
    /**
     * True when the next successful response should replace the list rather than append to it.
     * onResume and a pull-down set it; a pull-up and an applied refresh clear it.
     */
    boolean refreshing = false;
    /**
     * Kept from onAttach and used for the string lookups in updateEmptyState.
     */
    private Activity hostActivity;

    /**
     * The code distinguishes the type strings "pendingpay", "provided", "closed" and "handling";
     * "pendingpay" also selects a separate row layout that has a pay button.
     */
    public static MyPolicyFragment newInstance(String type) {
        MyPolicyFragment fragment = new MyPolicyFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments policyType stays null, and initViews calls equals on it, so the
        // fragment expects to be built through newInstance.
        if (getArguments() != null) {
            policyType = getArguments().getString(KEY_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned view itself.
        rootView = inflater.inflate(R.layout.mypolicy_item_list, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows the loading dialog and marks the load as a refresh, so rows loaded
        // earlier are replaced rather than duplicated.
        showLoadingDlg(0);
        refreshing = true;
        loadPolicies();
        dataLoaded = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Reset and re-keyed before every request, so each load sends its paging as pageNo and
     * pageSize with a page size of 20.
     */
    private void loadPolicies() {
        if (pagingParams == null || pagingHelper == null) {
            initPaging();
        }
        pagingParams.reset();
        pagingParams.setPageNoKey("pageNo");
        pagingParams.setPageSizeKey("pageSize");
        pagingParams.setPageSize(20);
        // PagingHelper drives the request: sendRequest is where the call to InsuranceManager is
        // made, with the policy type and the current paging parameters.
        pagingHelper.load(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                super.sendRequest();
                InsuranceManager.getInstance().getMyPolicies(policyType, pagingParams, new AopResponseListener() {
                    @Override
                    public void onSuccess(IDataModel model, boolean errorDetected) {
                        onPolicyLoaded((DMRProtectionMyPolicy) model, errorDetected);
                    }

                    public void onPolicyLoaded(DMRProtectionMyPolicy policy, boolean errorDetected) {
                        // The listener's own onSuccess runs first, before any view is touched.
                        super.onSuccess(policy, errorDetected);
                        hideLoadingDialog();
                        // The pull indicator is released 50 ms later through a runnable posted on
                        // the refresh view.
                        refreshView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshView.onRefreshComplete();
                            }
                        }, 50);
                        // The total count given to the paging helper is the size of this
                        // response's list; for example, a page of 20 rows sets 20 and a page of 7
                        // sets 7.
                        pagingHelper.setTotalCount(policy.getData().size());
                        // Only a pull-down or a resume sets refreshing, so only then are the old
                        // rows replaced. Every other successful load appends its rows.
                        if (refreshing) {
                            adapter.clearData();
                            refreshing = false;
                        }
                        adapter.addMoreData(policy.getData());
                        adapter.notifyDataSetChanged();
                        // The adapter is attached to the list only once, on the first successful
                        // response.
                        if (listView != null && listView.getAdapter() == null) {
                            listView.setAdapter(adapter);
                        }
                        // Runs after the rows change, so the empty view matches the new row count.
                        updateEmptyState();
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                        // On failure the loading dialog and the pull indicator are cleared and the
                        // paging helper is told that the load failed.
                        hideLoadingDialog();
                        refreshView.onRefreshComplete();
                        pagingHelper.onLoadFailed();
                        // Hiding the empty view means a failed load does not show the no-policy
                        // message.
                        emptyContainer.setVisibility(View.GONE);
                        // Only business errors are shown as a toast, using the error's own
                        // message; every failure is still passed on to the superclass handler.
                        if (model.isBusinessError()) {
                            toast(model.getError().getMessage());
                        }
                        return super.onFailure(model);
                    }
                });
            }
        }, true);
    }

    private void initViews() {
        refreshView = (PullToRefreshListView) rootView.findViewById(R.id.refreshView);
        // BOTH enables a pull-down that reloads and a pull-up that fetches the next page; these
        // arrive in onPullDownToRefresh and onPullUpToRefresh.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(this);
        listView = refreshView.getRefreshableView();
        listView.setDivider(null);

        emptyContainer = rootView.findViewById(R.id.emptyContent);
        emptyHintView = (TextView) rootView.findViewById(R.id.empty_data_hint);
        manageButton = (TextView) rootView.findViewById(R.id.tv_start_manage);
        // The fragment itself handles this button in onClick.
        manageButton.setOnClickListener(this);
        footerView = (FengjrNormalLoadingFooterLayout) refreshView.getFooterLayout();
        footerView.setNoMoreData(false);

        // 根据page type 的不同创建相应的adpater
        if (policyType.equals("pendingpay")) {
            // Pending-payment rows use their own layout and add a pay button that opens the
            // policy's next link.
            adapter = new CommonAdapter<DMProtectionMyPolicy>(getContext(), null, R.layout.mypolicy_fragment_item_daizhifu) {

                @Override
                public void convert(ViewHolder holder, DMProtectionMyPolicy o, int position) {
                    bindPendingItem(holder, o, position);
                }

                public void bindPendingItem(ViewHolder holder, final DMProtectionMyPolicy policy, int position) {
                    // The fare is turned into a string, passed through
                    // Formatter.formatTwoDecimalsString and placed into the mypolicy_fare
                    // template.
                    String policyFare = String.format(getString(R.string.mypolicy_fare), Formatter.formatTwoDecimalsString("" + policy.getPolicyFare()));
                    holder.setText(R.id.my_policy_name_tv, policy.getPolicyName());
                    holder.setText(R.id.my_policy_period_tv, policy.getPolicyPeriod());
                    holder.setText(R.id.my_policy_fare_tv, policyFare);
                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps on a row with no detail URL do nothing.
                            if (!TextUtils.isEmpty(policy.getDetailUrl())) {
                                AppNavigator.openWebInfoUrl(getActivity(), policy.getDetailUrl());
                            }
                        }
                    });
                    holder.getView(R.id.my_policy_bt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The pay button does nothing when the policy has no next link.
                            if (!TextUtils.isEmpty(policy.getNextHref())) {
                                AppNavigator.openWebInfoUrl(getActivity(), policy.getNextHref());
                            }
                        }
                    });
                }
            };
        } else {
            // Every other type uses the plain layout, which shows a status message but has no pay
            // button.
            adapter = new CommonAdapter<DMProtectionMyPolicy>(getContext(), null, R.layout.mypolicy_fragment_item) {

                @Override
                public void convert(ViewHolder holder, DMProtectionMyPolicy o, int position) {
                    bindItem(holder, o, position);
                }

                public void bindItem(ViewHolder holder, final DMProtectionMyPolicy policy, int position) {
                    String policyFare = String.format(getString(R.string.mypolicy_fare), Formatter.formatTwoDecimalsString("" + policy.getPolicyFare()));
                    holder.setText(R.id.my_policy_name_tv, policy.getPolicyName());
                    holder.setText(R.id.my_policy_period_tv, policy.getPolicyPeriod());
                    holder.setText(R.id.my_policy_fare_tv, policyFare);
                    // The status text is cleared when the message is empty.
                    if (!TextUtils.isEmpty(policy.getPolicyStatusMsg())) {
                        holder.setText(R.id.my_policy_secend_left_tv, policy.getPolicyStatusMsg());
                    } else {
                        holder.setText(R.id.my_policy_secend_left_tv, "");
                    }
                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(policy.getDetailUrl())) {
                                AppNavigator.openWebInfoUrl(getActivity(), policy.getDetailUrl());
                            }
                        }
                    });
                }
            };
        }

        footerView = (FengjrNormalLoadingFooterLayout) refreshView.getFooterLayout();
        footerView.setNoMoreData(false);
        // Binding the paging helper needs the adapter, so it runs last, after the adapter has been
        // chosen.
        initPaging();
    }

    /**
     * Creates the paging objects only when they are absent but binds them on every call, linking
     * the list, the adapter and the paging parameters.
     */
    private void initPaging() {
        if (pagingParams == null) {
            pagingParams = PagingParams.create();
        }
        if (pagingHelper == null) {
            pagingHelper = PagingHelper.create();
        }
        pagingHelper.bind(listView, adapter, pagingParams, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException here.
        hostActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase pullBase) {
        // A pull-down clears the no-more-data footer and reloads, replacing the current rows.
        footerView.setNoMoreData(false);
        refreshing = true;
        loadPolicies();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase pullBase) {
        // A pull-up always appends, so it clears the refresh flag.
        refreshing = false;
        if (pagingHelper != null) {
            // On the last page no request is sent; the footer shows that there is no more data and
            // the pull indicator is released after 50 ms.
            if (pagingHelper.isLastPage()) {
                footerView.setNoMoreData(true);
                pullBase.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullBase.onRefreshComplete();
                    }
                }, 50);
            } else {
                // Fetches the next page through the request set up in loadPolicies, and its rows
                // are appended because refreshing is false.
                pagingHelper.loadMore();
            }
        }
    }

    private void updateEmptyState() {
        // Picks the empty text by type: pendingpay and provided share one message and show the
        // start button, closed and handling each have their own message and hide the button, and
        // any other type leaves the text unchanged.
        if (adapter.getCount() == 0) {
            emptyContainer.setVisibility(View.VISIBLE);
            if (policyType.equals("pendingpay") || policyType.equals("provided")) {
                // Strings are looked up only while the fragment is added, but the button
                // visibility is set either way.
                if (isAdded()) {
                    emptyHintView.setText(hostActivity.getString(R.string.mypolicy_nodata_pendingpay));
                    manageButton.setText(hostActivity.getString(R.string.mypolicy_start_now));
                }
                manageButton.setVisibility(View.VISIBLE);
            } else if (policyType.equals("closed")) {
                manageButton.setVisibility(View.INVISIBLE);
                if (isAdded()) {
                    emptyHintView.setText(hostActivity.getString(R.string.mypolicy_nodata_close));
                }
            } else if (policyType.equals("handling")) {
                manageButton.setVisibility(View.INVISIBLE);
                if (isAdded()) {
                    emptyHintView.setText(hostActivity.getString(R.string.mypolicy_nodata_handling));
                }
            }
        } else {
            emptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_manage:// 开启保障
                // The empty-state button opens the guarantee insurance page through AppNavigator.
                AppNavigator.openGuaranteeInsurance(getActivity());
                break;
        }
    }

    @Override
    public void requestSilent() {
        super.requestSilent();
        // Loads only if onResume has not yet started a load, showing the loading dialog first.
        if (!dataLoaded) {
            showLoadingDlg(0);
            loadPolicies();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the inflated layout reference with the view; onCreateView inflates a new one next
        // time.
        rootView = null;
    }
}
