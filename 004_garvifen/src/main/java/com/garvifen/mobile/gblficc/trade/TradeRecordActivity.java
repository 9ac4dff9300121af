/*
 * Lists trade records for the "sid" extra in pages of 50. The first page loads once the presenter
 * exists. Pull-to-refresh reloads page 1, and load-more asks for the next page. The presenter
 * answers through showTradeList (replace), appendTradeList (append) or showEmpty (end of data).
 */
package com.garvifen.mobile.gblficc.trade;

import android.os.Bundle;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.ui2.ToolbarHelper;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.gblficc.R;
import com.garvifen.mobile.gblficc.bean.TradeRecordBean;
import com.garvifen.mobile.gblficc.trade.presenter.TradeListPresenter;
import com.garvifen.ui.listview.GarvifenListView;
import com.garvifen.ui.listview.adapter2.HeaderFooterAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class TradeRecordActivity extends BaseActivity implements TradeContracts.TradeRecordView {

    private TradeRecordAdapter2 adapter;
    private GarvifenListView listView;

    private TradeListPresenter tradeListPresenter;

    private String sid;

    @Override
    protected BasePresenter2 createPresenter() {
        return tradeListPresenter = new TradeListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_record);
        setAppbar(new ToolbarHelper.Builder(this).setTitleResId(R.string.text_trade_record_title).build());
        initListView();
        sid = getIntent().getStringExtra("sid");
    }

    private void initListView() {
        listView = (GarvifenListView) findViewById(R.id.listview);
        adapter = new TradeRecordAdapter2(this);
        listView.setAdapter(adapter);
        listView.setLoadListener2(new HeaderFooterAdapter() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                // Refresh asks for page 1, clears the no-more-data flag so loading can resume, and
                // resets page, so the next load-more asks for page 2.
                tradeListPresenter.loadTradeList(false, false, sid, 50, 1);
                listView.setNoMoreData(false);
                // Called right after the request is issued, so the spinner stops before the data
                // arrives.
                listView.refreshComplete();
                page = 1;
            }

            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                // Incremented before the request: after a refresh page goes from 1 to 2.
                page++;
                tradeListPresenter.loadTradeList(false, true, sid, 50, page);
                listView.refreshComplete();
            }
        });
    }

    @Override
    protected void onPresenterCreated() {
        tradeListPresenter.loadTradeList(true, false, sid, 50, 1);
    }

    /**
     * Starts at 1 to match the first page requested in onPresenterCreated.
     */
    private int page = 1;

    @Override
    public void showTradeList(List<TradeRecordBean> list) {
        adapter.replaceItems(list);
    }

    @Override
    public void appendTradeList(List<TradeRecordBean> list) {
        adapter.addItems(list);

    }

    @Override
    public void showEmpty() {
        // With items already shown, an empty answer marks the end of the list; with none, only the
        // adapter is notified.
        if (adapter.getItemCount() > 0)
            listView.setNoMoreData(true);
        else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideRefreshingView() {
        listView.refreshComplete();
    }
}
