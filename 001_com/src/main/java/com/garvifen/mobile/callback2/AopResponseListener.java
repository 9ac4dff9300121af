/*
 * Sits between Volley and page callbacks. beforeRequest and afterRequest start and end a
 * statistics API event keyed by page and API path. onResponse and onErrorResponse sort each
 * outcome into success or error. Parsed models are checked by their error-detectable subtype and
 * their isSuccess flag. Successes go to onSuccess, which posts the model on the app's global
 * observable. Errors go to processError. It normalises every error kind into an
 * ObjectErrorDetectableModel, shows the matching toast, and passes the result to onFailure, the
 * hook that subclasses override.
 */
package com.garvifen.mobile.callback2;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyCompat;
import com.android.volley.VolleyError;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ActivityFinishedErrorModel;
import com.garvifen.base.request.ArrayErrorDetectableModel;
import com.garvifen.base.request.ErrorDetectableModel;
import com.garvifen.base.request.ErrorModel;
import com.garvifen.base.request.NullErrorModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.RequestAopParam;
import com.garvifen.base.request.RequestPreCondition;
import com.garvifen.base.request.ResponseDeliverStrategy;
import com.garvifen.base.request.StringErrorDetectableModel;
import com.garvifen.base.request.SuccessUnknownDataModel;
import com.garvifen.base.request.listeners.VolleyDataModelResponseListener;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.model.ApiError;

import java.util.List;

/**
 * 套接在访问网络回调之上的一层逻辑，实现接口的流量统计，
 * 并统一处理网络访问回调等问题
 */
public class AopResponseListener<T extends IDataModel> extends VolleyDataModelResponseListener<T> {

    public static final String TAG = AopResponseListener.class.getSimpleName();

    /**
     * Read only by canDeliverResponse.
     */
    private ResponseDeliverStrategy responseDeliverStrategy = ResponseDeliverStrategy.ALLWAYS;
    /**
     * When true, processError toasts the message a server-defined error carries; off by default,
     * so callers must show it themselves.
     */
    private boolean uniformHandleServerDefinedError = false;

    public boolean isUniformHandleServerDefinedError() {
        return uniformHandleServerDefinedError;
    }

    public AopResponseListener() {
        this.responseDeliverStrategy = ResponseDeliverStrategy.ALLWAYS;
    }

    /**
     * The scene is also stored as the page, which the request interceptor reads when it builds a
     * param for this listener.
     */
    public AopResponseListener(String scene) {
        super(scene);
        this.setPage(scene);
    }

    public AopResponseListener<T> setUniformHandleServerDefinedError(boolean uniformHandleServerDefinedError) {
        this.uniformHandleServerDefinedError = uniformHandleServerDefinedError;
        return this;
    }

    /**
     * Chains to the no-arg constructor first, then installs a ready param, so the interceptor only
     * refreshes its URL.
     */
    public AopResponseListener(RequestAopParam param) {
        this();
        this.setRequestAopParam(param);
    }

    /**
     * The switch has only a default branch, so every strategy returns true.
     */
    public boolean canDeliverResponse() {
        switch (this.responseDeliverStrategy) {
            default:
                return true;
        }
    }

    /**
     * Super runs first. The statistics event starts only when a param is present, keyed by its
     * page and API path; the URL and scene are only logged.
     */
    @Override
    public void beforeRequest() {
        AppLog.debug(TAG, "aop beforeRequest");
        super.beforeRequest();
        if (this.getRequestAopParam() != null) {
            String requesturl = this.getRequestAopParam().getRequestUrl();
            String apiPath = this.getRequestAopParam().getRequestApiPath();
            String scene = this.getRequestAopParam().getPage();
            AppLog.debug(TAG, "aop beforeRequest request url = " + requesturl);
            AppLog.debug(TAG, "aop beforeRequest request apiPath = " + apiPath);
            AppLog.debug(TAG, "aop beforeRequest request scence = " + scene);
            /**流量统计**/
            StatisticsManager.startApiEvent(this.getRequestAopParam().getPage(), apiPath);
        }
    }

    /**
     * Ends the event begun in beforeRequest under the same page and API path; with no param,
     * nothing is recorded.
     */
    @Override
    public void afterRequest() {
        AppLog.debug(TAG, "aop afterRequest");
        super.afterRequest();
        if (this.getRequestAopParam() != null) {
            String requesturl = this.getRequestAopParam().getRequestUrl();
            String apiPath = this.getRequestAopParam().getRequestApiPath();
            String scene = this.getRequestAopParam().getPage();
            AppLog.debug(TAG, "aop beforeRequest request url = " + requesturl);
            AppLog.debug(TAG, "aop beforeRequest request apiPath = " + apiPath);
            AppLog.debug(TAG, "aop beforeRequest request scence = " + scene);
            /**流量统计**/
            StatisticsManager.endApiEvent(this.getRequestAopParam().getPage(), apiPath);
        }
    }

