/*
 * Shows the user's fund transaction records in a pull-to-refresh list, filtered by a type the user
 * picks on a wheel in an overlay. Views are bound in onViewCreated, and the first load starts in
 * onActivityCreated. loadData resets the paging parameters and asks AssetFlowManager for the first
 * page using the current filterType. Pull-up hands off to the paging helper for further pages. A
 * single response listener feeds the adapter and the empty view. The shared flag isPullDownRefresh
 * decides whether a response replaces the rows or is appended to them.
 */
package com.garvifen.mobile.center.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.base.viewmodel.IViewModel;
import com.garvifen.common.paging.PagingHelper;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.common.paging.SimplePageRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.adapter.FundFlowAdapter;
import com.garvifen.mobile.center.request2.AssetFlowManager;
import com.garvifen.mobile.center.viewmodel.VMFundItem;
import com.garvifen.mobile.center.viewmodel.VMRFundFlow;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.navigation.FundNavigator;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.crowdfunding.xiaohuajia.widget.OnWheelChangedListener;
import com.garvifen.mobile.view.wheel.WheelView;
import com.garvifen.mobile.view.wheel.adapters.AddressWheelAdapter;
import com.garvifen.ui.widget.GarvifenEmptyView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.ArrayList;
import java.util.List;

public class FundFlowOtherFrag extends BaseFrag implements OnWheelChangedListener, PullToRefreshBase.OnRefreshListener2 {

    private View rootView;
    private PullToRefreshListView refreshView;
    private GarvifenEmptyView emptyView;
    private ListView listView;
    private FengjrNormalLoadingFooterLayout footerLayout;
    private FundFlowAdapter adapter;
    private AssetFlowManager model;
    public View selectView;
    private TextView selectTextView, selectedTextView;
    private WheelView wheelView;
    /**
     * Set true by a pull-down and false by a pull-up; read in the success callback to decide
     * whether the adapter is cleared before new rows are added.
     */
    boolean isPullDownRefresh = false;
    private PagingHelper pagingHelper;
    /**
     * Reset on every loadData and then set to page parameter "page" with a page size of 10, so a
     * filter change or refresh always starts again from the first page.
     */
    private PagingParams pagingParams = PagingParams.newInstance();
    /**
     * Sent with every request; it stays "ALL" until the user confirms a wheel selection, which
     * replaces it with the result of getSelectedType.
     */
    private String filterType = "ALL";

    /**
     * Wheel labels in display order; the index of each label must line up with the case of the
     * same number in getSelectedType.
     */
    private List<String> categories = new ArrayList<>();
    ImageView backView;

