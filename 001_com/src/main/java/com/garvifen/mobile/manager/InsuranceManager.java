/*
 * Builds and queues the insurance-protection API calls: the policy list, saved insured persons,
 * insured types, saving or deleting an insured person, and a paged know-more list. Every public
 * method follows one sequence. It creates a VolleyRequestParam from a string resource naming the
 * endpoint and attaches the logged-in user through ext(user()). It then sets the method, API
 * version, host and Gson model class, calls build(), and wraps the params in a GsonModelRequest
 * with loading and error toast turned off. Finally it adds the request to the shared VolleyManager
 * queue. Results reach callers only through the AopResponseListener they pass in.
 */
package com.garvifen.mobile.manager;

import android.content.Context;
import android.text.TextUtils;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.center.datamodel.DMRInsuredType;
import com.garvifen.mobile.center.datamodel.DMRProtectionMyPolicy;
import com.garvifen.mobile.center.datamodel.DMRTopInsured;
import com.garvifen.mobile.center.datamodel.DMTopInsured;
import com.garvifen.mobile.guar_insu.model.DMRKnowMore;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no request state of its own beyond the singleton, so one instance serves every caller.
 */
public class InsuranceManager extends Manager {

    public static final String TAG = InsuranceManager.class.getSimpleName();

    private static InsuranceManager instance;

    private InsuranceManager(final Context context) {
        super(context);
    }

    /**
     * Created on first call from the application context rather than a screen's context, so the
     * instance does not hold an activity; later calls return the same object.
     */
    public static InsuranceManager getInstance() {
        if (instance == null) {
            instance = new InsuranceManager(App.getInstance().getApplicationContext());
        }
        return instance;
    }

