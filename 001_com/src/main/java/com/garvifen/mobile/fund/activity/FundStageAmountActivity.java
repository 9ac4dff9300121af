/*
 * Lists period trend rows for one fund code in a ListView with a fixed header and footer. Layout
 * setup runs once in onCreate, after the code is read from the intent. The network request runs in
 * onResume, so every return to the screen fetches again and replaces the adapter. The response
 * callbacks hide the loading dialog that request started and switch between the list and the
 * no-data text.
 */
package com.garvifen.mobile.fund.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.adapter.FundHistNetValueAdapter;
import com.garvifen.mobile.fund.datamodel.DMRfundPeriodTrend;
import com.garvifen.mobile.fund.datamodel.DMfundPeriodTrend;
import com.garvifen.mobile.fund.manager.FundApiManager;
import com.garvifen.mobile.model.TitleBarConfig;

import java.util.ArrayList;
import java.util.List;

public class FundStageAmountActivity extends Base {

    /**
     * Intent extra key for the fund code; without it the screen only shows the no-data text.
     */
    public static final String KEY_CODE = "key_code";

    private ListView mListView;

    private TextView mNoData;

    private FundHistNetValueAdapter stageAmountAdapter;

    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_stage_amount);
        resetActionBar();
        parseIntent();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        request();
    }

    private void parseIntent() {
        if (getIntent() != null) {
            code = getIntent().getStringExtra(KEY_CODE);
        }
    }

    private void resetActionBar() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleRes(R.string.title_nav_stage_amount).setShowDivider(false).setBackgroundColor(R.color.home_title_left).setBackIcon(R.drawable.ic_back_black_selector);
        resetActionbar(config).configActionBar(R.color.white).setShowActionbarShadow(false);
    }

    private void init() {
        mListView = (ListView) findViewById(R.id.lv_hist_netvalue);
        mNoData = (TextView) findViewById(R.id.tv_no_data);
        View headerView = getLayoutInflater().inflate(R.layout.wt_fund_stage_amount_header, null);
        // Header and footer are added here, before bindViewData sets any adapter, as older Android
        // versions require, so they wrap every adapter installed later.
        mListView.addHeaderView(headerView);

        View footerView = getLayoutInflater().inflate(R.layout.wt_fund_stage_amount_footer, null);
        mListView.addFooterView(footerView);
    }

    private void request() {
        // This check comes before the loading dialog is shown, so an empty code never leaves a
        // dialog with no callback to hide it.
        if (TextUtils.isEmpty(code)) {
            mNoData.setVisibility(View.VISIBLE);
            return;
        }
        showLoadingDialog(R.string.loading);
        FundApiManager.getInstance().getPeriodTrend(new AopResponseListener<DMRfundPeriodTrend>() {
            @Override
            public void onSuccess(DMRfundPeriodTrend data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                hideLoadingDialog();
                // A null response, null data and an empty list are all treated as no data; any
                // previous adapter stays attached but hidden.
                if (data == null || data.getData() == null || data.getData().size() == 0) {
                    mNoData.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    return;
                }
                mListView.setVisibility(View.VISIBLE);
                mNoData.setVisibility(View.GONE);
                bindViewData(data.getData());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                hideLoadingDialog();
                // Failure always falls back to the no-data state; only business errors that carry
                // a message are toasted.
                mNoData.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                if (model.isBusinessError() && !TextUtils.isEmpty(model.getError().getMessage())) {
                    toast(model.getError().getMessage());
                }
                return super.onFailure(model);
            }
        }, code);
    }

    private List<DMfundPeriodTrend> testData() {
        List<DMfundPeriodTrend> tds = new ArrayList<DMfundPeriodTrend>();
        for (int i = 0; i < 15; i++) {
            DMfundPeriodTrend td = new DMfundPeriodTrend();
            td.setAvg(12.58f);
            td.setTrend(-3.5f);
            td.setDate("近一周");
            td.setRank("100/200");
            tds.add(td);
        }
        return tds;
    }

    private void bindViewData(List<DMfundPeriodTrend> dates) {
        // A new adapter is built for each response, and stageAmountAdapter keeps a reference to
        // the latest one.
        stageAmountAdapter = new FundHistNetValueAdapter(this, dates);
        mListView.setAdapter(stageAmountAdapter);
    }


}
