/*
 * Volley response listener for view-model results that gates error delivery on an optional
 * Activity. The no-argument constructor always delivers, while the Activity constructor delivers
 * only while that Activity exists and is not finishing. onErrorResponse runs the parent hook and
 * checks canDeliverResponse. It then wraps the VolleyError in an ObjectErrorDetectableModel and
 * passes it to onFailure, which subclasses override.
 */
package com.garvifen.base.request.listeners;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.ResponseDeliverStrategy;
import com.garvifen.base.viewmodel.IViewModel;

/**
 * package: com.garvifen.base.request.listeners
 *
 **/
public class ViewModelResponseListener<T extends IViewModel> extends ResponseErrorListener
        implements Response.Listener<T> {

    private Activity activity;

    public ViewModelResponseListener() {
        responseDeliverStrategy = ResponseDeliverStrategy.ALLWAYS;
    }

    public ViewModelResponseListener(Activity activity) {
        this.activity = activity;
        responseDeliverStrategy = ResponseDeliverStrategy.ONLY_WHEN_ACTIVITY_IS_NOT_FINISHING;
    }

    /**
     * The initializer runs before either constructor body, so the value each constructor assigns
     * is the one that holds.
     */
    private ResponseDeliverStrategy responseDeliverStrategy = ResponseDeliverStrategy.ALLWAYS;


    public boolean canDeliverResponse() {
        boolean deliver = true;
        switch (responseDeliverStrategy) {
            case ONLY_WHEN_ACTIVITY_IS_NOT_FINISHING:
                // A null Activity also blocks delivery under this strategy.
                deliver = activity != null && !activity.isFinishing();
                break;
            default:
                break;
        }
        return deliver;
    }

    @Override
    public void onResponse(T response) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        if (canDeliverResponse()) {
            onFailure(new ObjectErrorDetectableModel(error));
        }
    }

    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
        return errorModel;
    }

    public void onSuccess(T response, boolean cached) {

    }

}
