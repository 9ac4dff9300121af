/*
 * Shows one product type's loan list inside GarvifenIncFinanceListActivity's pager. The product
 * key from the fragment arguments drives the IncFinanceListPresenter it builds, the header banner
 * and the tracking name. onViewCreated builds a pull-to-refresh list with a header row and a row
 * adapter, then starts the first load. The presenter answers through onDataChange, noMoreData and
 * onErrorOccurWhenLoadData; pulling down reloads from the start and pulling up asks for more. The
 * host calls updateCmsView when this page is selected, and the header is filled from the CMS data
 * the host holds.
 */
package com.garvifen.mobile.p2p.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.common.paging.CommonAdapter;
import com.garvifen.common.paging.ViewHolder;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.p2p.loanlist.IncFinanceHeaderUpdater;
import com.garvifen.mobile.p2p.model.DMGarvifenLoan;
import com.garvifen.mobile.p2p.presenter.IncFinanceListPresenter;
import com.garvifen.mobile.util.PageRouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.List;

public class GarvifenIncFinanceListFrag extends BaseFrag implements ILoanListFragView, PullToRefreshBase.OnRefreshListener2 {


    PullToRefreshListView refreshView;
    ListView listView;

    FengjrNormalLoadingFooterLayout footerLayout;

    IncFinanceListPresenter presenter;
    CommonAdapter<DMGarvifenLoan> adapter;

    /**
     * Product key from the arguments. It stays null when no arguments were set, and then it
     * matches none of the keys in getPageUms or the banner check.
     */
    String loanType;

    View headerView;
    ImageView loanCmsImage, iconView;
    TextView tipCms;


    /**
     * Set in onAttach, which runs before onViewCreated, so updateCmsView has a host to pass to the
     * header updater.
     */
    GarvifenIncFinanceListActivity loanListAcitivty;

