/*
 * Lists the user's favorite products, ten per page, with pull-to-refresh and load-more. The
 * activity itself, as the list's HeaderFooterAdapter listener, receives the refresh and load-more
 * calls. The first page is requested as soon as the presenter exists. Refresh and a completed
 * cancel both reset page to 1, and load-more increments it. updateMyFavorites replaces the list on
 * page 1 and appends on other pages. When the list is empty, an empty view offers a button that
 * opens the mall home.
 */
package com.garvifen.mobile.mall.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.event.FavoriteCancelEvent;
import com.garvifen.mobile.mall.model.MallAttontionAllDataModel;
import com.garvifen.mobile.mall.presenter.MyFavoritePresenter;
import com.garvifen.mobile.mall.view.MallActionBar;
import com.garvifen.mobile.mall.view.MyFavoriteView;
import com.garvifen.mobile.mall.view.impl.adapter.MyFavoriteAdapter;
import com.garvifen.ui.listview.GarvifenListView;
import com.garvifen.ui.listview.adapter2.HeaderFooterAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyFavoriteActivity extends BaseActivity implements MyFavoriteView, HeaderFooterAdapter {
    @BindView(R.id.garvifenListView)
    GarvifenListView      garvifenListView;
    MyFavoriteAdapter   favoriteAdapter;

    @BindView(R.id.emptyViewContent)
    LinearLayout emptyViewContent;
    @BindView(R.id.emptyBtn)
    TextView   emptyBtn;


    /**
     * page is the last requested page. The three load triggers and updateMyFavorites share it, and
     * updateMyFavorites treats page 1 as a full replacement.
     */
    int page     = 1;
    int pageSize = 10;

    @Override
    protected BasePresenter2 createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();

        ((MyFavoritePresenter) mPresenter).loadFavorites(page, pageSize);
    }

    protected MyFavoritePresenter newPresenter() {
        return new MyFavoritePresenter();
    }

    /**
     * The result of the cancel comes back through updateCancelFavorite, which reloads from page 1.
     */
    public void cancelMyFavorite(String pId) {
        ((MyFavoritePresenter) mPresenter).cancelFavorite(pId);
    }

    @Override
    public void onLoadMore(PtrFrameLayout frameLayout) {
        // page is incremented before the request, so the response handler sees a page above 1 and
        // appends.
        page++;
        ((MyFavoritePresenter) mPresenter).loadFavorites(page, pageSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mall_my_favorite);
        ButterKnife.bind(this);
        setAppbar(MallActionBar.create(this, R.string.mall_my_attention));

        favoriteAdapter = new MyFavoriteAdapter(this);
        garvifenListView.setAdapter(favoriteAdapter);
        garvifenListView.setLoadListener2(this);

        emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the mall home from the empty state, so the user can find products to
                // follow.
                Intent intent = new Intent(MyFavoriteActivity.this, MallShopHomeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh(PtrFrameLayout frameLayout) {
        page = 1;
        ((MyFavoritePresenter) mPresenter).loadFavorites(page, pageSize);
    }

    @Override
    public void updateCancelFavorite(FavoriteCancelEvent favoriteCancelEvent) {
        page = 1;
        ((MyFavoritePresenter) mPresenter).loadFavorites(page, pageSize);
    }

    @Override
    public void updateMyFavorites(MallAttontionAllDataModel dataModel) {
        // finishLoad comes first so the loading indicator stops before the adapter changes.
        garvifenListView.finishLoad();
        if (1 == page) {
            favoriteAdapter.setData(dataModel.getData().getResults());
        } else {
            favoriteAdapter.addData(dataModel.getData().getResults());
        }

        // No-more-data is set only when the adapter holds exactly totalSize items. For example,
        // with totalSize 23, pages of 10, 10 and 3 give 23 after page 3, and further loading
        // stops.
        if (dataModel.getData().getTotalSize() == favoriteAdapter.getItemCount()) {
            garvifenListView.setNoMoreData(true);
        } else {
            garvifenListView.setNoMoreData(false);
        }

        // The empty view depends on the adapter's total count after merging, not on the size of
        // this page.
        if (favoriteAdapter.getItemCount() == 0){
            emptyViewContent.setVisibility(View.VISIBLE);

        }else {
            emptyViewContent.setVisibility(View.GONE);
        }
    }
}
