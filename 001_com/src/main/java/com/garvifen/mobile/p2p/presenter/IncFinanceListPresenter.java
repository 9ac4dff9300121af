/*
 * Loads one category of the product list page by page through a LastIdPager whose cursor is the id
 * of the last item received. refreshList reloads from the start, passing true to the view, and
 * shows the empty view when an empty list comes back. loadMore fetches the next page, passing
 * false, or tells the view there is no more data. Both move the cursor to the last id they
 * receive.
 */
package com.garvifen.mobile.p2p.presenter;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.App;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.lilicai.paging.LastIdPager;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.p2p.model.DMRGarvifenLoanList;
import com.garvifen.mobile.p2p.request.IncFinanceListRequest;
import com.garvifen.mobile.p2p.view.ILoanListFragView;

/**
 * 对p2p列表页的管理类
 */
public class IncFinanceListPresenter extends Manager {

    private ILoanListFragView view;
    /**
     * Built once in the constructor. Every refresh and load-more reuses the same request and
     * cursor.
     */
    LastIdPager listLoader;

    public IncFinanceListPresenter(ILoanListFragView view, String category) {
        this.view = view;
        initLoader(category);
    }


    private void initLoader(String category) {
        IncFinanceListRequest request;
        request = new IncFinanceListRequest(App.getInstance());

        request.add("dir", category);

        if (App.getInstance().isLogin()) {                  // 如果登陆，按用户查询投资列表
            request.add("uid", App.getInstance().user().user.getId());
        }
        // Login state is read only at construction, so a later login or logout leaves the
        // request's uid unchanged.
        listLoader = new LastIdPager(request, view.getPageUms());
        // The cursor value is sent under the key lastId.
        listLoader.setCursorKey("lastId");
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        view.showLoadingView();
        listLoader.reload(new AopResponseListener() {
            @Override
            public void onSuccess(final IDataModel dmresp, boolean errorDetected) {
                handleList((DMRGarvifenLoanList) dmresp, errorDetected);
            }

            public void handleList(DMRGarvifenLoanList resp, boolean errorDetected) {
                super.onSuccess(resp, errorDetected);
                view.hideLoadingView();
                if (resp != null && resp.getData() != null) {
                    view.onDataChange(resp.getData(), true);
                    int size = resp.getData().size();
                    // 如果刷新，没有数据，显示默认图片
                    if (size > 0) {
                        // Example: 20 items whose last id is 1234 set the cursor to 1234 for the
                        // next loadMore. A null or empty list leaves the cursor where it was.
                        listLoader.setCursor(resp.getData().get(size - 1).getId());
                        view.showEmptyView(false);
                    } else {
                        view.showEmptyView(true);
                    }

                }
            }

            /**
             * 加载失败，通知页面显示错误状态
             */
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                view.hideLoadingView();
                view.onErrorOccurWhenLoadData();//错误

                return super.onFailure(error);
            }
        });
    }


    /**
     * 加载更多
     */
    public void loadMore() {
        view.showLoadingView();
        // When the pager already reports no more data, no request is sent and the loading view is
        // hidden right after being shown.
        if (listLoader.isNoMoreData()) {
            view.hideLoadingView();
            view.noMoreData();
        } else {
            listLoader.loadMore(new AopResponseListener() {
                @Override
                public void onSuccess(final IDataModel dmresp, boolean errorDetected) {
                    handleList((DMRGarvifenLoanList) dmresp, errorDetected);
                }

                public void handleList(DMRGarvifenLoanList resp, boolean errorDetected) {
                    super.onSuccess(resp, errorDetected);
                    view.hideLoadingView();
                    if (resp != null && resp.getData() != null) {
                        view.onDataChange(resp.getData(), false);
                        int size = resp.getData().size();
                        // An empty or null page leaves the cursor unchanged, and this path does
                        // not call noMoreData.
                        if (size > 0) listLoader.setCursor(resp.getData().get(size - 1).getId());

                    }
                }

                /**
                 * 加载失败，通知页面显示错误状态
                 */
                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                    view.hideLoadingView();
                    view.onErrorOccurWhenLoadData();//错误

                    return super.onFailure(error);
                }
            });

        }
    }


}
