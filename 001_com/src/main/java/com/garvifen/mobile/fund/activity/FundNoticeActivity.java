/*
 * Lists the notices for one fund, identified by the fund-code intent extra, in a RecyclerView
 * under a pull-to-refresh frame. onCreate styles the title bar, binds the views, sets up the
 * refresh header and the adapter, and calls initLeftViewForSwipingFinish. It then builds
 * FundNoticePresenter with the fund code and requests the first refresh with true. Later
 * refreshes, from a pull or from the adapter, pass false. The presenter's callbacks replace or
 * append adapter items, set the load-more footer, toggle the empty label and the loading dialog,
 * and open a notice through viewPdfInH5.
 */
package com.garvifen.mobile.fund.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.fund.adapter.FundNoticeRvAdapter;
import com.garvifen.mobile.fund.adapter.HorizontalDividerItemDecoration;
import com.garvifen.mobile.fund.manager.FundNoticePresenter;
import com.garvifen.mobile.fund.datamodel.DMRfundNotice;
import com.garvifen.mobile.guar_insu.FJRPtrHeader;
import com.garvifen.mobile.guar_insu.adapter.BasePagerRecyclerAdapter;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FundNoticeActivity extends Base implements IFundNoticeView, BasePagerRecyclerAdapter.OnLoadMoreListener {
    /**
     * Intent extra key read in onCreate. Callers must put the fund code under this key.
     */
    public static final String PARAM_FUND_CODE = "fundCode";

    RecyclerView recyclerView;
    PtrFrameLayout ptrFrameLayout;
    TextView tvNoData;

    FundNoticePresenter manager;
    FundNoticeRvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_notice);
        // The title bar config is passed to resetActionbar. configActionBar is applied to what it
        // returns, and then the action bar shadow is turned off.
        resetActionbar(new TitleBarConfig()
                .setBackIcon(R.drawable.ic_back_white_selector)
                .setTitleRes(R.string.fund_notice)
                .setBackgroundColor(R.color.white)
        ).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);
        findViews();
        initPtr();
        initRv();
        initLeftViewForSwipingFinish();

        // getStringExtra returns null when the extra is missing, and that null is passed on to the
        // presenter unchanged.
        String fundId = getIntent().getStringExtra(PARAM_FUND_CODE);
        manager = new FundNoticePresenter(this, this, fundId);
        // The first load passes true, unlike pull-down and onRefresh, which pass false.
        manager.refresh(true);

    }

    private void findViews() {
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.store_house_ptr_frame);
        recyclerView = (RecyclerView) findViewById(R.id.rv_fund_notice);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
    }


    private void initRv() {
        // The divider's thickness comes from dist_0_5. Its size is set from 14 dp converted to
        // pixels and truncated by the int cast, with 0 as the second value.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                        .setColor(Color.parseColor("#FFDDDDDD"))
                        .setSizeResId(R.dimen.dist_0_5)
                        .setSize((int) AppUtil.dpToPx(14.0F), 0)
                        .create()
        );
        adapter = new FundNoticeRvAdapter(this, recyclerView, new ArrayList<>());
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new BasePagerRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Indexes the adapter with the raw adapter position, with no offset.
                manager.onItemClick(position, adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initPtr() {
        final FJRPtrHeader header = new FJRPtrHeader(this);

        // The header stays visible during a refresh and closes over 1500 ms. Adding it as a UI
        // handler lets it track the pull state.
        ptrFrameLayout.setKeepHeaderWhenRefresh(true);
        ptrFrameLayout.setDurationToCloseHeader( 1500 );
        ptrFrameLayout.setHeaderView( header );
        ptrFrameLayout.addPtrUIHandler( header );

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                manager.refresh( false );
            }
        });
    }

    @Override
    public void onRefresh() {
        manager.refresh(false);
    }

    /**
     * Closes the header first, then swaps in the new notices along with the checker's result as
     * evaluated at this moment.
     */
    @Override
    public void onRefreshFinish(List<DMRfundNotice.DMfundNotice> notice, BasePagerRecyclerAdapter.ConditionChecker checker) {
        ptrFrameLayout.refreshComplete();
        adapter.replaceItems(notice, checker.check());
    }


    @Override
    public void onLoadMore() {
        manager.loadMore();
    }

    /**
     * Sets STATE_NONE when a load-more finishes. A failure sets STATE_ERROR in onLoadMoreError.
     */
    @Override
    public void onLoadMoreFinish() {
        adapter.setFooterState(BasePagerRecyclerAdapter.STATE_NONE);
    }

    @Override
    public void onLoadMoreSuccess(List<DMRfundNotice.DMfundNotice> notice, BasePagerRecyclerAdapter.ConditionChecker checker) {
        adapter.appendItems(notice, checker.check());
    }

    @Override
    public void onLoadMoreError() {
        adapter.setFooterState(BasePagerRecyclerAdapter.STATE_ERROR);
    }

    @Override
    public void showNoData() {
        tvNoData.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the label's space in the layout.
     */
    @Override
    public void hideNoData() {
        tvNoData.setVisibility(View.INVISIBLE);
    }

    /**
     * Passes the URL to viewPdfInH5 together with the notice title string.
     */
    @Override
    public void jumpToFundNoticeDetail(String url) {
        viewPdfInH5(url,getResources().getString(R.string.title_fund_notice));
    }

    @Override
    public void updateItemBg(int position) {
        adapter.markBrowsed(position);
    }


    @Override
    public void showLoading() {
        showLoadingDialog(R.string.loading);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

}
