/*
 * Shows an account's overseas stock holdings: a header with three asset totals and a trade-date
 * note, then a paged list of positions under a pinned section row. refreshData starts each load;
 * when no bond number is stored it first fetches the stock account status, then loadOverseasAsset
 * fills the totals, and only after that succeeds does loadPositions request page 1, with later
 * pages requested as the list scrolls to its end. The callbacks share pageIndex, the adapter's
 * data list and the header and placeholder rows. On failure or an empty result they close the
 * loading dialog or pull-to-refresh and re-add the placeholder so the list is not left blank.
 */
package com.garvifen.mobile.center.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.solart.turbo.TurboRecyclerView;

import com.android.volley.AuthFailureError;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.account.datamodel.DMStockAccountModel;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.act.impl.StockHelperActivity_;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.request2.OverseasAssetManager;
import com.garvifen.mobile.center.adapter.OverseasAssetAdapter;
import com.garvifen.mobile.center.datamodel.DMROverseasAsset;
import com.garvifen.mobile.center.datamodel.DMROverseasPosition;
import com.garvifen.mobile.center.datamodel.OverseasAsset;
import com.garvifen.mobile.center.datamodel.OverseasPosition;
import com.garvifen.mobile.center.view.PinnedHeaderDecoration;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.guar_insu.FJRPtrHeader;
import com.garvifen.mobile.guar_insu.GuaInsPtrHTFrameLayout;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.ActivityNavigator;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.BondStatusUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * The loading dialog, title bar, statistics and click dispatch used below come from Base; this
 * activity registers itself as the click listener for the withdraw, deposit and open-account
 * buttons.
 */
public class AssetDetailActivity extends Base {

    private static final int PAGE_SIZE = 100;
    /**
     * Number of the last position page requested, 0 meaning none yet. loadPositions raises it
     * before sending and lowers it again on failure or an empty page, so after a failed page-2
     * request it is back at 1 and the next load-more asks for page 2 again.
     */
    private int pageIndex = 0;
    private OverseasAssetAdapter assetAdapter;
    private TurboRecyclerView recyclerView;
    /**
     * Created at the end of initViews, so initViews must run before any refreshData call.
     */
    OverseasAssetManager assetModel;
    private GuaInsPtrHTFrameLayout refreshLayout;
    /**
     * Account number sent with both the asset and the position requests: taken from the intent
     * extra, else the stored bond number, and overwritten by the account status response.
     */
    String overseasAccount;
    /**
     * Picks the title text and which statistics event names are logged for page views and button
     * clicks.
     */
    boolean overseasAsset;
    /**
     * Style-3 row that resetPositions always puts back first; its view type is registered below as
     * a pinned header.
     */
    OverseasPosition headerPosition;
    /**
     * Style-2 row shown when there are no positions; every add is guarded by a contains check, so
     * the list never holds two copies.
     */
    OverseasPosition placeholderPosition;
    private TextView totalAccountValueView;
    private TextView totalFieldView;
    private TextView fieldValueView;
    private TextView tradeDateView;
    private TextView detailView;
    private RelativeLayout tipLayout;

    private TextView withdrawView;
    private TextView depositView;

