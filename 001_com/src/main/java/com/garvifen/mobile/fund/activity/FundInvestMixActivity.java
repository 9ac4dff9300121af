/*
 * Shows a fund's investment mix on a pull-to-refresh page. After the views are injected, init logs
 * a page event, sets the title, reads the fund id, configures refresh, shows a loading dialog and
 * calls request. request asks FundMixManager for the data; a pull calls the same method. Success
 * hands the model to updateUI. Both success and failure hide the dialog and end the refresh
 * animation.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Intent;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.fund.manager.FundMixManager;
import com.garvifen.mobile.fund.viewmodel.VMinvestMix;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_invest_mix)
public class FundInvestMixActivity extends Base implements PullToRefreshBase.OnRefreshListener {

    private static final String TAG = "FundInvestMixActivity";
    /**
     * Intent extra key for the fund id.
     */
    private static final String FUND_ID = "fund_id";

    @ViewById
    PullToRefreshScrollView refreshView;
    @ViewById
    TextView updateTime;
    @ViewById
    TextView stockRate;
    @ViewById
    TextView bankRate;
    @ViewById
    TextView bondRate;
    @ViewById
    TextView otherRate;
    @ViewById
    TextView stockAffinity;
    @ViewById
    TextView bondAffinity;

    private String fundId;
    private FundMixManager manager;

    /**
     * Runs only after view injection, so refreshView is set; manager is created before request
     * because request dereferences it.
     */
    @AfterViews
    void init() {
        statisticsEvent(this, "page_bxlc_detail");

        resetActionbar("投资组合");
        getFundId();
        initRefreshView();

        manager = new FundMixManager();
        showLoadingDialog(0);
        request();
    }

    private void getFundId() {
        Intent intent = getIntent();
        // With no intent, fundId stays null and is passed to loadFundMix as null.
        if (intent != null) {
            fundId = intent.getStringExtra(FUND_ID);
        }
    }

    private void initRefreshView() {
        refreshView.setOnRefreshListener(this);
        // Refresh is allowed only by pulling from the top.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        request();
    }

    private void request() {
        // Each call starts a new load; both callbacks end the refresh so the pull indicator never
        // stays spinning.
        manager.loadFundMix(fundId, new ViewModelResponseListener<VMinvestMix>() {
            @Override
            public void onSuccess(VMinvestMix vMinvestMix, boolean isSilent) {
                super.onSuccess(vMinvestMix, isSilent);
                hideLoadingDialog();
                updateUI(vMinvestMix);
                refreshView.onRefreshComplete();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                hideLoadingDialog();
                refreshView.onRefreshComplete();
                return super.onFailure(error);
            }
        });
    }

    private void updateUI(VMinvestMix mixModel) {
    }

}