    /**
     * The Volley error is wrapped in an ObjectErrorDetectableModel so processError handles it like
     * any other error model.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        AppLog.debug(TAG, "ERROR MESSAGE START = " + error.getMessage());
        if (this.canDeliverResponse()) {
            ObjectErrorDetectableModel errorModel = new ObjectErrorDetectableModel(error);
            this.processError(errorModel);
        }
    }

    @Override
    public void onUserNotLogin() {
    }

    /**
     * Routing by type: null gives NullErrorModel. The three ErrorDetectableModel subtypes go to
     * onSuccess(response, true) when isSuccess holds, and to processError otherwise.
     * SuccessUnknownDataModel goes to onSuccess(response, false). Any other model is logged,
     * toasted in debug builds, and still treated as an undetected success. An ErrorDetectableModel
     * outside the three subtypes reaches neither callback.
     */
    @Override
    public void onResponse(T response) {
        super.onResponse(response);
        if (this.canDeliverResponse()) {
            if (response == null) {
                this.processError(new NullErrorModel());
            } else if (response instanceof ErrorDetectableModel) {//错误检测模型，没有通过，说明服务器返回的数据有错误信息
                if (response instanceof ObjectErrorDetectableModel) {
                    ObjectErrorDetectableModel odm = (ObjectErrorDetectableModel) response;
                    if (odm.isSuccess()) {
                        this.onSuccess(response, true);
                    } else {
                        this.processError(odm);
                    }
                } else if (response instanceof StringErrorDetectableModel) {
                    StringErrorDetectableModel sdm = (StringErrorDetectableModel) response;
                    if (sdm.isSuccess()) {
                        this.onSuccess(response, true);
                    } else {
                        this.processError(sdm);
                    }
                } else if (response instanceof ArrayErrorDetectableModel) {
                    ArrayErrorDetectableModel adm = (ArrayErrorDetectableModel) response;
                    if (adm.isSuccess()) {
                        this.onSuccess(response, true);
                    } else {
                        this.processError(adm);
                    }
                }
            } else if (response instanceof SuccessUnknownDataModel) {
                this.onSuccess(response, false);
            } else {
                String hint = "检查到DMR没有继承ErrorDetectableModel或者其子类，请确认该DMR是否真的不需要继承，URL=" + this.getRequestUrl() + "，细节请查看日志.";
                AppLog.error(TAG, hint);
                if (ApiRequest.isDebug(App.getInstance().getApplicationContext())) {
                    ToastUtils.showToast(hint);
                }
                this.onSuccess(response, false);
            }
        } else {
            this.processError(new ActivityFinishedErrorModel());
        }
    }

    /**
     * errorDetected is true when the model passed an isSuccess check, and false when it had none;
     * the default only posts the result for observers.
     */
    public void onSuccess(T result, boolean errorDetected) {
        App.getInstance().getGlobalObservable().post(result);
    }

