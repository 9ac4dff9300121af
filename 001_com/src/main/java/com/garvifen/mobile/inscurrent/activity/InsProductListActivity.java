/*
 * Shows a pull-to-refresh list in one of two modes, chosen by the KEY_FROM extra of the launching
 * intent. KEY_BUY lists channels, and tapping one opens a detail page. Any other value, or none,
 * lists redeemable holdings, and tapping one asks the presenter whether redemption is allowed.
 * Only the chosen mode's adapter is built. onResume, pull-to-refresh and refresh() each ask
 * InsCurrentRedeemManager for that mode's data, which comes back through the CurrentListView
 * callbacks, and the loading and no-data callbacks end the refresh spinner.
 */
package com.garvifen.mobile.inscurrent.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.common.paging.CommonAdapter;
import com.garvifen.common.paging.ViewHolder;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.inscurrent.datamodel.DMChannelInfo;
import com.garvifen.mobile.inscurrent.datamodel.DMRedeem;
import com.garvifen.mobile.inscurrent.manager.InsCurrentRedeemManager;
import com.garvifen.mobile.inscurrent.view.CurrentListView;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class InsProductListActivity extends Base implements CurrentListView {
    public static final String TAG = InsProductListActivity.class.getSimpleName();
    /**
     * Intent extra key whose value is compared with KEY_BUY to pick the mode.
     */
    public static final String KEY_FROM = "key_from";
    public static final String KEY_BUY = "key_buy";
    public static final String KEY_SELL = "key_sell";

    private PullToRefreshListView listView;
    /**
     * Only one of buyAdapter and redeemAdapter is created, depending on fromType, and the other
     * stays null, which is why showNoData checks both.
     */
    private CommonAdapter<DMChannelInfo> buyAdapter;
    private CommonAdapter<DMRedeem> redeemAdapter;
    /**
     * Built with this activity as its CurrentListView, so its results arrive through the
     * overridden callbacks below.
     */
    private InsCurrentRedeemManager presenter;

    /**
     * Null or empty when the extra is missing, and every mode check treats that the same as a
     * non-buy value.
     */
    private String fromType;
    /**
     * Shown only when a load returns an empty list and hidden when it returns rows; a null list
     * leaves it unchanged.
     */
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.templet_listview);
        // Read before setupActionBar and setupAdapters because both branch on it.
        fromType = getIntent().getStringExtra(KEY_FROM);
        listView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        emptyView = (TextView) findViewById(R.id.list_empty_view);
        listView.getRefreshableView().setDividerHeight(0);
        // Pulling only from the top means the list refreshes but never loads more at the bottom.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Must exist before the refresh listener and onResume call into it.
        presenter = new InsCurrentRedeemManager(this);
        setupActionBar();
        setupAdapters();
        // The dialog opened here is dismissed by hideLoadingView.
        showLoadingView();
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Same mode test as loadData, so a pull reloads whichever list is shown.
                if (!TextUtils.isEmpty(fromType) && fromType.equals(KEY_BUY)) {
                    presenter.loadChannelInfo();
                } else {
                    presenter.loadRedeemInfo();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
       // Reloading on every resume also refreshes the list after returning from the detail or sell
       // page, and the first load of the screen happens here rather than in onCreate.
       loadData();
    }

    private void loadData(){
        if (!TextUtils.isEmpty(fromType) && fromType.equals(KEY_BUY))
            presenter.loadChannelInfo();
        else
            presenter.loadRedeemInfo();
    }

    private void setupActionBar() {
        TitleBarConfig titleBarConfig = TitleBarConfig.newInstance();
        // The title word depends on the mode and is substituted into a format string resource.
        String tvTitle = !TextUtils.isEmpty(fromType) && fromType.equals(KEY_BUY) ? "购买" : "领取";
        titleBarConfig.setTitleText(String.format(getString(R.string.string_title_insurance_product_list), tvTitle))
                .setShowBack(false)
                .setBackIcon(R.drawable.ic_back_black_selector)
                .setBackgroundColor(R.color.common_dark_black);
        // Applies the built title configuration, then sets a white action bar without a shadow.
        resetActionbar(titleBarConfig).configActionBar(R.color.common_bg_white).setShowActionbarShadow(false);
    }


    private void setupAdapters() {
        if (!TextUtils.isEmpty(fromType) && fromType.equals(KEY_BUY)) {
            // Starts with no data; rows appear only when showBuyData calls resetData.
            buyAdapter = new CommonAdapter<DMChannelInfo>(App.getInstance(), null, R.layout.layout_insurance_buy_item) {
                @Override
                public void convert(ViewHolder holder, DMChannelInfo item, int position) {
                    bindBuyItem(holder, item, position);
                }

                // Rows are recycled, so every view this method may hide, recolor or give a
                // listener is set again on each bind instead of relying on the layout's defaults.
                public void bindBuyItem(ViewHolder holder, final DMChannelInfo channel, int position) {
                    if (channel.isShowIcon())
                        holder.getView(R.id.guaIcon).setVisibility(View.VISIBLE);
                    else
                        holder.getView(R.id.guaIcon).setVisibility(View.GONE);
                    // The duration separator is hidden in every buy row.
                    holder.getView(R.id.durationLine).setVisibility(View.GONE);
                    holder.setText(R.id.guanTip, channel.getName());//渠道
                    if (!TextUtils.isEmpty(channel.getMarkDesc())) {
                        holder.setText(R.id.ctag, channel.getMarkDesc());//标签
                        holder.getView(R.id.ctag).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.ctag).setVisibility(View.GONE);
                    }
                    holder.setText(R.id.duration, channel.getDesc());//期限
                    holder.setText(R.id.annualTip, channel.getRateDisplayDes());//年化收益
                    holder.setText(R.id.rate, Formatter.getOptionalTwoDecimalFormat().format(channel.getRate()));//年化
                    // Both tags are hidden first and the loop shows up to the first two reasons.
                    // For example, three reasons fill tag1 and tag2 and drop the third, while zero
                    // reasons leave both hidden.
                    holder.getView(R.id.tag1).setVisibility(View.GONE);
                    holder.getView(R.id.tag2).setVisibility(View.GONE);
                    for (int i = 0; i < channel.getRecommendReason().size(); i++) {
                        if (i == 0) {
                            holder.setText(R.id.tag1, channel.getRecommendReason().get(0));
                            holder.getView(R.id.tag1).setVisibility(View.VISIBLE);
                        } else if (i == 1) {
                            holder.setText(R.id.tag2, channel.getRecommendReason().get(1));
                            holder.getView(R.id.tag2).setVisibility(View.VISIBLE);
                        }
                    }
                    holder.setText(R.id.loanTitle, channel.getSellingPoint());//口号
                    // Only a status exactly equal to "OPENED" gets the active colors and badges,
                    // and any other status, including an empty one, gets the gray style.
                    if (!TextUtils.isEmpty(channel.getStatus()) && channel.getStatus().equals("OPENED")) {//可购买
                        holder.setTextColor(R.id.guanTip, R.color.regular_item_loan_guan_company);//渠道
                        holder.setImageRes(R.id.guaIcon, R.drawable.guan_icon_normal);//官标
                        holder.setTextColor(R.id.rate, R.color.regular_loan_item_orange);
                        holder.setTextColor(R.id.extraRate, R.color.regular_loan_item_orange);
                        holder.setTextColor(R.id.mainRateSymbol, R.color.regular_loan_item_orange);
                        holder.setTextColor(R.id.duration, R.color.regular_item_loan_guan_company);//期限
                        holder.setTextColor(R.id.durationLine, R.color.regular_item_loan_guan_company);//期限
                        holder.setTextColor(R.id.qitou, R.color.regular_item_loan_guan_company);
                        holder.setBackgroundRes(R.id.ctag, R.drawable.loan_ctag_red);//标识
                        holder.setTextColor(R.id.tag1, R.color.regular_loan_item_tag_blue);
                        holder.setTextColor(R.id.tag2, R.color.regular_loan_item_tag_blue);
                        holder.setBackgroundRes(R.id.tag1, R.drawable.rect_bg_blue_stoke_white_content);
                        holder.setBackgroundRes(R.id.tag2, R.drawable.rect_bg_blue_stoke_white_content);
                        holder.setOnClick(R.id.layout_root, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Taps on a channel with an empty id do nothing.
                                if (!TextUtils.isEmpty(channel.getId())) {
                                    AppNavigator.openInsCurrentDetail(InsProductListActivity.this, channel.getId());
                                }
                            }
                        });
                    } else {
                        //颜色
                        holder.setTextColor(R.id.guanTip, R.color.regular_item_loan_not_open);
                        holder.setImageRes(R.id.guaIcon, R.drawable.guarteen_icon_gray);
                        holder.setTextColor(R.id.rate, R.color.regular_item_loan_not_open);
                        holder.setTextColor(R.id.extraRate, R.color.regular_item_loan_not_open);
                        holder.setTextColor(R.id.duration, R.color.regular_item_loan_not_open);
                        holder.setTextColor(R.id.durationLine, R.color.regular_item_loan_not_open);
                        holder.setTextColor(R.id.qitou, R.color.regular_item_loan_not_open);
                        holder.setTextColor(R.id.tag1, R.color.regular_item_loan_not_open);
                        //标签
                        holder.setBackgroundRes(R.id.ctag, R.drawable.loan_ctag_gray);
                        holder.setTextColor(R.id.tag1, R.color.regular_item_loan_not_open);
                        holder.setTextColor(R.id.tag2, R.color.regular_item_loan_not_open);
                        holder.setTextColor(R.id.mainRateSymbol, R.color.regular_item_loan_not_open);
                        holder.setBackgroundRes(R.id.tag1, R.drawable.rect_bg_gray_stoke_white_content);
                        holder.setBackgroundRes(R.id.tag2, R.drawable.rect_bg_gray_stoke_white_content);
                        //点击事件
                        holder.setOnClick(R.id.layout_root, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(channel.getId())) {
                                    AppNavigator.openInsCurrentDetail(InsProductListActivity.this, channel.getId());
                                }
                            }
                        });
                    }
                }
            };
        } else {
            // Redeem-mode adapter, filled later by showSellData.
            redeemAdapter = new CommonAdapter<DMRedeem>(App.getInstance(), null, R.layout.layout_insurance_redeem_item) {
                @Override
                public void convert(ViewHolder holder, DMRedeem item, int position) {
                    bindRedeemItem(holder, item, position);
                }

                public void bindRedeemItem(ViewHolder holder, final DMRedeem redeem, int position) {
                    holder.setText(R.id.txt_name, redeem.getName());
                    // Holdings of zero or less get a gray amount and no click handler. Clearing
                    // the listener matters because a recycled row may still carry one from a
                    // positive holding.
                    if (redeem.getAmount() < 0 || redeem.getAmount() == 0) {
                        TextView tv = (TextView) holder.getView(R.id.txt_amount);
                        tv.setTextColor(ContextCompat.getColor(InsProductListActivity.this,R.color.common_light_gray));
                        holder.getView(R.id.layout_root).setOnClickListener(null);
                    } else {
                        holder.setOnClick(R.id.layout_root, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tap does not open the sell page directly; the presenter
                                // first checks this product id.
                                presenter.checkCanRedeem(redeem.getProductId());
                            }
                        });
                    }
                    // The formatted amount gets the currency suffix appended.
                    holder.setText(R.id.txt_amount, Formatter.formatAmountTwoDecimalsRaw(redeem.getAmount()) + "元");
                }
            };
        }
    }

    @Override
    public void showLoadingView() {
        showLoadingDialog(0);
    }

    @Override
    public void hideLoadingView() {
        hideLoadingDialog();
        // Also ends the pull-to-refresh animation, so both the dialog and the spinner stop
        // together.
        listView.onRefreshComplete();
    }

    @Override
    public void showNoData() {
        // Clears whichever adapter exists for the current mode; the empty view is left as it was.
        if (buyAdapter != null)
            buyAdapter.resetData(null);
        if (redeemAdapter != null)
            redeemAdapter.resetData(null);
        listView.onRefreshComplete();
    }

    @Override
    public void hideNoData() {
        listView.onRefreshComplete();
    }

    @Override
    public void showBuyData(List<DMChannelInfo> list) {
        // A non-null empty list shows the empty view, a non-empty one hides it, and null changes
        // neither.
        if (list != null && list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else if (list != null && list.size() > 0){
            emptyView.setVisibility(View.GONE);
        }
        listView.onRefreshComplete();
        // The adapter is attached on every result, and then its rows are replaced with the new
        // list.
        listView.setAdapter(buyAdapter);
        buyAdapter.resetData(list);
    }

    @Override
    public void showSellData(List<DMRedeem> list) {
        if (list != null && list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else if (list != null && list.size() > 0){
            emptyView.setVisibility(View.GONE);
        }
        listView.onRefreshComplete();
        listView.setAdapter(redeemAdapter);
        redeemAdapter.resetData(list);
    }

    @Override
    public void refresh() {
        // Same mode choice as loadData, letting the presenter trigger a reload of the visible
        // list.
        if (!TextUtils.isEmpty(fromType) && fromType.equals(KEY_BUY))
            presenter.loadChannelInfo();
        else
            presenter.loadRedeemInfo();
    }

    @Override
    public void gotoRedeemPage(String productId) {
        // Opens the sell page for a product that the presenter has allowed.
        AppNavigator.openCurrentSell(this, productId);
    }

    @Override
    public void showSingleDialog(String tip) {
        // A single-button dialog whose button only closes it.
        showNormalSingleBtnDlg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideNormalDialog();
            }
        }, tip);
    }
}
