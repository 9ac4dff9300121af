/*
 * Shows one pull-to-refresh list of loans for the product key in its arguments, topped by a header
 * that LoanListHeaderUpdater fills. onCreate reads the key. onViewCreated builds the list, header,
 * adapter and footer, then creates a LoanListPresenter for that key and asks it to refresh.
 * Results return through the ILoanListFragView callbacks, which replace or append adapter rows and
 * end the refresh animation. Pulling down refreshes and resets the footer; pulling up loads more.
 * The host must be a GarvifenLoanListActivity, because onAttach casts to it.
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
import com.garvifen.mobile.p2p.loanlist.LoanListHeaderUpdater;
import com.garvifen.mobile.p2p.model.DMGarvifenLoan;
import com.garvifen.mobile.p2p.presenter.LoanListPresenter;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.List;

public class GarvifenLoanListFrag extends BaseFrag implements ILoanListFragView, PullToRefreshBase.OnRefreshListener2 {


    PullToRefreshListView refreshView;
    ListView listView;
    CommonAdapter<DMGarvifenLoan> adapter;
    View headerView;

    FengjrNormalLoadingFooterLayout footerLayout;

    View emptyView;
    /**
     * Set in onAttach. Any other host activity makes that cast throw ClassCastException.
     */
    GarvifenLoanListActivity loanListAcitivty;

    LoanListPresenter presenter;

    ImageView iconView;
    ImageView loanCmsImage;

    TextView tipCms;

    /**
     * Product key from the arguments, or null when there are none. It decides whether the header
     * picture shows, which data the presenter loads and the tracking name.
     */
    String loanType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity's initLoanFragList puts the key into these arguments.
        if (getArguments() != null) {
            loanType = getArguments().getString(GarvifenLoanListActivity.KEY_PRODUCT_TYPE);
        }
    }

    /**
     * Passes the host activity and the three header views to the updater. It is called once the
     * views are found in onViewCreated, and again by the activity each time this page is selected.
     */
    public void updateCmsView() {
        LoanListHeaderUpdater.updateLoanListHeader(loanListAcitivty, loanType, loanCmsImage, iconView, tipCms);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_loan_list, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshView = (PullToRefreshListView) view.findViewById(R.id.pullToRefreshListView);
        // BOTH enables both gestures: pulling down calls onPullDownToRefresh and pulling up calls
        // onPullUpToRefresh.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(this);

        listView = refreshView.getRefreshableView();
        headerView = inflater.inflate(R.layout.frag_list_header, null, false);
        // The header is added before initAdapter calls setAdapter; older Android versions require
        // that order for addHeaderView.
        listView.addHeaderView(headerView);
        listView.setDivider(null);

        emptyView = view.findViewById(R.id.emptyView);
        ((TextView) emptyView.findViewById(R.id.empty_data_hint)).setText(App.getInstance().getString(R.string.home_no_data));
        loanCmsImage = (ImageView) headerView.findViewById(R.id.loan_pic);
        // Only the FENG_CUSTOM list hides the header picture.
        if (GarvifenLoanListActivity.FENG_CUSTOM.equals(loanType)) {
            loanCmsImage.setVisibility(View.GONE);
        } else {
            loanCmsImage.setVisibility(View.VISIBLE);
        }
        iconView = (ImageView) headerView.findViewById(R.id.cmsGuanIcon);
        tipCms = (TextView) headerView.findViewById(R.id.kaibiaoTip);
        initAdapter();

        footerLayout = (FengjrNormalLoadingFooterLayout) refreshView.getFooterLayout();
        // Each list starts with the footer in its "more data" state; noMoreData switches it.
        footerLayout.setNoMoreData(false);

        // Runs after loanCmsImage, iconView and tipCms are found, so the updater gets real views.
        updateCmsView();

        // The presenter is created last because its callbacks use the adapter, footer and
        // refreshView, which must exist by then.
        presenter = new LoanListPresenter(this, loanType);
        presenter.refresh();

    }

    private void initAdapter() {
        // The adapter starts with no data, and rows arrive only through onDataChange. convert
        // binds one recycled row. The tag, extra-rate, ctag and ivLingqian views get a visibility
        // in both branches of their conditions, so a reused row does not keep the previous item's
        // state there.
        adapter = new CommonAdapter<DMGarvifenLoan>(App.getInstance(), null, R.layout.item_garvifen_loan) {
            @Override
            public void convert(ViewHolder holder, final DMGarvifenLoan item, final int pos) {

                holder.setOnClick(R.id.itemContent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click can arrive after the fragment has detached, when there is no
                        // activity to route from.
                        if (getActivity() != null) {
                            String baseMobileH5Domain = ApiRequest.getBaseMobileH5Domain(App.getInstance());
                            // The item's detail URL is appended to the base domain as it stands,
                            // with no separator added.
                            String targetUrl = baseMobileH5Domain + item.getDetailUrl();
                            PageRouter.routePage(getActivity(), targetUrl, false);
                            // For example, loanType FENG_RT, pos 2 and id 42 give
                            // "loanType:FENG_RT&loc:2&loanID:42".
                            String sb = "loanType:" + loanType +
                                    "&loc:" + pos +
                                    "&loanID:" + item.getId();
                            StatisticsManager.recordEventWithCount(App.getInstance(), "lc_list_product_click", sb, 0);
                        }
                    }
                });

                // The guarantee text and icon are updated only when the item has a header.
                if (item.getHeader() != null) {
                    holder.setText(R.id.guanTip, item.getHeader().getDes());
                    holder.setVisibility(R.id.guaIcon, item.getHeader().isIcon() ? View.VISIBLE : View.GONE);
                }
                holder.setText(R.id.rate, item.getPercentRate().getDisplayRate());
                holder.setText(R.id.duration, item.getDuration());
                holder.setText(R.id.qitou, item.getMinInvest());
                holder.setText(R.id.annualTip, item.getPercentRate().getDisplayDes());

                // A null or empty tag list hides both tags; one tag hides tag2; with two or more
                // only the first two are shown.
                if (item.getTags() != null && !item.getTags().isEmpty()) {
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


                // Text of 8 or more characters uses the smaller dimension; for example, a
                // 7-character text gets the regular size and an 8-character text the small one.
                String extendInfoSting = item.getExtendInfo();
                if (!TextUtils.isEmpty(extendInfoSting)) {
                    holder.setVisibility(R.id.extraRate, View.VISIBLE);
                    holder.setText(R.id.extraRate, extendInfoSting);
                    if (extendInfoSting.length() >= 8) {
                        holder.setTextSize(R.id.extraRate, (float) mContext.getResources().getDimensionPixelOffset(R.dimen.regular_loan_item_extra_rate_small));
                    } else {
                        holder.setTextSize(R.id.extraRate, (float) mContext.getResources().getDimensionPixelOffset(R.dimen.regular_loan_item_extra_rate));
                    }

                } else {
                    // Without extra text, the main rate symbol is shown.
                    holder.setVisibility(R.id.extraRate, View.GONE);
                    holder.setVisibility(R.id.mainRateSymbol, View.VISIBLE);
                }

                if (!TextUtils.isEmpty(item.getCtag())) {
                    holder.setVisibility(R.id.ctag, View.VISIBLE);
                    holder.setText(R.id.ctag, item.getCtag());
                } else {
                    holder.setVisibility(R.id.ctag, View.GONE);
                }
                if (item.isShowCurrentTag()) {
                    holder.setVisibility(R.id.ivLingqian, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.ivLingqian, View.GONE);
                }
                // Only the exact status "OPENED" gets the active palette (orange rates, blue tags,
                // red ctag). A null, empty or any other status gets the grey not-open palette. The
                // emptiness check comes first so that equals is never called on null.
                if (TextUtils.isEmpty(item.getStatus()) == false && item.getStatus().equals("OPENED")) {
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

                    holder.setBackgroundRes(R.id.ivLingqian, R.drawable.lingqian_blue);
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

                    holder.setBackgroundRes(R.id.ivLingqian, R.drawable.lingqian_gray);

                }

            }
        };
        listView.setAdapter(adapter);

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast ties the fragment to GarvifenLoanListActivity hosts.
        loanListAcitivty = ((GarvifenLoanListActivity) activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {
        hideLoadingDialog();
    }

    /**
     * Maps each of the eight known product keys to its own tracking code. Any other key, including
     * null, gives null.
     */
    @Override
    public String getPageUms() {
        if (GarvifenLoanListActivity.FENG_CUSTOM.equals(loanType)) {
            return "fcustom";
        } else if (GarvifenLoanListActivity.FENG_CX.equals(loanType)) {
            return "fbb";
        } else if (GarvifenLoanListActivity.FENG_YY.equals(loanType)) {
            return "fyy";
        } else if (GarvifenLoanListActivity.FENG_RT.equals(loanType)) {
            return "frt";
        } else if (GarvifenLoanListActivity.FENG_INS.equals(loanType)) {
            return "fins";
        } else if (GarvifenLoanListActivity.FENG_ZQ.equals(loanType)) {
            return "fzq";
        } else if (GarvifenLoanListActivity.FOR_NEW_USER.equals(loanType)) {
            return "fnu";
        } else if (GarvifenLoanListActivity.FENG_EX.equals(loanType)) {
            return "fex";
        }
        return null;
    }

    @Override
    public void onDataChange(List<DMGarvifenLoan> data, boolean reset) {
        if (reset) {
            adapter.clearData();
        }
        adapter.addMoreData(data);
        adapter.notifyDataSetChanged();
        if (refreshView.isRefreshing() == true) {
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
        // Marks the footer as having no more data and always posts the refresh end 50 ms later.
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
        // The empty view shows only when no rows are loaded; existing rows stay visible after an
        // error.
        if (adapter.getCount() == 0) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }
        refreshView.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clears the no-more-data mark so that pulling up can load pages again after a refresh.
        footerLayout.setNoMoreData(false);
        presenter.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        presenter.loadMore();
    }

    @Override
    public void showEmptyView(boolean show) {
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requestSilent() {
        // Refreshes only after onViewCreated has created the presenter; before that, nothing is
        // loaded.
        super.requestSilent();
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    protected boolean isEnableUms() {
        return true;
    }

    @Override
    protected String getFragmentName() {
        // E.g. "GarvifenLoanListFrag_fcustom"; with an unknown key, string concatenation gives
        // "GarvifenLoanListFrag_null".
        return getClass().getSimpleName() + "_" + getPageUms();
    }
}