    /**
     * Returns the model handed to onFailure, or null. Volley errors get a toast chosen by their
     * class. Server-defined errors are only logged unless uniform handling is on. String, array
     * and activity-finished models are converted into a new ObjectErrorDetectableModel. Each path
     * that builds a model calls onFailure once and returns it.
     */
    public ObjectErrorDetectableModel processError(ErrorModel errorModel) {
        ObjectErrorDetectableModel odm = null;
        if (errorModel != null) {
            if (errorModel instanceof ObjectErrorDetectableModel) {
                odm = (ObjectErrorDetectableModel) errorModel;
                if (odm.isVolleyError()) {
                    VolleyError ve = odm.getVolleyError();
                    AppLog.debug(TAG, "volleyError " + (ve == null ? " null" : " not null"));
                    // The instanceof chain runs from specific to general, so NoConnectionError is
                    // checked before NetworkError and the last else covers every remaining
                    // VolleyError.
                    if (ve instanceof TimeoutError) {
                        AppLog.debug(TAG, "volley TimeoutError");
                        ToastUtils.showToastResId(R.string.common_error_network_exception);
                    } else if (ve instanceof AuthFailureError) {
                        AuthFailureError afe = (AuthFailureError) ve;
                        if (!TextUtils.isEmpty(afe.getMessage())) {
                            ToastUtils.showToast(afe.getMessage());
                            ClientInfo.getInstance().logout();
                            App.getInstance().getGlobalObservable().post("action_user_auth_failure");
                        } else {
                            ToastUtils.showToastResId(R.string.common_error_network_exception);
                        }
                        AppLog.debug(TAG, "volley AuthFailureError =" + afe.getMessage());
                    } else if (ve instanceof ServerError) {
                        ToastUtils.showToastResId(R.string.common_error_server_exception);
                        AppLog.debug(TAG, "volley ServerError");
                    } else if (ve instanceof ParseError) {
                        AppLog.debug(TAG, "volley ParseError");
                    } else if (ve instanceof VolleyCompat.ClientSslCertifactionError) {
                        AppLog.debug(TAG, "volley network ssl certificationError");
                    } else if (ve instanceof VolleyCompat.ClientTimeError) {
                        AppLog.debug(TAG, "volley mobile phone local time error.");
                    } else if (ve instanceof NoConnectionError) {
                        AppLog.debug(TAG, "volley NoConnectionError, message = " + ve.getMessage());
                        if (isCertificatedError(ve.getMessage())) {
                            odm.getError().setCode(-106);
                            AppLog.debug(TAG, "Client Time ApiError, message = " + ve.getMessage());
                            ToastUtils.showToast(App.getInstance().getResources().getString(R.string.error_certificate));
                        } else if (isUntrustedCertificatedError(ve.getMessage())) {
                            odm.getError().setCode(-105);
                            App.getInstance().getResources().getString(R.string.unstruted_popup_title);
                            // An untrusted certificate is reported as an app-wide action instead
                            // of a toast.
                            App.getInstance().getDataTransferManager().dispatchAction("ACTION_SSL_HANDSHAKE_ERROR");
                            AppLog.debug(TAG, "SSL Authorize ApiError, message = " + ve.getMessage());
                        } else {
                            ToastUtils.showToastResId(R.string.common_error_network_exception);
                            AppLog.debug(TAG, "volley NoConnectionError else");
                            odm.getError().setCode(-1);
                        }
                    } else if (ve instanceof NetworkError) {
                        ToastUtils.showToastResId(R.string.common_error_network_exception);
                        AppLog.debug(TAG, "volley NetworkError");
                    } else {
                        ToastUtils.showToastResId(R.string.common_error_server_exception);
                        AppLog.debug(TAG, "volley onFailure 8 else logic ");
                    }
                } else {
                    //服务器返回错误
                    String message = odm.getError().getMessage();
                    int errorCode = odm.getError().getCode();
                    AppLog.debug(TAG, "服务器异常 = errorCode = " + errorCode + " errorMessage = " + message);
                    // Both conditions must hold. For example, code 1001 with an empty message
                    // shows nothing even when uniform handling is on.
                    if (this.isUniformHandleServerDefinedError() && !TextUtils.isEmpty(message)) {
                        ToastUtils.showToast(message);
                    }
                }
                this.onFailure(odm);
                return odm;
            } else if (errorModel instanceof StringErrorDetectableModel) {
                StringErrorDetectableModel sdm = (StringErrorDetectableModel) errorModel;
                AppLog.debug(TAG, "StringErrorDetectableModel =" + sdm.getError());
                // The string model's code and error text become an ApiError, so subclasses always
                // receive the object form.
                odm = new ObjectErrorDetectableModel(new ApiError(sdm.getCode(), sdm.getError()));
                this.onFailure(odm);
                return odm;
            } else if (errorModel instanceof NullErrorModel) {
                AppLog.debug(TAG, "NullErrorModel 服务器返回数据为null");
                // A null response becomes an ObjectErrorDetectableModel built with no arguments.
                odm = new ObjectErrorDetectableModel();
                this.onFailure(odm);
                return odm;
            } else if (errorModel instanceof ArrayErrorDetectableModel) {
                List<ApiError> aerrorList = ((ArrayErrorDetectableModel) errorModel).getError();
                // Only the first ApiError is used; with two errors, index 1 is dropped. A null or
                // empty list falls through to onFailure(null) below.
                if (aerrorList != null && aerrorList.isEmpty() == false) {
                    ApiError aerror = aerrorList.get(0);
                    AppLog.debug(TAG, "ArrayErrorDetectableModel = " + (aerror == null ? "" : aerror.getMessage()));
                    odm = new ObjectErrorDetectableModel(aerror);
                    this.onFailure(odm);
                    return odm;
                }
            } else if (errorModel instanceof ActivityFinishedErrorModel) {
                ActivityFinishedErrorModel efm = (ActivityFinishedErrorModel) errorModel;
                AppLog.debug(TAG, "ActivityFinishedErrorModel = " + efm.getError().getMessage());
                odm = new ObjectErrorDetectableModel(efm.getError());
                this.onFailure(odm);
                return odm;
            } else {
                AppLog.debug(TAG, "网络请求错误，此类错误暂未解析.");
            }
        }
        // Reached for a null errorModel, an unhandled type, or an empty array list; onFailure then
        // receives null, and null is returned.
        this.onFailure(null);
        return odm;
    }

    /**
     * Default hook returns its argument unchanged; processError ignores the return value.
     */
    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel objectErrorDetectableModel) {
        return objectErrorDetectableModel;
    }

    /**
     * Default only logs; subclasses override it to react to a failed precondition.
     */
    public void onRequestIntercepted(RequestPreCondition pc) {
        AppLog.debug(TAG, "onRequestIntercepted");
    }

}
