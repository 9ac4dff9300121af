/*
 * Lists point transactions, ten per page, and the activity itself receives refresh and load-more
 * calls from the list. The first page loads when the presenter is created. Refresh resets page to
 * 1 and load-more increments it. updateTradePointList replaces the adapter data on page 1 and
 * appends it otherwise. It then sets the no-more-data flag and the empty view from the adapter's
 * total count.
 */
package com.garvifen.mobile.mall.view.impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.mall.presenter.PointDetailPresenter;
import com.garvifen.mobile.mall.model.IntegralCalanderAllDataModel;
import com.garvifen.mobile.mall.view.MallActionBar;
import com.garvifen.mobile.mall.view.PointDetailView;
import com.garvifen.mobile.mall.view.impl.adapter.PointDetailAdapter;
import com.garvifen.ui.listview.GarvifenListView;
import com.garvifen.ui.listview.adapter2.HeaderFooterAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PointDetailListActivity extends BaseActivity implements PointDetailView, HeaderFooterAdapter{

    @BindView(R.id.garvifenListView)
    GarvifenListView      garvifenListView;

    PointDetailAdapter  pointDetailAdapter;

    @BindView(R.id.emptyView)
    LinearLayout emptyView;

    int pageSize =10;
    /**
     * page is shared by the three load triggers and by updateTradePointList, which treats page 1
     * as a full replacement.
     */
    int page = 1;

    @Override
    protected BasePresenter2 createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();
        ((PointDetailPresenter) mPresenter).loadPointDetails(page, pageSize);
    }

    protected PointDetailPresenter newPresenter() {
        // The presenter is built with this activity, unlike the other screens here, which use
        // no-argument presenters.
        return new PointDetailPresenter(this);
    }

    @Override
    public void onLoadMore(PtrFrameLayout frameLayout) {
        // Incremented before the request, so the response appends instead of replacing.
        page++;
        ((PointDetailPresenter) mPresenter).loadPointDetails(page, pageSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_point_detail_list);
        setAppbar(MallActionBar.create(this, R.string.mall_integral));
        ButterKnife.bind(this);
        pointDetailAdapter = new PointDetailAdapter(this);
        garvifenListView.setAdapter(pointDetailAdapter);
        garvifenListView.setLoadListener2(this);
    }

    @Override
    public void onRefresh(PtrFrameLayout frameLayout) {
        page = 1;
        ((PointDetailPresenter) mPresenter).loadPointDetails(page, pageSize);
    }

    @Override
    public void updateTradePointList(IntegralCalanderAllDataModel dataModel) {
        garvifenListView.finishLoad();
        if (1 == page) {
            pointDetailAdapter.setData(dataModel.getData().getResults());

        } else {
            pointDetailAdapter.addData(dataModel.getData().getResults());
        }

        // The flag is set only on an exact match with totalSize. For example, totalSize 0 with an
        // empty first page sets it and also shows emptyView.
        if (dataModel.getData().getTotalSize() == pointDetailAdapter.getItemCount()) {
            garvifenListView.setNoMoreData(true);
        } else {
            garvifenListView.setNoMoreData(false);
        }

        if (pointDetailAdapter.getItemCount() == 0){
            emptyView.setVisibility(View.VISIBLE);

        }else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
