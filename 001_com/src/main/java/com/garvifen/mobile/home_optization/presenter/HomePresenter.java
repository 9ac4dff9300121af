/*
 * Presenter for the home screen: it fetches the home layout model, drives the attached HomeView
 * from it, and then fetches user-specific or global figures depending on the rows returned and the
 * login state. The view is held weakly, so each network callback checks getView before touching it
 * and drops results once the view is gone or detached. loadHomeData is the entry point. Its
 * success path sets the no-data state, red packets and promotion entry, and decides whether to
 * call loadUserMsg with loadInvestSummary or loadGlobalCount. The last home model that had data is
 * kept, so a later empty or failed load can still hide the no-data view.
 */
package com.garvifen.mobile.home_optization.presenter;

import android.support.annotation.Nullable;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.RequestAopParam;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.data.datamodel.DMRuserInvestSummery;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.home.model.HomeDataModel;
import com.garvifen.mobile.home.model.RedpacketDataModel;
import com.garvifen.mobile.home.model.RowDataModel;
import com.garvifen.mobile.home.model.RowItemDataModel;
import com.garvifen.mobile.home.request.HomeVolleyRequestParam;
import com.garvifen.mobile.home.viewmodel.RedPacketViewModel;
import com.garvifen.mobile.home_optization.model.DMuserMsg;
import com.garvifen.mobile.home_optization.view.HomeView;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.model.GlobleCountResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends Manager {

    private static final String LAST_SHOW_TIME_KEY = "last_show_time";

    private static final String REQUEST_TAG = "network_request_tag_home";

    private static final int PAGE_SIZE = 20;

    private static final int TYPE_ZERO = 0;

    private static final int ROW_TYPE_FOOTER = 4;

    private static final Integer RED_PACKET_ROW_TYPE = 7;

    /**
     * Weak, so the presenter does not hold the screen in memory. attachView must run before any
     * load, and detachView clears the reference.
     */
    private WeakReference<HomeView> view;

    /**
     * Private and never reassigned here, so sendRequest always asks for the cached response first.
     */
    private boolean shouldCache = true;

    /**
     * Latest home model that had data; empty or failed loads leave it unchanged.
     */
    private HomeDataModel lastModel;

    public void attachView(HomeView view) {
        this.view = new WeakReference<>(view);
    }

    public boolean isViewAttached() {
        return view != null && view.get() != null;
    }

    /**
     * The reference is dropped whatever retainInstance holds.
     */
    public void detachView(boolean retainInstance) {
        if (view != null) {
            view.clear();
            view = null;
        }
    }

    public
    @Nullable
    HomeView getView() {
        return view == null ? null : view.get();
    }

    /**
     * 发送网络请求
     */
    public <T extends IDataModel> void sendRequest(VolleyRequestParam param, AopResponseListener<T> listener) {
        // The listener goes onto the param before the request is built from it.
        param.setResponseListeners(listener);

        GsonModelRequest<T> gsonModelRequest = new GsonModelRequest<>(param);
        gsonModelRequest.setTag(REQUEST_TAG);
        gsonModelRequest.cache(true);
        // The cached response is requested for delivery before the live request is queued on the
        // same manager.
        if (shouldCache) {
            VolleyManager.getInstance(mContext.getApplicationContext()).deliverCachedResponse(gsonModelRequest);
        }
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(gsonModelRequest);
    }

    /**
     * 取消请求
     */
    public void cancelRequests() {
        // Cancels only requests tagged REQUEST_TAG, meaning those sent through sendRequest; the
        // request built in loadHomeData carries no tag.
        VolleyManager.getInstance(mContext.getApplicationContext()).getRequestQueue().cancelAll(REQUEST_TAG);
    }


    @Override
    protected String getUmsPageKey() {
        return "home_page";
    }


    /**
     * 加载首页数据
     *
     * @param forceRefresh 是否强制刷新
     */
    public void loadHomeData(boolean forceRefresh) {
        // Expects an attached view when forceRefresh is true, since getView() is dereferenced here
        // without a null check.
        if (forceRefresh) {
            getView().showLoading();
        }
        HomeVolleyRequestParam param = new HomeVolleyRequestParam(mContext);
        param.ext(user());
        RequestAopParam aopParam = RequestAopParam.newInstance(getUmsPageKey(), param.getUrl(), param.getApiPath());

        // setMethod returns the param, so the data model class and the listener are chained onto
        // the same object.
        param.setMethod(0)
                .setDataModelClass(HomeDataModel.class)
                .setResponseListeners(new AopResponseListener(aopParam) {
                    @Override
                    public void onSuccess(IDataModel data, boolean errorDetected) {
                        HomeDataModel homeDataModel = (HomeDataModel) data;
                        handleSuccess(homeDataModel, errorDetected);
                    }

                    public void handleSuccess(HomeDataModel model, boolean errorDetected) {
                        // Base success handling runs first, even when the view is already gone.
                        super.onSuccess(model, errorDetected);
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                        // An empty response keeps showing earlier content if a previous load had
                        // data; otherwise the no-data view appears. Only a non-empty response
                        // replaces lastModel.
                        if (model.isNoData()) {
                            if (lastModel != null && !lastModel.isNoData()) {
                                // 显示上次的数据
                                getView().hideNoData();
                            } else {
                                getView().showNoData();
                                // 没有数据的时候显示domain
                            }
                        } else {
                            // 隐藏domain显示banner，列表数据
                            getView().hideNoData();
                            lastModel = model;
                        }
                        // The view receives the new model in every case, empty ones included.
                        getView().showHomeData(model);
                        // 是否有红包
                        if (toRedPacketViewModels(model.getData()) == null) {
                            getView().hideRedPackets();
                        } else {
                            getView().showRedPackets(toRedPacketViewModels(model.getData()));
                        }
                        // 是否显示推广位
                        RowDataModel row = findPromoRow(model.getData());
                        // A promotion row with no items hides the entry; otherwise the row's icon
                        // is shown and its items open the promotion dialog.
                        if (row != null) {
                            List<RowItemDataModel> items = row.getItems();
                            if (items == null || items.isEmpty()) {
                                getView().hidePromotionEntry();
                            } else {
                                getView().showPromotionEntry(row.getIconimage());
                                showRowItems(items);
                            }
                        } else {
                            getView().hidePromotionEntry();
                        }
                        // Follow-up loads run only when the model has both a type 0 row and a type
                        // 4 row. A user with a token gets messages and the investment summary;
                        // anyone else gets the global counts.
                        if (hasRequiredRows(model.getData())) {
                            if (ClientInfo.getInstance().hasToken()) {
                                loadUserMsg();
                                loadInvestSummary();
                            } else {
                                loadGlobalCount();
                            }
                        }

                        AppLog.debug(TAG, "onResponse");
                        // Records a successful render event for this page key and API path.
                        StatisticsManager.viewRenderEvent(getUmsPageKey(), this.getRequestApiPath(), true);

                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                        if (getView() == null) {
                            return super.onFailure(error);
                        }
                        // On failure the no-data view shows unless an earlier load had data, and
                        // showHomeData receives null.
                        if (lastModel != null && !lastModel.isNoData()) {
                            getView().hideNoData();
                        } else {
                            getView().showNoData();
                        }
                        getView().hideLoading();
                        getView().showHomeData(null);

                        // Base failure handling runs whether or not a view is attached.
                        return super.onFailure(error);
                    }

                });


        // Built directly rather than through sendRequest, so it carries no REQUEST_TAG and skips
        // the cached-delivery step.
        GsonModelRequest<HomeDataModel> gsonModelRequest = new GsonModelRequest<>(param);
        gsonModelRequest.setShouldCache(true);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(gsonModelRequest);
    }


    /**
     * 加载用户信息
     */
    public void loadUserMsg() {
        // Targets the api_user_msg_new resource on the appi host, API version v1, with the user
        // parameters from user(), and parses the reply into DMuserMsg.
        VolleyRequestParam param = VolleyRequestParam.newInstance(mContext, R.string.api_user_msg_new);
        param.setHostType(ApiRequest.HostType.appi);
        param.setResourceType(ApiRequest.ServiceType.APP);
        param.setMethod(0);
        param.setApiVersion("v1");
        param.ext(user());
        param.setDataModelClass(DMuserMsg.class);
        param.build();
        sendRequest(param, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel data, boolean errorDetected) {
                DMuserMsg userMsg = (DMuserMsg) data;
                handleUserMsg(userMsg, errorDetected);
            }

            public void handleUserMsg(DMuserMsg userMsg, boolean errorDetected) {
                super.onSuccess(userMsg, errorDetected);
                if (getView() != null) {
                    DMuserMsg.MsgData msgData = userMsg.getData();
                    if (msgData != null) {
                        // The message data is marked enabled before the view gets it; a reply
                        // without data leaves the view untouched.
                        msgData.setEnabled(true);
                        getView().showUserMsg(msgData);
                    }
                }
            }
        });
    }

    /**
     * 我的汇总数据
     */
    public void loadInvestSummary() {
        // The request itself is delegated to FundManager. Only a successful result reaches the
        // view. The failure and not-logged-in callbacks run just the base handling.
        FundManager.getInstance(mContext).fetchInvestSummary(new AopResponseListener(getUmsPageKey()) {

            @Override
            public void onSuccess(IDataModel dataModel, boolean errorDetected) {
                DMRuserInvestSummery model = (DMRuserInvestSummery) dataModel;
                handleInvestSummary(model, errorDetected);
            }

            public void handleInvestSummary(DMRuserInvestSummery model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);
                if (getView() != null) {
                    getView().showInvestSummary(model.getData());
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                return super.onFailure(error);
            }

            @Override
            public void onUserNotLogin() {
                super.onUserNotLogin();
            }
        });
    }


    /**
     * 加载全局数据
     */
    public void loadGlobalCount() {
        // Reached only for users without a token; the result's data is handed to showGlobalCount.
        FundManager.getInstance().getGlobleCount(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel data, boolean errorDetected) {
                GlobleCountResult globleCountResult = (GlobleCountResult) data;
                handleGlobalCount(globleCountResult, errorDetected);
            }

            public void handleGlobalCount(GlobleCountResult result, boolean errorDetected) {
                super.onSuccess(result, errorDetected);
                if (getView() != null) {
                    getView().showGlobalCount(result.getData());
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                return super.onFailure(error);
            }
        });
    }



    /********************************************* private method ************************************************/
    /**
     * 转化红包数据
     */
    private List<RedPacketViewModel> toRedPacketViewModels(List<RowDataModel> data) {
        // Returns view models for the first type 7 row whose button list is non-empty, or null
        // when no such row exists. data and each row's button list must be non-null.
        for (RowDataModel row : data) {
            if (RED_PACKET_ROW_TYPE == row.getType() && !row.getButtons().isEmpty()) {
                List<RedpacketDataModel> buttons = row.getButtons();
                List<RedPacketViewModel> redPacketViewModels = new ArrayList<>();
                for (RedpacketDataModel button : buttons) {
                    redPacketViewModels.add(RedPacketViewModel.fromDataModel(button));
                }
                return redPacketViewModels;
            }
        }
        return null;
    }

    /**
     * 查找对应的推广位
     */
    private RowDataModel findPromoRow(List<RowDataModel> data) {
        // Returns the first row of type 20, or null when there is none.
        for (RowDataModel row : data) {
            if (row.getType() == 20) {
                return row;
            }
        }
        return null;
    }

    /**
     * 同时存在类型 0 和类型 4 的行时返回 true
     */
    private boolean hasRequiredRows(List<RowDataModel> data) {
        // The whole list is scanned, so row order does not matter; one row of each type is enough.
        boolean hasFooter = false;
        boolean hasBanner = false;
        for (RowDataModel row : data) {
            if (row.getType() == TYPE_ZERO) {
                hasBanner = true;
            }
            if (row.getType() == ROW_TYPE_FOOTER) {
                hasFooter = true;
            }
        }
        return hasBanner && hasFooter;
    }


    /**
     * Expects an attached view; the only caller checks for one first.
     */
    private void showRowItems(List<RowItemDataModel> items) {
        getView().showPromotionDialog(items);
    }

}