    View emptyView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            loanType = getArguments().getString(GarvifenIncFinanceListActivity.KEY_TAB_TYPE);
        }
    }



    /**
     * Delegates to IncFinanceHeaderUpdater with the host and this fragment's header views. It is
     * called once when the view is built and again by the host on page selection.
     */
    public void updateCmsView() {
        IncFinanceHeaderUpdater.updateLoanListHeader(loanListAcitivty, loanType, loanCmsImage, iconView, tipCms);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent. The pager attaches the returned view itself.
        return inflater.inflate(R.layout.frag_loan_list, null);

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshView = (PullToRefreshListView) view.findViewById(R.id.pullToRefreshListView);
        // BOTH enables pull-down, which calls onPullDownToRefresh, and pull-up, which calls
        // onPullUpToRefresh.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(this);
        listView = refreshView.getRefreshableView();

        headerView = inflater.inflate(R.layout.frag_list_header, null, false);
        // The header is added before initAdapter sets the adapter, the order that older ListView
        // versions require.
        listView.addHeaderView(headerView);
        listView.setDivider(null);
        emptyView = view.findViewById(R.id.emptyView);
        TextView emptynotice = (TextView) emptyView.findViewById(R.id.empty_data_hint);
        emptynotice.setText(App.getInstance().getString(R.string.home_no_data));


        loanCmsImage = (ImageView) headerView.findViewById(R.id.loan_pic);
        // The custom product type hides the header banner image; every other type, including a
        // null key, shows it.
        if (GarvifenIncFinanceListActivity.FENG_CUSTOM.equals(loanType)) {
            loanCmsImage.setVisibility(View.GONE);
        } else {
            loanCmsImage.setVisibility(View.VISIBLE);
        }
        iconView = (ImageView) headerView.findViewById(R.id.cmsGuanIcon);
        tipCms = (TextView) headerView.findViewById(R.id.kaibiaoTip);

        initAdapter();
        footerLayout = (FengjrNormalLoadingFooterLayout) refreshView.getFooterLayout();
        // Clears the no-more-data flag so a freshly built view can load further pages.
        footerLayout.setNoMoreData(false);
        updateCmsView();
        // A new presenter is built for every created view with this fragment's product key, and
        // refreshList requests the first page.
        presenter = new IncFinanceListPresenter(this, loanType);
        presenter.refreshList();

    }

    private void initAdapter() {
        // Starts with no data. Rows are added only through onDataChange.
        adapter = new CommonAdapter<DMGarvifenLoan>(App.getInstance(), null, R.layout.item_garvifen_loan) {


            @Override
            public void convert(ViewHolder holder, final DMGarvifenLoan item, final int pos) {
                holder.setOnClick(R.id.itemContent, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getActivity() != null) {
                            // The detail page URL is the H5 domain followed by the item's relative
                            // detail path.
                            String url = ApiRequest.getBaseMobileH5Domain(App.getInstance()) + item.getDetailUrl();
                            PageRouter.routePage(getActivity(), url, false);
                            String param = "loanType:" + loanType + "&loc:" + pos + "&loanID:" + item.getId();
                        }
                    }
                });
                if (item.getHeader() != null) {
                    holder.setText(R.id.guanTip, item.getHeader().getDes());
                    holder.setVisibility(R.id.guaIcon, item.getHeader().isIcon() ? View.VISIBLE : View.GONE);
                }
                holder.setText(R.id.rate, item.getPercentRate().getDisplayRate());
                holder.setText(R.id.duration, item.getDuration());
                holder.setText(R.id.qitou, item.getMinInvest());

                holder.setText(R.id.annualTip, item.getPercentRate().getDisplayDes());
                if (item.getTags() != null && !item.getTags().isEmpty()) {
                    // One tag shows tag1 alone. Two or more show only the first two. A null or
                    // empty list hides both.
                    if (item.getTags().size() == 1) {
                        holder.setText(R.id.tag1, item.getTags().get(0));
                        holder.setVisibility(R.id.tag1, View.VISIBLE);
                        holder.setVisibility(R.id.tag2, View.GONE);
                    }
                    if (item.getTags().size() >= 2) {
                        holder.setText(R.id.tag1, item.getTags().get(0));
                        holder.setText(R.id.tag2, item.getTags().get(1));
                        holder.setVisibility(R.id.tag1, View.VISIBLE);
                        holder.setVisibility(R.id.tag2, View.VISIBLE);
                    }
                } else {
                    holder.setVisibility(R.id.tag1, View.GONE);
                    holder.setVisibility(R.id.tag2, View.GONE);
                }
                holder.setText(R.id.loanTitle, item.getFooter());
                holder.setText(R.id.repayWay, item.getRepayMethod());


                String extendRate = item.getExtendInfo();
                // Extra-rate text switches to the smaller dimension at eight or more characters.
                // Example: "+0.5%" (5 characters) keeps the regular size, while "+0.50%+1%" (9
                // characters) gets the small one.
                if (!TextUtils.isEmpty(extendRate)) {
                    holder.setVisibility(R.id.extraRate, View.VISIBLE);
                    holder.setText(R.id.extraRate, extendRate);
                    if (extendRate.length() >= 8) {
                        holder.setTextSize(R.id.extraRate, mContext.getResources().getDimensionPixelOffset(R.dimen.regular_loan_item_extra_rate_small));
                    } else {
                        holder.setTextSize(R.id.extraRate, mContext.getResources().getDimensionPixelOffset(R.dimen.regular_loan_item_extra_rate));
                    }
                } else {
                    holder.setVisibility(R.id.extraRate, View.GONE);
                    holder.setVisibility(R.id.mainRateSymbol, View.VISIBLE);
                }


                if (!TextUtils.isEmpty(item.getCtag())) {
                    holder.setVisibility(R.id.ctag, View.VISIBLE);
                    holder.setText(R.id.ctag, item.getCtag());
                } else {
                    holder.setVisibility(R.id.ctag, View.GONE);
                }

                // Only an exact "OPENED" status gets the orange and blue active styling. Any other
                // status, or a null or empty one, gets the gray styling.
                if (!TextUtils.isEmpty(item.getStatus()) && item.getStatus().equals("OPENED")) {
                    holder.setTextColor(R.id.guanTip, R.color.regular_item_loan_guan_company);
                    holder.setImageRes(R.id.guaIcon, R.drawable.guan_icon_normal);
                    holder.setTextColor(R.id.rate, R.color.regular_loan_item_orange);
                    holder.setTextColor(R.id.mainRateSymbol, R.color.regular_loan_item_orange);
                    holder.setTextColor(R.id.extraRate, R.color.regular_loan_item_orange);
                    holder.setTextColor(R.id.duration, R.color.regular_item_loan_guan_company);
                    holder.setTextColor(R.id.durationLine, R.color.regular_item_loan_guan_company);
                    holder.setTextColor(R.id.qitou, R.color.regular_item_loan_guan_company);
                    holder.setBackgroundRes(R.id.ctag, R.drawable.loan_ctag_red);
                    holder.setTextColor(R.id.tag1, R.color.regular_loan_item_tag_blue);
                    holder.setTextColor(R.id.tag2, R.color.regular_loan_item_tag_blue);
                    holder.setBackgroundRes(R.id.tag1, R.drawable.rect_bg_blue_stoke_white_content_no_solid);
                    holder.setBackgroundRes(R.id.tag2, R.drawable.rect_bg_blue_stoke_white_content_no_solid);
                } else {
                    holder.setTextColor(R.id.guanTip, R.color.regular_item_loan_not_open);
                    holder.setImageRes(R.id.guaIcon, R.drawable.guarteen_icon_gray);
                    holder.setTextColor(R.id.rate, R.color.regular_item_loan_not_open);
                    holder.setTextColor(R.id.mainRateSymbol, R.color.regular_item_loan_not_open);
                    holder.setTextColor(R.id.extraRate, R.color.regular_item_loan_not_open);
                    holder.setTextColor(R.id.duration, R.color.regular_item_loan_not_open);
                    holder.setTextColor(R.id.durationLine, R.color.regular_item_loan_not_open);
                    holder.setTextColor(R.id.qitou, R.color.regular_item_loan_not_open);
                    holder.setTextColor(R.id.tag1, R.color.regular_item_loan_not_open);
                    holder.setBackgroundRes(R.id.ctag, R.drawable.loan_ctag_gray);
                    holder.setTextColor(R.id.tag1, R.color.regular_item_loan_not_open);
                    holder.setTextColor(R.id.tag2, R.color.regular_item_loan_not_open);
                    holder.setBackgroundRes(R.id.tag1, R.drawable.rect_bg_gray_stoke_white_content_no_solid);
                    holder.setBackgroundRes(R.id.tag2, R.drawable.rect_bg_gray_stoke_white_content_no_solid);
                }
            }
        };
        listView.setAdapter(adapter);

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be GarvifenIncFinanceListActivity, or this cast throws.
        loanListAcitivty = (GarvifenIncFinanceListActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    protected boolean isEnableUms() {
        return true;
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {
        hideLoadingDialog();
    }

    @Override
    protected String getFragmentName() {
        // For example "GarvifenIncFinanceListFrag_fcustom". An unmapped type gives a "_null" suffix
        // through string concatenation.
        return getClass().getSimpleName() + "_" + getPageUms();
    }

    @Override
    public String getPageUms() {
        // Maps the product key to a tracking code. Example: FENG_CX gives "fbb" and FENG_RT gives
        // "frt"; an unmatched or null key gives null.
        return GarvifenIncFinanceListActivity.FENG_CUSTOM.equals(loanType) ? "fcustom" :
                GarvifenIncFinanceListActivity.FENG_CX.equals(loanType) ? "fbb" :
                        "FENG_YY".equals(loanType) ? "fyy" :
                                GarvifenIncFinanceListActivity.FENG_RT.equals(loanType) ? "frt" :
                                        "FENG_INS".equals(loanType) ? "fins" :
                                                "FENG_ZQ".equals(loanType) ? "fzq" :
                                                        "FOR_NEW_USER".equals(loanType) ? "fnu" :
                                                                "FENG_EX".equals(loanType) ? "fex" : null;
    }

    @Override
    public void onDataChange(List<DMGarvifenLoan> dataList, boolean clearData) {
        // When clearData is true the old rows are dropped first; otherwise the new page is
        // appended to what is shown.
        if (clearData) {
            adapter.clearData();
        }
        adapter.addMoreData(dataList);
        adapter.notifyDataSetChanged();
        // The refresh indicator is closed only if a refresh is running, 50 ms later, through the
        // view's message queue.
        if (refreshView.isRefreshing()) {
            refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshView.onRefreshComplete();
                }
            }, 50);
        }
    }

    @Override
    public void noMoreData() {
        // Marks the footer as exhausted and always closes the refresh indicator after 50 ms,
        // whether or not one was showing.
        footerLayout.setNoMoreData(true);
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        }, 50);
    }

    @Override
    public void onErrorOccurWhenLoadData() {
        // The empty view shows only when no rows are loaded. On an error, rows that were already
        // loaded stay visible.
        if (adapter.getCount() == 0) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }
        refreshView.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resets the footer flag so that pull-up loading can continue after a full reload.
        footerLayout.setNoMoreData(false);
        presenter.refreshList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        presenter.loadMore();
    }

    @Override
    public void showEmptyView(boolean isShowEmptyView) {
        emptyView.setVisibility(isShowEmptyView ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requestSilent() {
        super.requestSilent();
        // The presenter exists only after onViewCreated, so a silent request before that does
        // nothing beyond the base call.
        if (presenter != null) {
            presenter.refreshList();
        }
    }
}
