/*
 * Shows a list of bank cards passed in by the caller and returns the one the user taps. The cards
 * come from a Parcelable ArrayList extra and are handed to the adapter once the list is set up.
 * Pull-to-refresh is disabled, so the refresh callbacks do nothing. A tap sends the chosen card
 * back with RESULT_OK under KEY_FUND_ITEM_BANK and then finishes, so the result only reaches a
 * caller that started this screen for a result.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.fund.adapter.FundBankCardAdapter;
import com.garvifen.mobile.fund.datamodel.DMfundBankCard;
import com.garvifen.mobile.fund.fragment.FundOpenAccountBankFragment;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class FundBankCardListActivity extends Base implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    public static final int BANK_CARD_REQUESTCODE = 101;


    public static final String KEY_FUND_ITEM_BANK = "key_fund_item_bankno";
    /**
     * Key for the card list extra; the type string is also read under this same key.
     */
    public static final String KEY_BANK_CARD_TYPE = "key_fund_bank_card_type";


    PullToRefreshListView mPullToRefreshListView;
    ListView mListView;
    LinearLayout mEmptyView;
    TextView mEmptyViewText;
    GarvifenLoadingView mGarvifenLoadingView;
    FundBankCardAdapter mFundBankCardAdapter;
    /**
     * Defaults to insurance and is replaced by a non-blank string extra, if one is given.
     */
    private String type = "insurance";
    private ArrayList<DMfundBankCard> listData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_open_account_binklist);
        TitleBarConfig configBuilder = TitleBarConfig.create();
        configBuilder.setTitleRes(R.string.insurance_bankcard_list).setShowMenu(false).setShowDivider(false).setBackgroundColor(R.color.ui_base_color_black_light);
        resetActionbar(configBuilder).configActionBar(R.color.ui_base_color_white).setShowActionbarShadow(false);
        init();
        // init must run before setData, because setData fills the adapter that init creates.
        setData();
    }

    private void setData() {
        listData = getIntent().getParcelableArrayListExtra(KEY_BANK_CARD_TYPE);

        // The adapter is built in init before listData is read, so the cards are handed to it
        // here.
        mFundBankCardAdapter.addMoreData(listData);
        mFundBankCardAdapter.notifyDataSetChanged();
    }

    private void init() {
        initLeftViewForSwipingFinish();
        setEnableDetectRightGesture(true);
        initBankcardType();
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        mEmptyView = (LinearLayout) findViewById(R.id.empty_data_view);
        mEmptyViewText = (TextView) findViewById(R.id.empty_data_view_text);
        mGarvifenLoadingView = (GarvifenLoadingView) findViewById(R.id.loading);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.setOnLastItemVisibleListener(this);
        // DISABLED turns off pulling in both directions, so no gesture drives the pull callbacks
        // below.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPullToRefreshListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mPullToRefreshListView.setOnItemClickListener(this);
        mListView = mPullToRefreshListView.getRefreshableView();
        mEmptyView.setOnClickListener(this);
        // The empty view shows while the adapter has no rows, and it is clickable through this
        // activity.
        mListView.setEmptyView(mEmptyView);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mFundBankCardAdapter = new FundBankCardAdapter(this, listData);
        mListView.setAdapter(mFundBankCardAdapter);

    }

    private String initBankcardType() {
        String stringExtra = getIntent().getStringExtra(KEY_BANK_CARD_TYPE);
        // Both checks reject null, empty and whitespace-only values, so a value of "  " keeps the
        // default.
        if (!TextUtils.isEmpty(stringExtra) && !TextUtils.isEmpty(stringExtra.trim())) {
            type = stringExtra;

        }
        return type;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(this, FundOpenAccountBankFragment.class);
        // The list position is one past the index in listData; for example, tapping position 1
        // returns the first card.
        intent.putExtra(KEY_FUND_ITEM_BANK,(Parcelable) listData.get(position-1));
        setResult(RESULT_OK,intent);
        finish();
    }

    private void showHideLoading(boolean flag) {
        if (flag) {
            mGarvifenLoadingView.setVisibility(View.VISIBLE);
        } else {
            mGarvifenLoadingView.setVisibility(View.GONE);
        }
    }

}
