/*
 * Volley request that sends an optional Gson JsonObject as JSON text and hands the listener the
 * response body parsed as a generic JsonElement tree. The shorter constructor picks the method
 * from the body: a null body means GET, anything else means POST.
 */
package com.garvifen.mobile.network.gson;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.garvifen.mobile.util.AppLog;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;

public class GsonObjectRequest extends JsonRequest<JsonElement> {

    public GsonObjectRequest(int method, String url, JsonObject requestBody,
                             Response.Listener<JsonElement> listener, Response.ErrorListener errorListener) {
        // The body object is converted to its JSON text here, once. Later changes to requestBody
        // do not reach the request.
        super(method, url, (requestBody == null) ? null : requestBody.toString(), listener,
                errorListener);
    }

    public GsonObjectRequest(String url, JsonObject requestBody, Response.Listener<JsonElement> listener,
                             Response.ErrorListener errorListener) {
        this(requestBody == null ? Method.GET : Method.POST, url, requestBody, listener,
                errorListener);

        AppLog.debug("Test","test");
    }

    @Override
    protected Response<JsonElement> parseNetworkResponse(NetworkResponse response) {
        Response<JsonElement> ret;

        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            ret = Response.success(
                    new JsonParser().parse(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            ret = Response.error(new ParseError(e));
        }

        return ret;
    }
}
