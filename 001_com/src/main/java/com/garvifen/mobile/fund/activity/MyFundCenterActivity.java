/*
 * Shows the user's fund holdings screen: a pull-to-refresh list of held funds under an inflated
 * header that carries totals, a banner, cash and automatic-plan entries and an empty-state view.
 * init wires the views and the adapter once. onResume and a pull gesture both set needResetData
 * and call request, whose success callback stores the VMMyFundCenter, replaces or appends the list
 * rows, and calls updateView to fill the header from that model. vmMyFundCenter is shared state
 * read by updateView and onClick, so header click targets depend on a load having succeeded.
 * Clicks on the header, banner and shortcut views are dispatched by view id in onClick.
 */
package com.garvifen.mobile.fund.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.common.paging.CommonAdapter;
import com.garvifen.common.paging.ViewHolder;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.center.activity.AccountDetailActivity_;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.fund.manager.MyFundCenterManager;
import com.garvifen.mobile.fund.navigation.FundNavigator;
import com.garvifen.mobile.fund.viewmodel.VMMyFundCenter;
import com.garvifen.mobile.fund.viewmodel.VMMyFundCenterItem;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.PageRouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_my_fund)
public class MyFundCenterActivity extends Base implements PullToRefreshBase.OnRefreshListener<ListView> {
    @ViewById
    View loading;
    @ViewById
    PullToRefreshListView refreshView;
    private ListView listView;

    private LinearLayout headerView;
    private View headerContainer;
    private View fundBenefitView;

    private RelativeLayout bannerContent;
    private TextView bannerTipView;

    private TextView totalAssetValueView;
    private TextView latestInterestLabelView;
    private TextView latestInterestValueView;
    private TextView totalInterestLabelView;
    private TextView totalInterestValueView;
    private View emptyView;

    private TextView mTxtFundBuy, mTxtFundAutomatic;
    private TextView mTxtCashDesc, mTxtCashTotal;
    private View mLyCash, mLyAutomatic;
    private TextView mTxtAutomaticDesc;

    private MyFundCenterManager manager;
    private CommonAdapter<VMMyFundCenterItem> adapter;
    private VMMyFundCenter vmMyFundCenter;
    /**
     * When true, the next successful load clears the adapter before adding rows. onResume and
     * onRefresh set it, and the first success afterwards clears it, so any later success before
     * the next resume or refresh appends positions instead of replacing them.
     */
    boolean needResetData = true;

    @AfterViews
    void init() {
        initActionBar();
        refreshView = (PullToRefreshListView) findViewById(R.id.refreshView);
        refreshView.setOnRefreshListener(this);
        listView = refreshView.getRefreshableView();
        listView.setDivider(null);
        // listView must already be fetched, because initHeaderView attaches the header with
        // addHeaderView. That call must also come before initAdapter, since ListView on older
        // Android versions rejects addHeaderView once an adapter is set.
        initHeaderView();
        initView();
        initAdapter();

        // request creates the manager lazily as well, so a reload works whether or not this line
        // has run.
        manager = new MyFundCenterManager();
        // bannerContent only exists after initHeaderView has inflated the header, so this listener
        // can't be set earlier.
        bannerContent.setOnClickListener(this);
    }

