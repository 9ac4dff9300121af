/*
 * Shows a pull-to-refresh list of rows and, when the launching intent carries a product id,
 * fetches recommendation info and opens a dialog picked by its type. Two presenters run side by
 * side. HomePresenter (loader) feeds the list through showContent, showError and the loading and
 * no-data views. The base-class presenter from createPresenter handles the share info and answers
 * through showShareDialog. Pull-to-refresh and every onResume call loader.refresh, and row taps
 * come back through onJump to be routed by URL.
 */
package com.garvifen.mobile.guar_insu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.R;
import com.garvifen.mobile.dialog.RecommendDialog;
import com.garvifen.mobile.dialog.WechatShareDialog;
import com.garvifen.mobile.guar_insu.presenter.HomePresenter;
import com.garvifen.mobile.guar_insu.presenter.ShareInfoPresenter;
import com.garvifen.mobile.guar_insu.adapter.RowDataAdapter;
import com.garvifen.mobile.guar_insu.model.GuaInsRowDataModel;
import com.garvifen.mobile.guar_insu.model.RecInfo;
import com.garvifen.mobile.guar_insu.view.GuaInsShareView;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.view.GarvifenLoadingView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.ArrayList;
import java.util.List;

public class GuaInsActivity extends BaseActivity implements
        RowDataAdapter.JumpListener, GuaInsShareView {

    /**
     * Intent extra key read in onCreate and onNewIntent; a missing or empty value skips the
     * share-info request.
     */
    public static final String                   KEY_PRODUCTID = "productID";
    private GuaInsPtrHTFrameLayout               ptrFrame;
    private ListView                             listView;
    private RowDataAdapter                       adapter;
    /**
     * Backing list handed to RowDataAdapter at construction; later results reach the adapter
     * through setItems in showContent.
     */
    private List<GuaInsRowDataModel>             models        = new ArrayList<>();
    GarvifenLoadingView                            loadingView;
    LinearLayout                                 noDataView;
    HomePresenter                                loader;
    private String                               productId;
    /**
     * Cleared on the first onResume and never set again, so loader.refresh gets true exactly once
     * per activity instance.
     */
    private boolean                              firstLoad     = true;

    /**
     * 分享对话框类型
     */
    private static final String                  TYPE_PRODUCT  = "PRODUCT";
    /**
     * Matched case-sensitively against RecInfo.type in showShareDialog; any other or empty type
     * opens no dialog.
     */
    private static final String                  TYPE_SHARE    = "SHARE";

    @Override
    protected BasePresenter2 createPresenter() {
        // newPresenter is protected, so a subclass may override it, but onNewIntent and
        // onPresenterCreated cast mPresenter to ShareInfoPresenter, so an override must still
        // return one.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gua_ins);
        setAppbar(R.string.gua_ins_title);
        // The refresh handler built here reads loader only when a pull starts, which cannot happen
        // before onCreate has assigned it below.
        initViews();
        loader = new HomePresenter(this);
        productId = getIntent().getStringExtra(KEY_PRODUCTID);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the new extras, so the id re-read
        // below belongs to this launch and not to the first one.
        setIntent(intent);
        productId = getIntent().getStringExtra(KEY_PRODUCTID);
        if (!TextUtils.isEmpty(productId)) {
            ((ShareInfoPresenter) mPresenter).loadRecInfo(productId, "");
        }
    }

    protected ShareInfoPresenter newPresenter() {
        return new ShareInfoPresenter();
    }

    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();
        if (!TextUtils.isEmpty(productId)) {
            ((ShareInfoPresenter) mPresenter).loadRecInfo(productId, "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // First resume passes true, every later resume passes false, the same value a manual pull
        // uses.
        loader.refresh(firstLoad);
        if (firstLoad) {
            firstLoad = false;
        }
    }

    private void initViews() {
        this.loadingView = findView(R.id.fjr_loading_view);
        this.noDataView = findView(R.id.tv_no_data);
        this.ptrFrame = findView(R.id.ptr_frame);
        FJRPtrHeader header = new FJRPtrHeader(this);
        // The header stays shown while refreshing and closes over 1500 ms; it is both the header
        // view and a UI handler so it follows the pull states.
        ptrFrame.setKeepHeaderWhenRefresh(true);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler((PtrUIHandler) header);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                loader.refresh(false);
            }
        });
        listView = findView(R.id.lv_home_list);
        adapter = new RowDataAdapter(this, this, models);
        adapter.setPtrFrame(ptrFrame);
        listView.setAdapter(adapter);
    }

    private <T extends View> T findView(final int id) {
        // Unchecked cast: T is taken from the assignment target, so an id whose view has another
        // type fails with ClassCastException at the caller.
        return (T) super.findViewById(id);
    }

    @Override
    public void showContent(final List<GuaInsRowDataModel> results) {
        adapter.setItems(results);
        // refreshComplete is called on both success and error so the header closes either way.
        ptrFrame.refreshComplete();
    }

    @Override
    public void showError() {
        ptrFrame.refreshComplete();
    }

    @Override
    public void showLoadingView() {
        // Only a GONE view is made visible; a view left INVISIBLE elsewhere stays as it is, and
        // hideLoadingView likewise only acts on VISIBLE.
        if (loadingView != null && loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingView() {
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoData() {
        if (noDataView.getVisibility() == View.GONE) {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNoData() {
        if (noDataView.getVisibility() == View.VISIBLE) {
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showShareDialog(RecInfo share) {
        // Example: type "PRODUCT" opens RecommendDialog with the image and actionUrl, "SHARE"
        // opens WechatShareDialog with the image and shareInfo, and "product" opens nothing.
        if (!TextUtils.isEmpty(share.type)) {
            if (TextUtils.equals(share.type, TYPE_PRODUCT)) {
                RecommendDialog dialog = new RecommendDialog(this);
                dialog.loadRecImage(share.productImgUrl);
                dialog.setRecUrl(share.actionUrl);
                dialog.show();
            } else if (TextUtils.equals(share.type, TYPE_SHARE)) {
                WechatShareDialog dialog = new WechatShareDialog(this);
                dialog.loadShareImage(share.productImgUrl);
                // The shared link comes with shareInfo.
                dialog.fillShareInfo(share.shareInfo);
                dialog.show();
            }
        }
    }

    @Override
    public void onJump(String url) {
        // Row taps from RowDataAdapter arrive here with their URL and are handed to PageRouter
        // from this activity.
        PageRouter.routePage(this, url, false);
    }
}