    private TextView openAccountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_asset_detial_activity);

        recyclerView = (TurboRecyclerView) findViewById(R.id.recycler_view);
        refreshLayout = (GuaInsPtrHTFrameLayout) findViewById(R.id.ptr_frame);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        // Must run before the extras are read: openAccountView is hidden below, and refreshData
        // needs the adapter and assetModel that initViews creates.
        initViews();

        Intent intent = getIntent();

        // With no intent, no title is configured and no data is loaded.
        if (intent != null) {

            boolean isOpenAccount = intent.getBooleanExtra("is_open_account", false);
            overseasAsset = intent.getBooleanExtra("is_overseas_asset", false);
            overseasAccount = intent.getStringExtra("overseas_account");

            TitleBarConfig config = TitleBarConfig.create();
            if (overseasAsset) {
                config.setTitleText("海外资产").setShowDivider(true).setBackIcon(R.drawable.ic_back_white_selector).setRightText(" ").setBackgroundColor(R.color
                        .common_bg_white);
                statisticsEvent(AssetDetailActivity.this, "page_user_center_foreign_assets_detail");

            } else {
                config.setTitleText("美股").setShowDivider(true).setBackIcon(R.drawable.ic_back_white_selector).setRightTextRes(R.string.title_nav_current_trade_list)
                        .setBackgroundColor(R.color.common_bg_white);
                statisticsEvent(AssetDetailActivity.this, "page_user_center_my_stocks");

            }
            resetActionbar(config).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);

            // An empty or missing extra falls back to the stored bond number, which may itself be
            // empty.
            if (TextUtils.isEmpty(overseasAccount))
                overseasAccount = BondStatusUtil.getBondNo(this);

            // Hides the open-account button when the caller reports the account is already open.
            if (isOpenAccount) {

                openAccountView.setVisibility(View.GONE);
            }
            refreshData(false);
        }

    }

    /**
     * Only reloads; the extras of the new intent are not read, so overseasAccount and
     * overseasAsset keep their first values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        refreshData(false);

    }


    void initViews() {

        FJRPtrHeader ptrClassicHeader = new FJRPtrHeader(this);
        // The refresh header stays visible for 1500 ms after refreshComplete.
        refreshLayout.setDurationToCloseHeader(1500);
        refreshLayout.setHeaderView(ptrClassicHeader);
        refreshLayout.addPtrUIHandler(ptrClassicHeader);

        refreshLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list is cut back to the header row before reloading. Passing true means no
                // loading dialog is shown, yet the page-1 request is still made with
                // loadPositions(false), so its rows are added with addData.
                resetPositions();

                refreshData(true);
            }
        });

        recyclerView.addOnLoadingMoreListener(new cc.solart.turbo.OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {

                // Load-more passes true so the page's rows go to recyclerView.loadMoreComplete
                // instead of addData.
                loadPositions(true);

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        assetAdapter = new OverseasAssetAdapter(this);
        recyclerView.setAdapter(assetAdapter);
        recyclerView.setLoadMoreEnabled(true);

        // The parent is passed only for layout parameters; with false the view is not attached
        // here and is added as the adapter's header below.
        View headerView = LayoutInflater.from(this).inflate(com.garvifen.mobile.R.layout.act_asset_overseas_header2, (ViewGroup) recyclerView.getParent(), false);

        TextView dailyProfitlabel = (TextView) headerView.findViewById(R.id.content);
        dailyProfitlabel.setText("美股总资产(美元)");

        totalAccountValueView = (TextView) headerView.findViewById(R.id.value);
        totalFieldView = (TextView) headerView.findViewById(R.id.value2);
        fieldValueView = (TextView) headerView.findViewById(R.id.value3);
        tipLayout = (RelativeLayout) headerView.findViewById(R.id.ly_tip);
        tradeDateView = (TextView) headerView.findViewById(R.id.prompt);

        detailView = (TextView) headerView.findViewById(R.id.detail);
        detailView.setVisibility(View.GONE);

        // These three buttons sit in the activity layout, not in the list header.
        withdrawView = (TextView) findViewById(R.id.tixian);
        depositView = (TextView) findViewById(R.id.rujin);

        openAccountView = (TextView) findViewById(R.id.open_account);

        withdrawView.setOnClickListener(this);
        depositView.setOnClickListener(this);
        openAccountView.setOnClickListener(this);

        assetAdapter.addOnItemClickListener(new cc.solart.turbo.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder view, int position) {

                // Rows of view type 2 or 3 are not opened; any other row is cast to
                // OverseasPosition and its symbol, name and type open the stock market page.
                if (view.getItemViewType() != 2 && view.getItemViewType() != 3) {

                    OverseasPosition position1 = (OverseasPosition) assetAdapter.getItem(position);
                    ActivityNavigator navigator = new ActivityNavigator();
                    navigator.openStockMarket(AssetDetailActivity.this, position1.getSymbol(), position1.getName(), position1.getType());

                }


            }
        });

        // Initial content is the header view, the section row and the placeholder, so the list is
        // not empty before the first response.
        assetAdapter.addHeaderView(headerView);

        headerPosition = new OverseasPosition();
        headerPosition.setStyle(3);
        assetAdapter.addData(headerPosition);

        placeholderPosition = new OverseasPosition();
        placeholderPosition.setStyle(2);
        assetAdapter.addData(placeholderPosition);


        //sticky-Header
        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();

        // Every row of view type 3 stays pinned at the top while scrolling.
        decoration.registerPinnedHeader(3, new PinnedHeaderDecoration.PinnedHeaderCallback() {
            @Override
            public boolean isPinned(RecyclerView parent, int adapterPosition) {
                return true;
            }
        });

        recyclerView.addItemDecoration(decoration);


        assetModel = new OverseasAssetManager();

    }

    /**
     * Chooses the path by the stored bond number, not by overseasAccount: with nothing stored, the
     * status request runs first even if the intent supplied an account. The flag only suppresses
     * the loading dialog.
     */
    private void refreshData(boolean fromLoadmore) {

        if (TextUtils.isEmpty(BondStatusUtil.getBondNo(this))) {

            loadStockAccount(fromLoadmore);

        } else {
            loadOverseasAsset(fromLoadmore);
        }
    }


    private void loadStockAccount(final boolean fromLoadmore) {

        // No dialog is shown on this path; only the asset request shows one.
        FundManager.getInstance().getStockAccountStatus(new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                DMStockAccountModel dm = (DMStockAccountModel) model;

                handleStockAccount(dm, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                finishLoading();
                return super.onFailure(error);
            }

            public void handleStockAccount(DMStockAccountModel dm, boolean errorDetected) {

                // The status is stored as given, but the account number is persisted only when the
                // status equals "succeed" (any case). overseasAccount takes accountNum whatever
                // the status.
                String bStatus = dm.data.status;

                BondStatusUtil.setAccountStatus(AssetDetailActivity.this, bStatus);
                if (bStatus.equalsIgnoreCase("succeed"))
                    BondStatusUtil.setBondNo(AssetDetailActivity.this, dm.data.accountNum);

                overseasAccount = dm.data.accountNum;
                if (!TextUtils.isEmpty(overseasAccount))
                    openAccountView.setVisibility(View.GONE);

                // Without an account number the asset request is skipped: refreshing stops and the
                // placeholder is shown.
                if (TextUtils.isEmpty(overseasAccount)) {
                    if (refreshLayout.isRefreshing())
                        refreshLayout.refreshComplete();

                    if (!assetAdapter.getData().contains(placeholderPosition))
                        assetAdapter.addData(placeholderPosition);
                } else
                    loadOverseasAsset(fromLoadmore);
            }
        });
    }

    private void loadOverseasAsset(final boolean fromLoadmore) {

        // The dialog appears only for a plain load; pull-to-refresh already shows its own header.
        if (!fromLoadmore)
            showLoadingDialog(R.string.loading);


        assetModel.execute(assetModel.buildAssetRequest(overseasAccount), new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                DMROverseasAsset dm = (DMROverseasAsset) model;

                handleOverseasAsset(dm, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {

                hideLoadingDialog();

                if (refreshLayout.isRefreshing())
                    refreshLayout.refreshComplete();

                showInvalidAssets();
                if (!assetAdapter.getData().contains(placeholderPosition))
                    assetAdapter.addData(placeholderPosition);

                // Business error codes 401012 and 401014 open the login screen, in addition to the
                // check that follows.
                if (error != null && error.getError() != null && (error.getError().getCode() == 401012 || error.getError().getCode() == 401014)) {
                    ActivityNavigator nav = new ActivityNavigator();
                    nav.openLogin(AssetDetailActivity.this);
                }
                redirectOnAuthFailure(error);

                return super.onFailure(error);
            }

            public void handleOverseasAsset(DMROverseasAsset dm, boolean errorDetected) {

                // isDestroyed exists only from API 17, so on older devices this check is skipped
                // and the next one relies on isFinishing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())
                    return;

                if (dm == null || isFinishing()) {

                    finishLoading();
                    return;
                }
                OverseasAsset account = dm.getData();

                if (account == null) {

                    finishLoading();
                    showInvalidAssets();
                    return;
                }

                // Each total is set on its own, so a null field shows the invalid text while the
                // others still show numbers.
                setAssetValue(account.getTotal_account_value(), totalAccountValueView);
                setAssetValue(account.getTotal_field(), totalFieldView);
                setAssetValue(account.getField(), fieldValueView);

                // A non-empty trade date shows the note; otherwise the tip row is removed and the
                // date view only made invisible.
                if (!TextUtils.isEmpty(account.getTrade_date())) {
                    tipLayout.setVisibility(View.VISIBLE);
                    tradeDateView.setVisibility(View.VISIBLE);
                    tradeDateView.setText("截止到" + account.getTrade_date());
                } else {
                    tipLayout.setVisibility(View.GONE);
                    tradeDateView.setVisibility(View.INVISIBLE);
                }

                // The dialog opened in loadOverseasAsset stays up until the page-1 position
                // response closes it.
                resetPositions();
                loadPositions(false);

            }
        });

    }

    /**
     * Null shows the invalid-asset string resource; otherwise the value is formatted with the
     * half-up rounding format.
     */
    private void setAssetValue(Double amount, TextView textView) {

        if (amount == null) {
            textView.setText(R.string.invalid_asset);
        } else {
            textView.setText(Formatter.getHalfUpFormat().format(amount));
        }

    }

    /**
     * Shared cleanup for the status failure and the null or finishing asset response: closes both
     * progress indicators and restores the placeholder.
     */
    private void finishLoading() {
        hideLoadingDialog();

        if (refreshLayout.isRefreshing())
            refreshLayout.refreshComplete();

        if (!assetAdapter.getData().contains(placeholderPosition))
            assetAdapter.addData(placeholderPosition);
    }

    /**
     * Does not touch the trade-date view; only its tip row is removed.
     */
    private void showInvalidAssets() {


        totalAccountValueView.setText(R.string.invalid_asset);
        totalFieldView.setText(R.string.invalid_asset);
        fieldValueView.setText(R.string.invalid_asset);

        tipLayout.setVisibility(View.GONE);
    }

    /**
     * Clears the adapter's list in place, so the placeholder is removed too, and re-enables
     * load-more that an empty or failed page turned off. With pageIndex at 0 the next request is
     * page 1.
     */
    private void resetPositions() {
        pageIndex = 0;

        assetAdapter.getData().clear();
        assetAdapter.addData(headerPosition);
        assetAdapter.setLoadMoreEnabled(true);
        assetAdapter.notifyDataSetChanged();
    }

    private void loadPositions(final boolean fromLoadmore) {

        // Raised before sending so the request carries the new page number; e.g. 0 becomes 1 for
        // the first page.
        pageIndex++;

        assetModel.execute(assetModel.buildPositionRequest(overseasAccount, pageIndex), new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                DMROverseasPosition dm = (DMROverseasPosition) model;

                handlePositions(dm, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {

                hideLoadingDialog();

                if (refreshLayout.isRefreshing())
                    refreshLayout.refreshComplete();

                // The placeholder is shown only when the first page fails; a failed later page
                // keeps the rows already loaded.
                if (pageIndex == 1 && !assetAdapter.getData().contains(placeholderPosition))
                    assetAdapter.addData(placeholderPosition);

                assetAdapter.setLoadMoreEnabled(false);

                // Ends the load-more indicator with no rows.
                recyclerView.loadMoreComplete((List) null);
                pageIndex--;

                redirectOnAuthFailure(error);

                return super.onFailure(error);
            }

            public void handlePositions(DMROverseasPosition dm, boolean errorDetected) {

                hideLoadingDialog();

                if (refreshLayout.isRefreshing())
                    refreshLayout.refreshComplete();

                // Any non-empty page removes the placeholder before the rows are added.
                if (dm != null && dm.getData() != null && dm.getData().size() > 0) {

                    if (assetAdapter.getData().contains(placeholderPosition))
                        assetAdapter.remove(placeholderPosition);

                    if (fromLoadmore)
                        recyclerView.loadMoreComplete(dm.getData());
                    else
                        assetAdapter.addData(dm.getData());

                } else {

                    // An empty or missing page is taken as the end of the list. For example, an
                    // empty page 3 resets pageIndex to 2 and turns load-more off until
                    // resetPositions turns it back on.
                    recyclerView.loadMoreComplete((List) null);

                    if (pageIndex == 1 && !assetAdapter.getData().contains(placeholderPosition))
                        assetAdapter.addData(placeholderPosition);

                    assetAdapter.setLoadMoreEnabled(false);
                    pageIndex--;


                }


            }
        });

    }


    /**
     * Withdraw and deposit log an event chosen by overseasAsset, then open StockHelperActivity_ as
     * a special web page with the URL passed in an extra.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            case R.id.tixian:
                if (overseasAsset)
                    statisticsEvent(this, "user_center_foreign_assets_detail_withdraw_click");
                else
                    statisticsEvent(this, "user_center_my_stocks_withdraw_click");

                Intent intent_w = new Intent(this, StockHelperActivity_.class);
                intent_w.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_SPECIAL_WEBPAGE.getCode());
                intent_w.putExtra("webview_inofo_url", "https://stock.example/stockhelp/cashout");
                startActivity(intent_w);

                break;
            case R.id.rujin:
                if (overseasAsset)
                    statisticsEvent(this, "user_center_foreign_assets_detail_deposit_click");
                else
                    statisticsEvent(this, "user_center_my_stocks_deposit_click");


                Intent intent_i = new Intent(this, StockHelperActivity_.class);
                intent_i.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_SPECIAL_WEBPAGE.getCode());
                intent_i.putExtra("webview_inofo_url", "https://stock.example/stockhelp/cashin");
                startActivity(intent_i);

                break;

            case R.id.open_account:

                // The open-account event is logged only in overseas mode, but navigation happens
                // in both.
                if (overseasAsset)
                    statisticsEvent(this, "user_center_foreign_assets_detail_openaccount_click");

                ActivityNavigator nav = new ActivityNavigator();
                nav.openStockTrade(this);

                break;

            case R.id.amount:
                // Acts only outside overseas mode; in overseas mode a click on this id does
                // nothing.
                if (!overseasAsset) {
                    statisticsEvent(this, "user_center_my_stocks_transaction_click");

                    AppNavigator.openAmountCalendar(this, 9);
                }
                break;
        }

    }

    /**
     * Only the result code is checked, so any started activity returning canceled closes this
     * screen, and one returning OK reloads everything.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        switch (resultCode) {

            case Activity.RESULT_CANCELED:
                finish();
                return;
            case Activity.RESULT_OK:

                refreshData(false);

                break;

        }


    }

    /**
     * Only a Volley AuthFailureError triggers this: the login screen opens with a flag naming this
     * screen as the source, and this activity finishes.
     */
    private void redirectOnAuthFailure(ObjectErrorDetectableModel error) {

        if (error.getVolleyError() instanceof AuthFailureError) {

            Intent intent = new Intent(this, Login_.class);
            intent.putExtra("from", FLAG_STOCK_REQUEST_FORM_ASSETS_DETAIL);
            startActivity(intent);
            finish();
        }
    }
}
