/*
 * Shows a page of buttons, each of which opens a fund-related activity. onViewCreated looks up the
 * buttons and registers the fragment as their click listener. onClick runs the base handling and
 * then starts the activity that matches the clicked view's id.
 */
package com.garvifen.mobile.fund.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garvifen.mobile.R;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.activity.FundHistNetValueAndBonusActivity;
import com.garvifen.mobile.fund.activity.FundInvestmentPortfolioActivity;
import com.garvifen.mobile.fund.activity.FundNoticeActivity;
import com.garvifen.mobile.fund.activity.FundPerfRankActivity;
import com.garvifen.mobile.fund.activity.StateResultActivity;

/**
 * 基金榜单综合页
 */
public class FundLBFrag extends BaseFrag {


    /**
     * Bound in onViewCreated, after the layout is inflated.
     */
    Button btnRank;
    Button btnHistNetValue;
    Button btnInvestment;
    Button btnFundNotice;
    Button btnTradingDetail;
    Button btnOpenAccount;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container for layout params but not attached; the fragment manager
        // adds the view.
        return inflater.inflate(R.layout.frag_fund_lb, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnRank = (Button) view.findViewById(R.id.btn_rank);
        // The fragment itself is the listener, so every button tap reaches onClick below.
        btnRank.setOnClickListener(this);
        btnHistNetValue = (Button) view.findViewById(R.id.btn_hist_netvalue);
        btnInvestment = (Button) view.findViewById(R.id.btn_investment);
        btnHistNetValue.setOnClickListener(this);
        btnFundNotice = (Button) view.findViewById(R.id.btn_fund_notice);
        btnFundNotice.setOnClickListener(this);
        btnInvestment.setOnClickListener(this);
        btnTradingDetail = (Button) view.findViewById(R.id.btn_trading_detail);
        btnTradingDetail.setOnClickListener(this);
        btnOpenAccount = (Button) view.findViewById(R.id.fund_open_account_bt);
        btnOpenAccount.setOnClickListener(this);
    }


    private void doNothing() {

    }

    @Override
    public void onClick(View v) {
        // Base click handling runs before the id dispatch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_rank:
                Intent rankIntent = new Intent(getContext(), FundPerfRankActivity.class);
                // The rank screen receives the extra "fundCode" with the value "2".
                rankIntent.putExtra("fundCode", "2");
                startActivity(rankIntent);
                break;
            case R.id.btn_hist_netvalue:
                Intent histIntent = new Intent(getContext(), FundHistNetValueAndBonusActivity.class);
                startActivity(histIntent);
                break;
            case R.id.btn_investment:
                Intent investmentIntent = new Intent(getContext(), FundInvestmentPortfolioActivity.class);
                startActivity(investmentIntent);
                break;
            case R.id.btn_fund_notice:
                Intent noticeIntent = new Intent(getContext(), FundNoticeActivity.class);
                startActivity(noticeIntent);
                break;
            case R.id.btn_trading_detail:
                Intent tradingIntent = new Intent(getContext(), StateResultActivity.class);
                startActivity(tradingIntent);
                break;
        }
    }
}
