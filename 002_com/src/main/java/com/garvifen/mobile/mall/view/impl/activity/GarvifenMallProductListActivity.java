/*
 * Shows a product list for one product id with a banner pager on top, titled by the product type
 * passed in the intent. onCreate reads the intent extras and wires the four sort labels;
 * onPresenterCreated then asks ProductListPresenter for the banner header and for page 1 of the
 * list. Header data arrives in updateHeader, which sets up the banner and its page indicator, and
 * list pages arrive in updateProductList, which reads the shared pageIndex to replace or append
 * rows. Clicking a sort label changes sortType and reloads from page 1, and the points label
 * toggles between ascending and descending.
 */
package com.garvifen.mobile.mall.view.impl.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.framework.base.BaseActivity;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.mall.model.MallGiftShopHeaderDataModelResult;
import com.garvifen.mobile.mall.model.MallGoodSummeryDataModelResult;
import com.garvifen.mobile.mall.presenter.ProductListPresenter;
import com.garvifen.mobile.mall.view.IProductListView;
import com.garvifen.mobile.mall.view.MallActionBar;
import com.garvifen.mobile.mall.view.impl.adapter.FengjenHeaderAdapter;
import com.garvifen.mobile.mall.view.impl.adapter.ProductListAdapter;
import com.garvifen.ui.listview.GarvifenListView;
import com.garvifen.ui.listview.adapter2.HeaderFooterAdapter;
import com.garvifen.ui.widget.GarvifenViewPager;
import com.garvifen.mobile.view.PagerIndexView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GarvifenMallProductListActivity extends BaseActivity implements View.OnClickListener, IProductListView, HeaderFooterAdapter {


    /**
     * Intent extra keys read in onCreate; the type extra is compared with TYPE_PRODUCT_FENGJEN to
     * choose the title.
     */
    public static final String KEY_PRODUCT_ID = "pId";
    public static final String KEY_PRODUCT_TYPE = "pType";
    public static final String TYPE_PRODUCT_FENGJEN = "feng";
    public static final String TYPE_PRODUCT_GOUSHIHUI = "boon";

    @BindView(R.id.view_pager)
    GarvifenViewPager viewPager;

    @BindView(R.id.viewPageIndexView)
    PagerIndexView pagerIndexView;

    @BindView(R.id.labelNewest)
    TextView tvLabelNewest;

    @BindView(R.id.labelXiaoliang)
    TextView tvLabelXiaoliang;

    @BindView(R.id.labelRenQi)
    TextView tvLabelRenQi;

    @BindView(R.id.labelJifen)
    TextView tvLabelJifen;

    @BindView(R.id.jifen_up_indicator)
    ImageView imgJifenUp;

    @BindView(R.id.jifen_down_indicator)
    ImageView imgJifenDown;

    @BindView(R.id.garvifenListView)
    GarvifenListView garvifenListView;

    ProductListAdapter adapter;
    /**
     * Label currently shown as selected; onClick unselects it before picking the new one.
     */
    TextView selectedLabel;
    String productId;
    /**
     * Sort codes sent as sortType to requestProductList.
     */
    final String sortNewest = "1";//新品
    final String sortSales = "2";//销量
    final String sortPopularity = "3";//人气
    final String sortPointsAsc = "5";//积分升序
    final String sortPointsDesc = "4";//积分降序
    String sortType = sortNewest;
    /**
     * Last points direction chosen, empty until the points label is first clicked; the other
     * labels never reset it, so returning to the points label flips from the previous direction.
     */
    String pointsSortState = "";
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Passed to requestHeader; this default is replaced in onCreate by the intent extra, which is
     * null when the intent carries none.
     */
    String productType = TYPE_PRODUCT_FENGJEN;

    /**
     * Returns the type read from the intent, or the default if onCreate has not run yet.
     */
    public String getProductType() {
        return productType;
    }


    @Override
    protected BasePresenter2 createPresenter() {
        return newPresenter();
    }

    /**
     * Sends the header request and the page 1 list request back to back; their answers arrive
     * separately in updateHeader and updateProductList.
     */
    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();
        ((ProductListPresenter) mPresenter).requestHeader(productType);
        ((ProductListPresenter) mPresenter).requestProductList(productId, sortType, pageIndex, pageSize);
    }

    protected ProductListPresenter newPresenter() {
        return new ProductListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mall_fengjin_gift);
        ButterKnife.bind(this);
        productId = getIntent().getStringExtra(KEY_PRODUCT_ID);
        productType = getIntent().getStringExtra(KEY_PRODUCT_TYPE);
        // Any other type, including a missing extra, gets the second title.
        if (TYPE_PRODUCT_FENGJEN.equals(productType)) {
            setAppbar(MallActionBar.create(this, R.string.mall_garvifen_gift));
        } else {
            setAppbar(MallActionBar.create(this, R.string.mall_gou_shihui));
        }

        adapter = new ProductListAdapter(this);
        garvifenListView.setLoadListener2(this);
        garvifenListView.setAdapter(adapter);
        tvLabelNewest.setOnClickListener(this);
        tvLabelXiaoliang.setOnClickListener(this);
        tvLabelRenQi.setOnClickListener(this);
        tvLabelJifen.setOnClickListener(this);

        // Starts on the newest label to match the initial sortType.
        tvLabelNewest.setSelected(true);
        selectedLabel = tvLabelNewest;
    }


    /**
     * Requests the next page with the current sort; the response is appended because pageIndex is
     * then above 1.
     */
    @Override
    public void onLoadMore(PtrFrameLayout frame) {

        pageIndex++;
        ((ProductListPresenter) mPresenter).requestProductList(productId, sortType, pageIndex, pageSize);
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
    }

    /**
     * Page 1 replaces the adapter's rows and later pages append; load-more is turned off once the
     * accumulated count equals the reported total, so a total of 15 with page size 10 stops after
     * the second page.
     */
    @Override
    public void updateProductList(MallGoodSummeryDataModelResult model) {
        garvifenListView.finishLoad();

        if (1 == pageIndex) {
            adapter.setData(model.getData().getResults());
        } else {
            adapter.addData(model.getData().getResults());
        }

        // 当数量等于总数时
        if (adapter.getItemCount() == model.getData().getTotalSize()) {
            garvifenListView.setNoMoreData(true);
        } else {
            garvifenListView.setNoMoreData(false);
        }
    }

    /**
     * A null header leaves the pager untouched; the parameter is final because the page listener
     * below reads its banner list later.
     */
    @Override
    public void updateHeader(final MallGiftShopHeaderDataModelResult header) {

        if (header != null) {
            FengjenHeaderAdapter adapter = new FengjenHeaderAdapter(this, header.getData().getBanner());
            adapter.setLoop(true);
            viewPager.setAdapter(adapter);

            // With more than one banner the pager loops and auto-scrolls and starts at item 8888,
            // which onPageSelected maps back to a banner index by modulo; the indicator is set up
            // only in this branch.
            if (header.getData().getBanner().size() > 1) {
                viewPager.setScrollDuration(1000);
                viewPager.setStopScrollWhenTouch(true);
                viewPager.setCycle(true);
                viewPager.setInterval(3000);
                viewPager.setAutoScrollDurationFactor(10);
                viewPager.setOffscreenPageLimit(3);
                pagerIndexView.setup(header.getData().getBanner().size(), 0);
                viewPager.startAutoScroll();
                viewPager.setCurrentItem(8888);
                adapter.notifyDataSetChanged();
            } else {
                // With zero or one banner, looping is turned off and the pager shows item 0
                // without auto-scroll.
                viewPager.stopAutoScroll();
                adapter.setLoop(false);
                viewPager.setCurrentItem(0);
                adapter.notifyDataSetChanged();
            }

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (pagerIndexView != null) {
                        // Guards the modulo below against a zero count; otherwise a position maps
                        // to a banner, so position 7 with 3 banners lights index 1.
                        if (header.getData().getBanner().size() == 0) {
                            pagerIndexView.setCurrent(0);
                        } else {
                            pagerIndexView.setCurrent(position % header.getData().getBanner().size());
                        }
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Clears the previous label and both points arrows before selecting anew, so any
        // non-points sort shows no arrow.
        selectedLabel.setSelected(false);
        imgJifenUp.setSelected(false);
        imgJifenDown.setSelected(false);
        switch (v.getId()) {
            case R.id.labelNewest:
                selectedLabel = tvLabelNewest;
                sortType = sortNewest;
                tvLabelNewest.setSelected(true);
                break;
            case R.id.labelXiaoliang:
                selectedLabel = tvLabelXiaoliang;
                sortType = sortSales;
                tvLabelXiaoliang.setSelected(true);
                break;
            case R.id.labelRenQi:
                selectedLabel = tvLabelRenQi;
                sortType = sortPopularity;
                tvLabelRenQi.setSelected(true);
                break;
            case R.id.labelJifen:
                selectedLabel = tvLabelJifen;
                // The points label cycles: first click ascending, then descending, then ascending
                // again, and so on.
                if (TextUtils.isEmpty(pointsSortState)) {
                    sortType = sortPointsAsc;
                    pointsSortState = sortPointsAsc;
                    imgJifenUp.setSelected(true);
                    imgJifenDown.setSelected(false);
                } else if (pointsSortState == sortPointsAsc) {
                    sortType = sortPointsDesc;
                    pointsSortState = sortPointsDesc;
                    imgJifenUp.setSelected(false);
                    imgJifenDown.setSelected(true);
                } else if (pointsSortState == sortPointsDesc) {
                    pointsSortState = sortPointsAsc;
                    sortType = sortPointsAsc;
                    imgJifenUp.setSelected(true);
                    imgJifenDown.setSelected(false);
                }
                tvLabelJifen.setSelected(true);
                break;
        }
        // Any sort change restarts at page 1 so the response replaces the current rows.
        pageIndex = 1;
        ((ProductListPresenter) mPresenter).requestProductList(productId,sortType,pageIndex,pageSize);
    }
}
