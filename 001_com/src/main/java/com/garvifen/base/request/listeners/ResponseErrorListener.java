/*
 * Volley error callback with an empty body; subclasses override onErrorResponse to react to
 * failures.
 */
package com.garvifen.base.request.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ResponseErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