    private void initViews() {
        refreshView = (PullToRefreshListView) rootView.findViewById(R.id.refreshView);
        selectView = rootView.findViewById(R.id.select_view);
        selectedTextView = (TextView) rootView.findViewById(R.id.selected);
        selectedTextView.setOnClickListener(this);
        wheelView = (WheelView) rootView.findViewById(R.id.wheel_type);
        wheelView.addChangedListener(this);

        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(this);
        listView = refreshView.getRefreshableView();
        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh ListView counts its header as row 0, so one is subtracted to
                // index the adapter's data.
                VMFundItem data = adapter.getData().get(position - 1);
                // The three conversion record types and the buy-plan type open the fund result
                // screen with the apply id; every other type opens the generic state result, with
                // the type passed as both of its last two arguments.
                if (data.getTradingDetailType().equals(AssetFlowManager.CONVERT_TYPE)
                        || data.getTradingDetailType().equals(AssetFlowManager.CONVERT_IN_TYPE)
                        || data.getTradingDetailType().equals(AssetFlowManager.CONVERT_OUT_TYPE))
                    FundNavigator.openResult(getActivity(), data.getApplyId(), data.getTradingDetailType());
                else if (data.getTradingDetailType().equals(AssetFlowManager.BUY_PLAN_TYPE))
                    FundNavigator.openResult(getActivity(), data.getApplyId(), data.getTradingDetailType());
                else
                    AppNavigator.openStateResult(getActivity(), data.getApplyId(),
                            data.getTradingDetailType(), data.getTradingDetailType());
            }
        });
        emptyView = (GarvifenEmptyView) rootView.findViewById(R.id.emptyContent);
        emptyView.setOnClickListener(this);
        adapter = new FundFlowAdapter(getContext());
        footerLayout = (FengjrNormalLoadingFooterLayout) refreshView.getFooterLayout();
        // Cleared at start so the footer offers loading more; it is set only when a pull-up finds
        // the helper already on the last page.
        footerLayout.setNoMoreData(false);
        // Must run after the adapter is created just above, because the helper is attached to that
        // adapter; the list itself is only given the adapter after the first successful response.
        initPaging();

        selectTextView = (TextView) rootView.findViewById(R.id.txt_select);
        selectTextView.setOnClickListener(this);

        initCategories();
        initWheel();

        // Touches on the open overlay close it, and returning true consumes them so they do not
        // reach the list underneath.
        selectView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (selectView.getVisibility() == View.VISIBLE) {
                    selectView.setVisibility(View.GONE);
                }
                return true;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view is made focusable and given focus so that its key listener receives the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is handled on key-up only: it closes an open overlay and consumes the
                // event, and otherwise returns false so the host handles back as usual.
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    if ((selectView != null) && (selectView.getVisibility() == View.VISIBLE)) {
                        selectView.setVisibility(View.GONE);
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Appends six labels on each call, so it relies on being called once per categories list.
     */
    private void initCategories() {
        if (categories == null) {
            categories = new ArrayList<>();
        }
        categories.add("全部");
        categories.add("买入");
        categories.add("卖出");
        categories.add("定投");
        categories.add("分红");
        categories.add("转换");
    }

    /**
     * Initializes the category wheel
     */
    private void initWheel() {

        AddressWheelAdapter adapter = new AddressWheelAdapter<String>(this.getActivity(), categories);
        adapter.setItemResource(R.layout.wt_wheel_address_item);
        adapter.setItemTextResource(R.id.content);
        adapter.setTextColor(Color.parseColor("#333333"));
        wheelView.setViewAdapter(adapter);
        wheelView.setWheelBackground(R.drawable.bg_wheel_address_white);
        wheelView.setWheelForeground(R.drawable.bg_wheel_address_white);
        // Five rows are visible at a time, and the wheel starts on index 0, which getSelectedType
        // maps to "ALL".
        wheelView.setVisibleItems(5);
        wheelView.setCurrentItem(0);
        wheelView.setShadowColor(Color.parseColor("#ffffffff"), Color.parseColor("#00ffffff"), Color.parseColor("#ffffffff"));
    }

    /**
     * Lazily creates the manager, the paging parameters and the helper, then attaches again;
     * loadData calls this on every load, so the helper is re-attached each time.
     */
    private void initPaging() {
        if (model == null) {
            model = new AssetFlowManager();
        }
        if (pagingParams == null) {
            pagingParams = PagingParams.newInstance();
        }
        if (pagingHelper == null) {
            pagingHelper = PagingHelper.newInstance();
        }
        pagingHelper.attach(listView, adapter, pagingParams, null);
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_asset_fund_flow, null, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading dialog is shown once before the first load, and each callback branch of the
        // listener hides it.
        showLoadingDlg(0);
        loadData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down clears the "no more data" footer and marks the refresh so the next success
        // replaces the list instead of appending to it.
        footerLayout.setNoMoreData(false);
        isPullDownRefresh = true;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        isPullDownRefresh = false;
        if (pagingHelper != null) {
            // If the helper reports the last page, no request is sent; the footer shows "no more
            // data" and the refresh indicator is completed 50 ms later.
            if (pagingHelper.isLastPage()) {
                footerLayout.setNoMoreData(true);
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.onRefreshComplete();
                    }
                }, 50);
            } else {
                pagingHelper.loadNextPage();
            }
        }
    }

    private void loadData() {
        initPaging();
        // Paging restarts from scratch here, so a filter confirmation and a pull-down both fetch
        // the first page again.
        pagingParams.reset();
        pagingParams.setPageParamName("page");
        pagingParams.setPageSize(10);

        pagingHelper.startRequest(new SimplePageRequest() {
            @Override
            public void sendRequest() {
                model.loadFundFlow(new ViewModelResponseListener() {
                    @Override
                    public void onSuccess(IViewModel viewModel, boolean fromCache) {
                        // Casts the generic result and routes it to the typed overload below; that
                        // overload's super call goes to the inherited IViewModel version.
                        onSuccess((VMRFundFlow) viewModel, fromCache);
                    }

                    public void onSuccess(VMRFundFlow data, boolean fromCache) {
                        super.onSuccess(data, fromCache);
                        hideLoadingDialog();
                        refreshView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshView.onRefreshComplete();
                            }
                        }, 50);

                        // The page count is reported only when the funds list is non-null, so a
                        // null list leaves the helper's page state unchanged.
                        if (data.getFunds() != null) {
                            pagingHelper.onPageLoaded(data.getFunds().size());
                        }
                        if (isPullDownRefresh) {
                            adapter.clearData();
                        }
                        adapter.addMoreData(data.getFunds());
                        adapter.notifyDataSetChanged();
                        // The adapter is attached to the list only on the first success; later
                        // responses just notify the data change.
                        if (listView != null && listView.getAdapter() == null) {
                            listView.setAdapter(adapter);
                        }
                        updateEmptyView();
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                        hideLoadingDialog();
                        refreshView.onRefreshComplete();
                        pagingHelper.onPageFailed();
                        updateEmptyView();
                        return super.onFailure(model);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideLoadingDialog();
                        updateEmptyView();
                        refreshView.onRefreshComplete();
                        pagingHelper.onPageFailed();
                        super.onErrorResponse(error);
                    }
                }, filterType, pagingParams);

            }
        }, true);
    }


    /**
     * With no rows, the empty view appears, and the filter label is hidden only when the wheel is
     * on "all"; an empty filtered result therefore keeps the filter label visible so the filter
     * can still be changed.
     */
    private void updateEmptyView() {
        if (adapter.getCount() == 0) {
            if (wheelView.getCurrentItem() == 0) {
                selectTextView.setVisibility(View.GONE);
            }
            emptyView.setVisibility(View.VISIBLE);
        } else {
            selectTextView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.emptyContent:
                // The empty view acts as a link to the fund home screen.
                AppNavigator.openFundHome(getContext());
                break;
            case R.id.txt_select:
                if (selectView.getVisibility() == View.VISIBLE) {
                    selectView.setVisibility(View.GONE);
                } else {
                    selectView.setVisibility(View.VISIBLE);
                }
                break;
            // Confirming the wheel closes the overlay, stores the mapped filter type, updates the
            // label, and reloads. For example, wheel index 2 gives REDEEM_TYPE and a label made of
            // the category string, "-", and categories.get(2).
            case R.id.selected:
                selectView.setVisibility(View.GONE);
                filterType = getSelectedType();
                if (wheelView.getCurrentItem() == 0) {
                    selectTextView.setText(getString(R.string.fund_select_category));
                } else {
                    selectTextView.setText(getString(R.string.fund_select_category) + "-" + categories.get(wheelView.getCurrentItem()));
                }
                loadData();
                break;
        }

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }

    /**
     * Maps the wheel index to a request type; index 0 and any index outside 0 to 5 give "ALL".
     */
    private String getSelectedType() {
        String filterType = "ALL";
        switch (wheelView.getCurrentItem()) {
            case 0:
                filterType = "ALL";
                break;
            case 1:
                filterType = AssetFlowManager.BUYIN_TYPE;
                break;
            case 2:
                filterType = AssetFlowManager.REDEEM_TYPE;
                break;
            case 3:
                filterType = AssetFlowManager.BUY_PLAN_TYPE;
                break;
            case 4:
                filterType = AssetFlowManager.DIVIDEND_TYPE;
                break;
            case 5:
                filterType = AssetFlowManager.CONVERT_TYPE;
                break;
        }
        return filterType;
    }

    /**
     * The host passes in its back button. A tap closes the overlay if it is open, and otherwise
     * finishes the activity, but only while the fragment is attached.
     */
    public void setBackButton(ImageView backBtn) {
        this.backView = backBtn;
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((selectView != null) && (selectView.getVisibility() == View.VISIBLE)) {
                    selectView.setVisibility(View.GONE);
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });
    }
}
