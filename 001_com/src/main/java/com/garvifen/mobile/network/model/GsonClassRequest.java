/*
 * Volley request that sends an optional JsonObject body and maps the JSON response onto an
 * IDataModel subclass with Gson. The shorter constructor picks GET for a null body and POST
 * otherwise. parseNetworkResponse decodes and parses the body, then binds it to dataModelClass.
 * getHeaders adds a fixed set of client headers built from ClientInfo on every call.
 */
package com.garvifen.mobile.network.model;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.garvifen.base.model.IDataModel;
import com.garvifen.mobile.util.ClientInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class GsonClassRequest<T extends IDataModel> extends JsonRequest<T> {

    /**
     * A single Gson instance with default settings is shared by every request of this class, so
     * the mapping rules are the same for all target classes.
     */
    protected static Gson gson = new GsonBuilder().create();

    /**
     * The class Gson instantiates for the response. It may be a subclass of T, so callers can
     * receive a more specific model than the declared type.
     */
    protected Class<? extends T> dataModelClass;


    public GsonClassRequest(int method, String url, JsonObject requestBody,
                            Response.Listener<T> listener, Response.ErrorListener errorListener,
                            Class<? extends T> targetDataModelClass) {
        // The body is stored as the JSON text of the object at construction time, or null when
        // there is no body.
        super(method, url, (requestBody == null) ? null : requestBody.toString(), listener,
               errorListener);

        this.dataModelClass = targetDataModelClass;
    }

    public GsonClassRequest(String url, JsonObject requestBody,
                            Response.Listener<T> listener, Response.ErrorListener errorListener,
                            Class<? extends T> targetDataModelClass) {
        this(requestBody == null ? Method.GET : Method.POST, url, requestBody, listener, errorListener, targetDataModelClass);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {


        Response<T> ret;

        try {
            // The charset comes from the response headers, falling back to utf-8. An unsupported
            // charset name lands in the catch below.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            JsonElement bodyElement = new JsonParser().parse(jsonString);
            // The body is parsed to a tree first and then bound to dataModelClass. Fields missing
            // from the JSON keep the defaults Gson gives them. The cache metadata comes from the
            // response headers so Volley can reuse the entry.
            ret = Response
                    .success(gson.fromJson(bodyElement, dataModelClass), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            ret = Response.error(new ParseError(e));
        }

        return ret;
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The superclass headers are copied into a new map, so the puts below never modify the map
        // super returned. Any entry with the same key, including Content-Type, is replaced by the
        // values set here.
        Map<String, String> headers = new HashMap<String, String>(super.getHeaders());
        ClientInfo clientInfo = ClientInfo.getInstance();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("pl", "02");
        headers.put("rl", clientInfo.getScreenSizeString());
        headers.put("vs", clientInfo.getAppVersionName());
        headers.put("wv", clientInfo.getFormattedUserAgent());
        headers.put("ml", clientInfo.getDeviceModel());
        headers.put("id", clientInfo.getDeviceId2());
        headers.put("os", clientInfo.getSdkVersion());
        headers.put("cr", clientInfo.getSimOperator2());
        headers.put("ch", clientInfo.getChannelName());

        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return super.getParams();
    }

    @Override
    public byte[] getBody() {
        return super.getBody();
    }
}
