/*
 * Shows a paged shop list from KeGouShopPresenter, with an empty view when nothing comes back.
 * onCreate binds the views and registers this activity as the list's load listener,
 * onPresenterCreated asks for page 1, and refresh and load-more reset or advance the shared
 * pageIndex before asking again. Each answer comes back through updateKeGouShopList, which
 * replaces rows on page 1 and appends otherwise.
 */
package com.garvifen.mobile.mall.view.impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.toast.ToastCompat;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.mall.model.MallBuyAllDataModel;
import com.garvifen.mobile.mall.presenter.KeGouShopPresenter;
import com.garvifen.mobile.mall.view.IKeGouShopView;
import com.garvifen.mobile.mall.view.MallActionBar;
import com.garvifen.mobile.mall.view.impl.adapter.KeGouShopAdapter;
import com.garvifen.ui.listview.GarvifenListView;
import com.garvifen.ui.listview.adapter2.HeaderFooterAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class KeGouShopAcitivity extends BaseActivity implements IKeGouShopView, HeaderFooterAdapter {

    @BindView(R.id.garvifenListView)
    GarvifenListView garvifenListView;

    KeGouShopAdapter adapter;

    @BindView(R.id.emptyViewContent)
    LinearLayout emptyViewContent;

    @BindView(R.id.emptyBtn)
    TextView tvEmptyBtn;
    /**
     * Page of the latest request; updateKeGouShopList relies on it being 1 after a refresh so that
     * the response replaces rows.
     */
    int pageIndex = 1;
    int pageSize = 10;

    @Override
    protected BasePresenter2 createPresenter() {
        return newPresenter();
    }

    protected KeGouShopPresenter newPresenter() {
        return new KeGouShopPresenter();
    }

    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();
        ((KeGouShopPresenter) mPresenter).requestShopList(pageIndex, pageSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_kegou_shop);
        ButterKnife.bind(this);
        setAppbar(MallActionBar.create(this, R.string.mall_shop_point_can_buy));

        adapter = new KeGouShopAdapter(this);
        garvifenListView.setAdapter(adapter);
        garvifenListView.setLoadListener2(this);
        // The empty view's button only shows a toast with fixed text.
        tvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastCompat.makeText(KeGouShopAcitivity.this, "打开投资赚积分页面").show();

            }
        });
    }

    @Override
    public void onLoadMore(PtrFrameLayout frame) {
        pageIndex++;
        ((KeGouShopPresenter) mPresenter).requestShopList(pageIndex, pageSize);
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        pageIndex = 1;
        ((KeGouShopPresenter) mPresenter).requestShopList(pageIndex, pageSize);
    }

    @Override
    public void updateKeGouShopList(MallBuyAllDataModel model) {
        garvifenListView.finishLoad();
        if (1 == pageIndex) {
            adapter.setData(model.getData().getResults());
        } else {
            adapter.addData(model.getData().getResults());
        }

        // 当数量等于总数时
        if (adapter.getItemCount() == model.getData().getTotalSize()) {
            // Load-more ends when the accumulated count equals the total; with a total of 0 this
            // already holds on the first page.
            garvifenListView.setNoMoreData(true);
        } else {
            garvifenListView.setNoMoreData(false);
        }
        // Visibility follows all rows held by the adapter, so an empty later page does not bring
        // the empty view back.
        if (adapter.getItemCount() == 0) {
            emptyViewContent.setVisibility(View.VISIBLE);
        } else {
            emptyViewContent.setVisibility(View.GONE);
        }
    }
}