    private void initView() {
        mLyCash = findViewById(R.id.ly_cash);
        mLyAutomatic = findViewById(R.id.ly_automatic);
        mTxtFundBuy = (TextView) findViewById(R.id.txt_fund_buy);
        mTxtFundAutomatic = (TextView) findViewById(R.id.txt_fund_automatic);
        mTxtCashDesc = (TextView) findViewById(R.id.benefit_user_des);
        mTxtCashTotal = (TextView) findViewById(R.id.txt_des_extra);
        mTxtAutomaticDesc = (TextView) findViewById(R.id.txt_automatic_desc);
        mLyCash.setOnClickListener(MyFundCenterActivity.this);
        mLyAutomatic.setOnClickListener(MyFundCenterActivity.this);
        mTxtFundBuy.setOnClickListener(MyFundCenterActivity.this);
        mTxtFundAutomatic.setOnClickListener(MyFundCenterActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads the whole screen and shows the loading indicator, which both request
        // callbacks hide again.
        showLoadingDialog(0);
        needResetData = true;
        request();
    }

    private void initAdapter() {
        // The adapter starts with no data; rows arrive only through request's addMoreData.
        adapter = new CommonAdapter<VMMyFundCenterItem>(this, null, R.layout.fund_center_item) {

            @Override
            public void convert(ViewHolder holder, final VMMyFundCenterItem item, int position) {
                holder.setTypeface(R.id.third_line_left, ClientInfo.getInstance().getTypeface());
                holder.setTypeface(R.id.third_line_right, ClientInfo.getInstance().getTypeface());
                holder.setTypeface(R.id.fifth_line_left, ClientInfo.getInstance().getTypeface());
                holder.setTypeface(R.id.fifth_line_right, ClientInfo.getInstance().getTypeface());
                holder.setText(R.id.first_line_left, item.getName());
                holder.setText(R.id.first_line_right, item.getCategory() + item.getCode());
                // Money funds show the seven-day rate label and value; all other funds show the
                // latest net value in the same cells.
                if (item.isMoney()) {
                    holder.setText(R.id.second_line_right, MyFundCenterActivity.this.getString(R.string.fund_seven_day_rate));
                    holder.setText(R.id.third_line_right, item.getRateOf7days());
                } else {
                    holder.setText(R.id.second_line_right, MyFundCenterActivity.this.getString(R.string.fund_newest_equity));
                    holder.setText(R.id.third_line_right, item.getNetValue());
                }

                holder.setText(R.id.third_line_left, item.getAmount());
                holder.setText(R.id.fourth_line_middle, item.getDate());
                holder.setTextAndColor(R.id.fifth_line_left, item.getDayEarning(), item.getDayEarningColor());
                holder.setTextAndColor(R.id.fifth_line_right, item.getTotalEarning(), item.getTotalEarningColor());
                holder.setText(R.id.buyNumber, item.getBuySize());
                holder.setText(R.id.sellNumber, item.getRedeemSize());
                // Strategy funds hide the category-plus-code text and show the type badge in its
                // place.
                if (item.isStrategyFund()) {
                    holder.setVisibility(R.id.first_line_right, View.GONE);
                    holder.setVisibility(R.id.first_line_right_type, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.first_line_right, View.VISIBLE);
                    holder.setVisibility(R.id.first_line_right_type, View.GONE);
                    holder.setText(R.id.first_line_right, item.getCategory() + item.getCode());
                }
                if (item.isEstimating()) {
                    holder.setVisibility(R.id.fifth_line_middle, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.fifth_line_middle, View.GONE);
                }
                // The pending-confirmation block is hidden when both buy and redeem sizes are
                // empty; the three inner branches cover every other case. For example, buySize "2"
                // with an empty redeemSize shows only the buy number and tip, and the comma
                // appears only when both sizes are present.
                if (TextUtils.isEmpty(item.getBuySize()) && TextUtils.isEmpty(item.getRedeemSize())) {
                    holder.setVisibility(R.id.daiquerenContent, View.GONE);
                } else {
                    holder.setVisibility(R.id.daiquerenContent, View.VISIBLE);
                    if (TextUtils.isEmpty(item.getBuySize())
                            && !TextUtils.isEmpty(item.getRedeemSize())) {
                        holder.setVisibility(R.id.buyNumber, View.GONE);
                        holder.setVisibility(R.id.buyTip, View.GONE);
                        holder.setVisibility(R.id.sellNumber, View.VISIBLE);
                        holder.setVisibility(R.id.sellTip, View.VISIBLE);
                        holder.setVisibility(R.id.comma, View.GONE);
                    } else if (TextUtils.isEmpty(item.getRedeemSize())
                            && !TextUtils.isEmpty(item.getBuySize())) {
                        holder.setVisibility(R.id.sellNumber, View.GONE);
                        holder.setVisibility(R.id.sellTip, View.GONE);
                        holder.setVisibility(R.id.buyNumber, View.VISIBLE);
                        holder.setVisibility(R.id.buyTip, View.VISIBLE);
                        holder.setVisibility(R.id.comma, View.GONE);
                    } else if (!TextUtils.isEmpty(item.getBuySize()) && !TextUtils.isEmpty(item.getRedeemSize())) {
                        holder.setVisibility(R.id.buyNumber, View.VISIBLE);
                        holder.setVisibility(R.id.buyTip, View.VISIBLE);
                        holder.setVisibility(R.id.sellNumber, View.VISIBLE);
                        holder.setVisibility(R.id.sellTip, View.VISIBLE);
                        holder.setVisibility(R.id.comma, View.VISIBLE);
                    }
                }
                holder.setOnClick(R.id.fundItemContent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // item is final, so each row's listener opens the hold detail with that
                        // row's own code and money flag.
                        AppNavigator.openFundHoldDetail(MyFundCenterActivity.this, item.getCode(), item.isMoney());
                    }
                });

                // Only the last row shows bottomGap. With 3 positions, size - 1 is 2, so position
                // 2 shows it and positions 0 and 1 hide it; getData() is null before the first
                // load.
                if (getData() != null && getData().size() - 1 == position) {
                    holder.setVisibility(R.id.bottomGap, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.bottomGap, View.GONE);
                }
            }
        };
        listView.setAdapter(adapter);
    }

    private void initHeaderView() {
        // The header is not attached yet, so every lookup below runs on headerView rather than on
        // the activity.
        headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.header_my_info, null);
        fundBenefitView = headerView.findViewById(R.id.fund_benefit_info_view);
        bannerContent = (RelativeLayout) headerView.findViewById(R.id.bannerContent);
        bannerTipView = (TextView) bannerContent.findViewById(R.id.bannerTip);
        headerContainer = headerView.findViewById(R.id.headerContainer);
        headerContainer.setOnClickListener(this);
        totalAssetValueView = (TextView) headerView.findViewById(R.id.value);
        latestInterestLabelView = (TextView) headerView.findViewById(R.id.content3);
        latestInterestValueView = (TextView) headerView.findViewById(R.id.value3);
        totalInterestLabelView = (TextView) headerView.findViewById(R.id.content2);
        totalInterestValueView = (TextView) headerView.findViewById(R.id.value2);
        TextView view = (TextView) headerView.findViewById(R.id.content);
        // Only this lookup is null-checked; the lookups around it assume their ids exist in
        // header_my_info.
        if (view != null) {
            view.setText(getString(R.string.fund_center_title));
        }
        latestInterestLabelView.setText(getString(R.string.fund_zuixin_shouyi_yuan));
        totalInterestLabelView.setText(getString(R.string.fund_total_shouyi_yuan));

        headerView.findViewById(R.id.headerWhiteContent).setVisibility(View.GONE);
        headerView.findViewById(R.id.headerGap).setVisibility(View.GONE);
        // The empty state sits inside the header. With no positions the list shows only the
        // header, and tapping this view opens the fund channel.
        emptyView = headerView.findViewById(R.id.fundEmptySyle);
        emptyView.setOnClickListener(this);

        totalAssetValueView.setTypeface(ClientInfo.getInstance().getTypeface());
        latestInterestValueView.setTypeface(ClientInfo.getInstance().getTypeface());
        totalInterestValueView.setTypeface(ClientInfo.getInstance().getTypeface());

        listView.addHeaderView(headerView);
    }

    void initActionBar() {
        TitleBarConfig config = TitleBarConfig.create();

        config.setLeftIcon(R.drawable.ic_back_white_selector)
                .setTitle(R.string.tab_label_fund)
                .setTitleColor(R.color.white)
                .showRightText(true)
                .setRightText(R.string.title_nav_current_trade_list);
        resetActionbar(config).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);
    }

    void request() {
        // The null check covers a call that arrives before init has created the manager.
        if (manager == null) manager = new MyFundCenterManager();
        manager.loadMyFundCenter(new ViewModelResponseListener<VMMyFundCenter>() {
            @Override
            public void onSuccess(VMMyFundCenter shouyiRiLi, boolean isLocal) {
                super.onSuccess(shouyiRiLi, isLocal);
                MyFundCenterActivity.this.vmMyFundCenter = shouyiRiLi;
                // The reset happens at most once per resume or refresh, before the rows from this
                // response are added.
                if (needResetData) {
                    adapter.clearData();
                    needResetData = false;
                }
                adapter.addMoreData(vmMyFundCenter.getPositions());
                // A null list and an empty list both show the empty state.
                if (vmMyFundCenter.getPositions() == null || vmMyFundCenter.getPositions().size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                // The model is stored first so that updateView reads the new data; the loading
                // dialog and the pull indicator are dismissed only after the views are filled.
                updateView();
                hideLoadingDialog();
                refreshView.onRefreshComplete();

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {
                // On failure the previous model and rows stay on screen; only the loading and
                // refresh indicators are stopped.
                hideLoadingDialog();
                refreshView.onRefreshComplete();
                return super.onFailure(result);
            }
        });
    }

    private void updateView() {
        // Only null hides the banner; an empty string still shows it, with empty text.
        if (vmMyFundCenter.getBannerWord() == null) {
            bannerContent.setVisibility(View.GONE);
        } else {
            bannerContent.setVisibility(View.VISIBLE);
            bannerTipView.setText(vmMyFundCenter.getBannerWord());
        }

        // A positive earning gets a "+" prefix and orange text; zero or a negative value gets no
        // sign and gray text. When the earning is null, the text and colour from the previous load
        // remain.
        if (vmMyFundCenter.getCashYesterdayEarning() != null) {
            if (vmMyFundCenter.getCashYesterdayEarning() > 0) {
                mTxtCashDesc.setText("+" + Formatter.formatAmountTwoDecimalsPlain(vmMyFundCenter.getCashYesterdayEarning()));
                mTxtCashDesc.setTextColor(ContextCompat.getColor(this, R.color.ui_base_color_orange));
            } else {
                mTxtCashDesc.setText(Formatter.formatAmountTwoDecimalsPlain(vmMyFundCenter.getCashYesterdayEarning()));
                mTxtCashDesc.setTextColor(ContextCompat.getColor(this, R.color.ui_base_color_main_gray));
            }
        }

        // A positive total shows the earning line and the formatted total. Zero or a negative
        // total hides the earning line and shows a fixed promotional text. Null shows "--" and
        // leaves the earning line's visibility as it was.
        if (vmMyFundCenter.getCashTotalAsset() != null) {
            if (vmMyFundCenter.getCashTotalAsset() > 0) {
                mTxtCashDesc.setVisibility(View.VISIBLE);
                mTxtCashTotal.setText(Formatter.formatAmountTwoDecimalsPlain(vmMyFundCenter.getCashTotalAsset()));
            } else {
                mTxtCashDesc.setVisibility(View.GONE);
                mTxtCashTotal.setText("随用随取，零费率高收益");
            }
        } else {
            mTxtCashTotal.setText("--");
        }
        mTxtAutomaticDesc.setText(vmMyFundCenter.getPlanStatus());

        totalAssetValueView.setText(vmMyFundCenter.getTotalAsset());
        latestInterestValueView.setText(vmMyFundCenter.getDayEarning());
        totalInterestValueView.setText(vmMyFundCenter.getTotalEarning());
        // The view is shown first and then hidden again by the default branch below, so it stays
        // visible only for statuses 1 to 4.
        fundBenefitView.setVisibility(View.VISIBLE);
        fundBenefitView.setOnClickListener(this);
        // The benefit description is resolved but not shown anywhere.
        switch (vmMyFundCenter.getStatus()) {
            case 1:
            case 2:
                getString(R.string.fund_center_benefit_des_2);
                break;
            case 3:
                getString(R.string.fund_center_benefit_des_4, vmMyFundCenter.getUnUsedNumber());
                break;
            case 4:
                getString(R.string.fund_center_benefit_des_3);
                break;
            default:
                fundBenefitView.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.detail:
                toFundAccount();
                break;
            case R.id.bannerContent:
                PageRouter.routePage(this, vmMyFundCenter.getBannerUrl(), false);
                break;
            case R.id.amount:
                AppNavigator.openMainTab(this, 6);
                break;
            case R.id.fund_benefit_info_view:
                // This header can be tapped before the first load has stored a model, so the check
                // avoids reading a null status.
                if (vmMyFundCenter != null) {
                    switch (vmMyFundCenter.getStatus()) {
                        // Statuses 1 and 2 open the same welfare page, 3 opens the rank screen
                        // with fundCode "FULI", 4 opens the coupons web page, and any other status
                        // does nothing, matching the statuses updateView keeps visible.
                        case 1:
                            FundNavigator.openWelfare(this,
                                    FundWelfareActivity.FUND_ISSUED);
                            break;
                        case 2:
                            FundNavigator.openWelfare(this,
                                            FundWelfareActivity.FUND_ISSUED);
                            break;
                        case 3:
                            Intent intent = new Intent(this,
                                    FundPerfRankActivity.class);
                            intent.putExtra("fundCode", "FULI");
                            startActivity(intent);
                            break;
                        case 4:
                            FundNavigator.openWebUrl(this, H5Urls.getInstance().getAmuletCouponsUrl());
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.txt_fund_buy:
                AppNavigator.openFundChannel(this);
                break;
            case R.id.txt_fund_automatic:
                FundNavigator.openPledgeList(this);
                break;
            case R.id.headerContainer:
                toFundAccount();
                break;
            case R.id.fundEmptySyle:
                AppNavigator.openFundChannel(this);
                break;
            case R.id.ly_cash:
                AppNavigator.openFundCash(this);
                break;
            case R.id.ly_automatic:
                FundNavigator.openFixedInvestment(this);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the detail and headerContainer clicks; it passes index 5 to
     * AccountDetailActivity_.
     */
    private void toFundAccount() {
        Intent intent = new Intent(this, AccountDetailActivity_.class);
        intent.putExtra("index", 5);
        startActivity(intent);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        needResetData = true;
        request();
    }
}
