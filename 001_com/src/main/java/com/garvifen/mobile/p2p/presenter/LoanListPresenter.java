/*
 * Drives a paged loan list: the constructor builds one list request carrying the direction and,
 * for a logged-in user, the user id, and wraps it in a LastIdPager. refresh and loadMore both send
 * through that pager, toggle the view's loading indicator and hand results to the view. After each
 * non-empty page, the id of its last item becomes the pager cursor. So refresh should run before
 * loadMore for paging to advance.
 */
package com.garvifen.mobile.p2p.presenter;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.App;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.lilicai.paging.LastIdPager;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.p2p.model.DMRGarvifenLoanList;
import com.garvifen.mobile.p2p.request.GarvifenLoanListRequest;
import com.garvifen.mobile.p2p.view.ILoanListFragView;

/**
 * 描述：Presenter P2P 列表
 */
public class LoanListPresenter extends Manager {

    private ILoanListFragView view;

    /**
     * Shared by refresh and loadMore and created once in initRequest, so the request parameters
     * stay fixed for the presenter's lifetime.
     */
    LastIdPager pager;

    public LoanListPresenter(ILoanListFragView view, String dir) {
        this.view = view;

        initRequest(dir);
    }

    private void initRequest(String dir) {
        GarvifenLoanListRequest request = new GarvifenLoanListRequest(App.getInstance());
        request.add("dir", dir);
        // The uid parameter is added only for a logged-in user; anonymous requests leave it out.
        if(App.getInstance().isLogin()){
            request.add("uid", App.getInstance().user().user.getId());
        }
        pager = new LastIdPager(request, view.getPageUms());
        // The pager sends its cursor under the lastId parameter name.
        pager.setCursorKey("lastId");
    }

    public void refresh() {
        view.showLoadingView();
        pager.reload(new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleSuccess((DMRGarvifenLoanList) model, errorDetected);
            }

            public void handleSuccess(DMRGarvifenLoanList response, boolean errorDetected) {
                // Base handling runs first, then the view. A null response or null list only hides
                // the loading view, leaving the list and the empty view untouched.
                super.onSuccess(response, errorDetected);
                view.hideLoadingView();
                if (response != null && response.getData() != null) {
                    view.onDataChange(response.getData(), true);
                    int size = response.getData().size();
                    if (size > 0) {
                        // Example: a page whose items have ids 7, 8 and 9 sets the cursor to 9, so
                        // the next loadMore sends lastId 9.
                        pager.setCursor(response.getData().get(size - 1).getId());
                        view.showEmptyView(false);
                    }else {
                        view.showEmptyView(true);
                    }
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                view.hideLoadingView();
                view.onErrorOccurWhenLoadData();
                return super.onFailure(error);
            }
        });
    }

    public void loadMore() {
        view.showLoadingView();
        // No request is sent when the pager has no more data; the loading view shown just above is
        // hidden again.
        if (pager.isNoMoreData()) {
            view.hideLoadingView();
            view.noMoreData();
        } else {
            pager.loadMore(new AopResponseListener() {

                @Override
                public void onSuccess(IDataModel model, boolean errorDetected) {
                    handleSuccess((DMRGarvifenLoanList) model, errorDetected);
                }

                public void handleSuccess(DMRGarvifenLoanList dmrGarvifenLoanList, boolean errorDetected) {
                    super.onSuccess(dmrGarvifenLoanList, errorDetected);
                    view.hideLoadingView();
                    if (dmrGarvifenLoanList != null && dmrGarvifenLoanList.getData() != null) {
                        // Passes false where refresh passes true. An empty page leaves the cursor
                        // unchanged and shows no empty view.
                        view.onDataChange(dmrGarvifenLoanList.getData(), false);
                        int size = dmrGarvifenLoanList.getData().size();
                        if (size > 0) {
                            pager.setCursor(dmrGarvifenLoanList.getData().get(size - 1).getId());
                        }
                    }
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                    view.hideLoadingView();
                    view.onErrorOccurWhenLoadData();
                    return super.onFailure(error);
                }
            });
        }
    }
}