    /**
     * Requests one page of the user's policies filtered by status; pagingParams supplies the page
     * position, and the reply is parsed into DMRProtectionMyPolicy and handed to listener.
     */
    public void getMyPolicies(String status, PagingParams pagingParams, AopResponseListener<DMRProtectionMyPolicy> listener) {
        VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_protection_mypolicy);
        volleyRequestParam.ext(user());
        volleyRequestParam.add("status", status);
        volleyRequestParam.setPageLoadParam(pagingParams);
        // Method code 0 is the one every read call here uses; the two JSON-body writes use 1.
        volleyRequestParam.setMethod(0);
        volleyRequestParam.setApiVersion("v2");
        volleyRequestParam.setHostType(ApiRequest.HostType.h5);
        volleyRequestParam.setDataModelClass(DMRProtectionMyPolicy.class);
        volleyRequestParam.setResponseListeners(listener);
        volleyRequestParam.build();
        GsonModelRequest<DMRProtectionMyPolicy> request = new GsonModelRequest<>(volleyRequestParam);
        // Spinner and error toast are both off, so a failure is visible only through listener's
        // callbacks.
        request.setShowLoading(false);
        request.setShowErrorToast(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Same request shape as getInsuredTypes: user context only, with no parameters, differing only
     * in endpoint and model class.
     */
    public void getTopInsureds(AopResponseListener<DMRTopInsured> listener) {
        VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_protection_myinsrueds);
        volleyRequestParam.ext(user());
        volleyRequestParam.setMethod(0);
        volleyRequestParam.setApiVersion("v2");
        volleyRequestParam.setHostType(ApiRequest.HostType.h5);
        volleyRequestParam.setDataModelClass(DMRTopInsured.class);
        volleyRequestParam.setResponseListeners(listener);
        volleyRequestParam.build();
        GsonModelRequest<DMRTopInsured> request = new GsonModelRequest<>(volleyRequestParam);
        request.setShowLoading(false);
        request.setShowErrorToast(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Fetches the insured types, parsed into DMRInsuredType.
     */
    public void getInsuredTypes(AopResponseListener<DMRInsuredType> listener) {
        VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_protection_insuredtype);
        volleyRequestParam.ext(user());
        volleyRequestParam.setMethod(0);
        volleyRequestParam.setApiVersion("v2");
        volleyRequestParam.setHostType(ApiRequest.HostType.h5);
        volleyRequestParam.setDataModelClass(DMRInsuredType.class);
        volleyRequestParam.setResponseListeners(listener);
        volleyRequestParam.build();
        GsonModelRequest<DMRInsuredType> request = new GsonModelRequest<>(volleyRequestParam);
        request.setShowLoading(false);
        request.setShowErrorToast(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * insuredName, applicantRelation, applicantRelationValue and insuredIDType are always put in
     * the body, even when null. insuredId, insuredIDValue and insuredBirthTime are added only when
     * non-empty. For example, a person without an id yet sends no insuredId key at all.
     */
    public void saveInsured(DMTopInsured insured, AopResponseListener<ObjectErrorDetectableModel> listener) {
        VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_protection_saveInsured);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("insuredName", insured.getInsuredName());
        // A null or empty id is left out of the body instead of being sent as an empty string.
        if (!TextUtils.isEmpty(insured.getInsuredId())) {
            requestMap.put("insuredId", insured.getInsuredId());
        }
        requestMap.put("applicantRelation", insured.getApplicatRelationType());
        requestMap.put("applicantRelationValue", insured.getApplicatRelationDesc());
        requestMap.put("insuredIDType", insured.getInsuredIDType());
        if (!TextUtils.isEmpty(insured.getInsuredIDValue())) {
            requestMap.put("insuredIDValue", insured.getInsuredIDValue());
        }
        if (!TextUtils.isEmpty(insured.getInsuredBirthTime())) {
            requestMap.put("insuredBirthTime", insured.getInsuredBirthTime());
        }
        volleyRequestParam.ext(user());
        // The map becomes the JSON body (content type set below) sent with method code 1. The
        // reply is parsed only into ObjectErrorDetectableModel.
        volleyRequestParam.setRequestBodyMap(requestMap);
        volleyRequestParam.setMethod(1);
        volleyRequestParam.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
        volleyRequestParam.setApiVersion("v2");
        volleyRequestParam.setHostType(ApiRequest.HostType.h5);
        volleyRequestParam.setDataModelClass(ObjectErrorDetectableModel.class);
        volleyRequestParam.setResponseListeners(listener);
        volleyRequestParam.build();
        GsonModelRequest<ObjectErrorDetectableModel> request = new GsonModelRequest<>(volleyRequestParam);
        request.setShowLoading(false);
        request.setShowErrorToast(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Sends a single insuredId in a JSON body; unlike saveInsured there is no emptiness check, so
     * the value is put in as given.
     */
    public void deleteInsured(String insuredId, AopResponseListener<ObjectErrorDetectableModel> listener) {
        VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_protection_deleteInsured);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("insuredId", insuredId);
        volleyRequestParam.ext(user());
        volleyRequestParam.setRequestBodyMap(requestMap);
        volleyRequestParam.setMethod(1);
        volleyRequestParam.setApiVersion("v2");
        volleyRequestParam.setHostType(ApiRequest.HostType.h5);
        volleyRequestParam.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
        volleyRequestParam.setDataModelClass(ObjectErrorDetectableModel.class);
        volleyRequestParam.setResponseListeners(listener);
        volleyRequestParam.build();
        GsonModelRequest<ObjectErrorDetectableModel> request = new GsonModelRequest<>(volleyRequestParam);
        request.setShowLoading(false);
        request.setShowErrorToast(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }

    /**
     * Targets a different backend than the other calls: API version v1, host appi and resource
     * type APP, instead of v2 on the h5 host.
     */
    public void getKnowMore(PagingParams pagingParams,AopResponseListener<DMRKnowMore> listener){
        VolleyRequestParam volleyRequestParam = VolleyRequestParam.newInstance(App.getInstance(), R.string.api_insurance_know_more);
        volleyRequestParam.ext(user());

        volleyRequestParam.setPageLoadParam(pagingParams);

        volleyRequestParam.setMethod(0);
        volleyRequestParam.setResourceType(ApiRequest.ServiceType.APP);
        volleyRequestParam.setApiVersion("v1");
        volleyRequestParam.setHostType(ApiRequest.HostType.appi);
        volleyRequestParam.setDataModelClass(DMRKnowMore.class);
        volleyRequestParam.setResponseListeners(listener);
        volleyRequestParam.build();
        GsonModelRequest<DMRKnowMore> request = new GsonModelRequest<>(volleyRequestParam);
        request.setShowLoading(false);
        request.setShowErrorToast(false);
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
    }


}
