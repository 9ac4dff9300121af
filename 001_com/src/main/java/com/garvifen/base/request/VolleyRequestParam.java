/*
 * Turns an API path, query parameters, paging values and body values into the URL and body string
 * for a Volley request. Its setters return this class so that calls can be chained. getUrl
 * rebuilds the query string from the inherited request map for GET and POST; any other method gets
 * back the last stored url. getRequestBody picks form or JSON encoding by the content-type string
 * and merges the inherited body map with an optional raw body string. When encryption is enabled,
 * it wraps the encrypted payload together with the public key.
 */
package com.garvifen.base.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.listeners.VolleyDataModelResponseListener;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.crypto.CryptoUtil;
import com.garvifen.baselayer.log.Logger2;
import com.garvifen.event.ApiRequest;
import com.garvifen.model.UserLoginExt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the model type whose class is kept in dataModelClass.
 */
public class VolleyRequestParam<T extends IDataModel> extends ApiRequest {
    public final static String KEY_TYPE = "type";
    public static final String ALL = "ALL";
    public static final String PROTOCOL_CHARSET = "utf-8";
    /**
     * The content-type checks compare against these strings by exact equality, so a type string
     * with other spacing or casing matches neither of them.
     */
    public static final String PROTOCOL_CONTENT_TYPE_JSON = String.format("application/json; charset=%s", PROTOCOL_CHARSET);
    public static final String EMPTY_STRING = "";
    private static final String JSON_SYNTAX = "{";
    /**
     * This field is not final, so isXFormUrlEncodeRequestBody compares against its value at call
     * time, and each new instance takes its value at construction as the default content type.
     */
    public static String PROTOCOL_CONTENT_TYPE_X_WWW_FORM_URLENCODED = String.format("application/x-www-form-urlencoded; charset=%s", PROTOCOL_CHARSET);
    private VolleyDataModelResponseListener responseListeners;
    private String url;
    /**
     * With the default GET, getUrl builds a query-string URL unless setMethod picks another
     * method.
     */
    private int method = Request.Method.GET;
    private PagingParams pageLoadParam;
    public Map<String, Object> requestObjectBodyMap = new HashMap<>();
    /**
     * Any value other than the form string makes getRequestBody produce JSON, including a null or
     * misspelled type.
     */
    private String post_body_content_type = PROTOCOL_CONTENT_TYPE_X_WWW_FORM_URLENCODED;//x-www-form-urlencoded;
    /**
     * In form mode this raw body is appended after the encoded map pairs; in JSON mode it is
     * parsed and the map entries are merged into it.
     */
    private String requestBodyString;
    private Class<? extends T> dataModelClass;

    public VolleyRequestParam(String apiPath) {
        super(apiPath);
        // Every constructor ends with initRequest, after the superclass has run and any model
        // class argument has been stored.
        initRequest();
    }

    public VolleyRequestParam(String apiPath, Class<? extends T> dataModelClass) {
        super(apiPath);
        this.dataModelClass = dataModelClass;
        initRequest();
    }

    public static VolleyRequestParam newInstance(Context context, int apiPathID) {
        // The apiPathID is resolved through the context's string resources, and the URL is not
        // built immediately.
        return new VolleyRequestParam(context, context.getResources().getString(apiPathID), false);
    }

    public static VolleyRequestParam newInstance(Context context, String apiPath) {
        return new VolleyRequestParam(context, apiPath, false);
    }

    public static VolleyRequestParam newInstance(Context context, String apiPath, boolean buildUrlImmediately) {
        return new VolleyRequestParam(context, apiPath, buildUrlImmediately);
    }

    /**
     * This and the other overrides below only narrow the return type so that chained calls keep
     * this class.
     */
    @Override
    public VolleyRequestParam build() {
        super.build();
        return this;
    }

    public VolleyRequestParam(Context context, String apiPath) {
        super(context, apiPath);
        initRequest();
    }

    public VolleyRequestParam(Context context, String apiPath, PagingParams pagingParams) {
        super(context, apiPath);
        initRequest();
        configPageParams(pagingParams);
    }

    public VolleyRequestParam(Context context, String apiPath, Class<? extends T> dataModelClass) {
        super(context, apiPath);
        this.dataModelClass = dataModelClass;
        initRequest();
    }

    public VolleyRequestParam(Context context, String apiPath, boolean buildUrlImmediately) {
        super(context, apiPath, buildUrlImmediately);
        initRequest();
    }

    public VolleyRequestParam(Context context, String apiPath, HostType hostType) {
        super(context, apiPath, hostType);
        initRequest();
    }

    public VolleyRequestParam(Context context, String requestPath, HostType hostType, PagingParams pagingParams) {
        super(context, requestPath, hostType);
        initRequest();
        configPageParams(pagingParams);
    }

    private void configPageParams(PagingParams pagingParams) {
        // A null argument installs the defaults type=ALL, pageSize=20 and page=1; a non-null one
        // with an empty or null map adds nothing.
        if (pagingParams != null) {
            Map<String, String> paramMap = pagingParams.getParamMap();
            if (paramMap != null && !paramMap.isEmpty()) {
                for (String key : paramMap.keySet()) {
                    Logger2.debug("RequestEvent", "key = " + key + " value = " + paramMap.get(key));
                    // Each paging entry goes through replace rather than add, so the paging value
                    // takes the place of any earlier value under that key.
                    replace(key, paramMap.get(key));
                }
            }
        } else {
            //默认分页参数：type、pageSize 和 page
            this.add(KEY_TYPE, ALL);
            this.add("pageSize", 20);
            this.add("page", 1);
        }
    }

    public Context getContext() {
        return context;
    }

    public VolleyRequestParam setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * 初始化Request
     */
    protected VolleyRequestParam initRequest() {
        // This writes back whatever getDataModelClass returns, so a subclass that overrides
        // getDataModelClass supplies the model class here.
        this.setDataModelClass(getDataModelClass());
        return this;
    }

    public VolleyRequestParam setDataModelClass(Class<? extends T> dataModelClass) {
        this.dataModelClass = dataModelClass;
        return this;
    }

    @Override
    public VolleyRequestParam setApiVersion(String apiVersion) {
        super.setApiVersion(apiVersion);
        return this;
    }

    @Override
    public VolleyRequestParam setApiSubVersion(String apiSubVersion) {
        super.setApiSubVersion(apiSubVersion);
        return this;
    }

    @Override
    public VolleyRequestParam setResourceType(ServiceType resourceType) {
        super.setResourceType(resourceType);
        return this;
    }

    @Override
    public VolleyRequestParam setHostType(HostType hostType) {
        super.setHostType(hostType);
        return this;
    }

    public VolleyRequestParam setRequestBodyString(String requestBodyString) {
        this.requestBodyString = requestBodyString;
        return this;
    }

    @Override
    public VolleyRequestParam setBuilUrlImmediately(boolean builUrlImmediately) {
        super.setBuilUrlImmediately(builUrlImmediately);
        return this;
    }

    @Override
    public VolleyRequestParam setSubResourceType(SubResourceType subResourceType) {
        super.setSubResourceType(subResourceType);
        return this;
    }

    /**
     * The body depends on three flags: form versus any other content type, encryption enabled, and
     * genJsonToEncode. With the form type and no encryption the result is plain url-encoded pairs.
     * Without the form type the result is a JSON object, and in that case it is never null.
     */
    public String getRequestBody() {
        String cookedBody = null;
        if (this.isXFormUrlEncodeRequestBody()) {
            if (isEncryptionEnabled()) {
                // This branch builds JSON but encrypts it as form data, so the sent body is
                // public_key and params pairs rather than a JSON object.
                if (isGenJsonToEncode()) {
                    // A stored body that is not a JSON object yields null here, so appendMapToJsonString
                    // then starts from a new empty object and the JSON holds only the body map entries.
                    JSONObject rawJsonObject = getJsonObjectFromJsonString(requestBodyString); //将原始的 请求体 有可能 为JSON string 转成Json Object
                    rawJsonObject = appendMapToJsonString(rawJsonObject, this.getRequestBodyMap());  //把请求体中的数据 appedn 到 JSON 对象中。
                    String rawBody = rawJsonObject.toString();
                    cookedBody = doEncription(false, rawBody);
                } else {
                    // The raw string is joined straight after the encoded pairs with no separator:
                    // map {a=1} with a stored "&b=2" gives "a=1&b=2".
                    String rawBody = requestBodyString;
                    if (rawBody != null) {
                        rawBody = generateKeyValuePareString(this.getRequestBodyMap()) + rawBody;
                    } else {
                        rawBody = generateKeyValuePareString(this.getRequestBodyMap());
                    }
                    cookedBody = doEncription(false, rawBody);
                }
            } else {
                // With encryption disabled the form body is returned as built, with no public_key
                // wrapper.
                String origBody = requestBodyString;
                if (origBody != null) {
                    origBody = generateKeyValuePareString(this.getRequestBodyMap()) + origBody;
                } else {
                    origBody = generateKeyValuePareString(this.getRequestBodyMap());
                }
                cookedBody = origBody;
            }
        } else {
            // Map entries are put after the raw body is parsed, so on a shared key the map value
            // wins.
            JSONObject rawJsonObject = getJsonObjectFromJsonString(requestBodyString);
            rawJsonObject = appendMapToJsonString(rawJsonObject, this.getRequestBodyMap());
            if (isEncryptionEnabled()) {
                // The JSON branch passes true, so the encrypted result is wrapped as a JSON object
                // instead of form pairs.
                cookedBody = doEncription(true, rawJsonObject.toString());
            } else {
                cookedBody = rawJsonObject != null ? rawJsonObject.toString() : EMPTY_STRING;
            }
        }
        Logger2.debug("RequestEvent", getUrl() + "FINAL POST BODY = " + (cookedBody == null ? " null" : cookedBody));
        return cookedBody;
    }

    /**
     * Returns the wrapped encrypted form on success. Null or empty input returns "" from the
     * untouched builder. Disabled encryption, an empty cipher result or any exception returns the
     * input unchanged.
     */
    private String doEncription(boolean isjsJsonData, String orignalData) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(orignalData)) {
            Logger2.debug("RequestEvent", "doEncription jsJsonData = " + isjsJsonData + " orignalData = " + orignalData);
            // Checked again here, so a caller that reaches this method with encryption off gets
            // its plaintext back.
            if (isEncryptionEnabled()) {
                try {
                    if (isjsJsonData) {
                        // The data is encrypted with getRealPublicKey, while the body carries
                        // getOriginalPublicKey under "public_key" for the server.
                        String encodeData = CryptoUtil.encrypt(getRealPublicKey(), orignalData);
                        if (!TextUtils.isEmpty(encodeData)) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("public_key", getOriginalPublicKey());
                            jsonObject.put("params", encodeData);
                            // orignalData is reassigned only after both puts succeed, so an
                            // exception thrown before this line leaves the plaintext to be
                            // returned.
                            orignalData = sb.append(jsonObject.toString()).toString();
                            Logger2.debug("RequestEvent", "Http request post encode json = " + orignalData);
                        }
                    } else {
                        //x-www-urlencode form
                        String encodeData = CryptoUtil.encrypt(getRealPublicKey(), orignalData);
                        if (!TextUtils.isEmpty(encodeData)) {
                            // The pairs are written through appendNameValuePair into the same
                            // builder, public_key first and then params.
                            appendNameValuePair(sb, "public_key", getOriginalPublicKey());
                            appendNameValuePair(sb, "params", encodeData);
                            orignalData = sb.toString();
                            Logger2.debug("RequestEvent", "Http request post encode form data = " + orignalData);
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including in CryptoUtil, is swallowed here, and the method then
                    // returns the data it was given.
                    e.printStackTrace();
                    Logger2.debug("RequestEvent", "client encode http data error. return orignal Data.");
                }
            }
        } else {
            orignalData = sb.toString();
        }
        return orignalData;
    }

    /**
     * Returns null for null input or for text that is not a JSON object, which includes a JSON
     * array string. Callers treat null as "start empty".
     */
    private JSONObject getJsonObjectFromJsonString(String jsonString) {
        JSONObject jsonObject = null;
        if (jsonString != null) {
            try {
                jsonObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                Logger2.debug("RequestEvent", "JSON格式POST请求参数，格式错误：" + jsonString);
            }
        }
        return jsonObject;
    }

    /**
     * Never returns null. A null object is replaced by a new one, and each map entry is put with
     * overwrite, so a raw {"a":1} plus map {a=2,b=3} gives {"a":2,"b":3}.
     */
    private JSONObject appendMapToJsonString(JSONObject jsonObject, Map<String, Object> map) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (map != null) {
            for (Entry<String, Object> entry : map.entrySet()) {
                try {
                    jsonObject.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    Logger2.error("RequestEvent", "Exception" + e.getMessage());
                }
            }
        }
        return jsonObject;
    }

    /**
     * Builds key=value pairs joined by "&", in the map's iteration order, which for a HashMap is
     * unspecified. Entries with null or empty keys are skipped. For example, {n=5, q="x y"} gives
     * "n=5&q=x+y". A null map gives "".
     */
    private String generateKeyValuePareString(Map<String, Object> param) {
        String queryString = EMPTY_STRING;
        if (param != null) {
            Iterator<Entry<String, Object>> it = param.entrySet().iterator();
            StringBuilder queryStringbBuilder = new StringBuilder();
            while (it.hasNext()) {
                Entry<String, Object> entry = it.next();
                try {
                    String key = entry.getKey();
                    if (!TextUtils.isEmpty(key)) {
                        String content = EMPTY_STRING;
                        Object obj = entry.getValue();
                        // A null value leaves content empty, so the key is still sent as "k=".
                        if (obj == null) {
                            obj = EMPTY_STRING;
                        } else if (obj instanceof String) {
                            content = obj.toString();
                            if (TextUtils.isEmpty(content)) {
                                content = "";
                            }
                        } else if (obj instanceof JSONObject) {
                            content = ((JSONObject) obj).toString();
                        } else if (obj instanceof Number || obj instanceof Boolean) {
                            content = obj.toString();
                        } else {
                            //keep empty .. ignore others
                            content = "";
                        }
                        // URLEncoder turns spaces into '+' and escapes '&' and '=', so values
                        // cannot break the pair layout.
                        queryStringbBuilder.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(content, "UTF-8")).append("&");
                    }

                } catch (UnsupportedEncodingException e) {
                    Logger2.error("RequestEvent", "Exception" + e.getMessage());
                }
            }
            queryString = queryStringbBuilder.toString();
            // This drops the trailing "&" left by the loop; an all-skipped map stays "".
            if (queryString.length() > 0) {
                queryString = queryString.substring(0, queryString.length() - 1);
            }
            Logger2.debug("RequestEvent", "POST BODY , after url encode = " + queryString);
        }
        return queryString;
    }

    public VolleyRequestParam setRequestBody(String requestBody) {
        this.requestBodyString = requestBody;
        return this;
    }

    public Class<? extends T> getDataModelClass() {
        return dataModelClass;
    }

    public String getBodyContentType() {
        return post_body_content_type;
    }

    public VolleyRequestParam setBodyContentType(String post_body_content_type) {
        this.post_body_content_type = post_body_content_type;
        return this;
    }

    /**
     * A true result needs an exact match with the JSON type string. getRequestBody does not use
     * this check; it tests only for the form type.
     */
    public boolean isJsonRequestBody() {
        return PROTOCOL_CONTENT_TYPE_JSON.equals(getBodyContentType());
    }

    public boolean isXFormUrlEncodeRequestBody() {
        return PROTOCOL_CONTENT_TYPE_X_WWW_FORM_URLENCODED.equals(getBodyContentType());
    }

    /**
     * True only when the text parses as a JSON object; null, invalid text and arrays give false.
     */
    public boolean isJsonString(String requestBodyString) {
        JSONObject jsonObject = this.getJsonObjectFromJsonString(requestBodyString);
        return jsonObject != null;
    }

    @Override
    public Map<String, Object> getRequestBodyMap() {
        return super.getRequestBodyMap();
    }

    /**
     * 传入自定义的 请求Body参数
     */
    @Override
    public VolleyRequestParam setRequestBodyMap(Map<String, Object> requestBodyMap) {
        super.setRequestBodyMap(requestBodyMap);
        return this;
    }

    public VolleyRequestParam addRequestBodyParam(String key, String value) {
        // The put overwrites any earlier value for the key.
        this.getRequestBodyMap().put(key, value);
        return this;
    }

    /**
     * 替换 请求参数
     */
    public VolleyRequestParam replaceRequestBodyParam(String key, String value) {
        // Either way the key ends up mapped to the new value.
        if (this.getRequestBodyMap().containsKey(key)) {
            this.getRequestBodyMap().remove(key);
        }
        this.getRequestBodyMap().put(key, value);
        return this;
    }

    /**
     * 增加POST 请求的参数
     */
    public VolleyRequestParam addRequestBodyParam(HashMap objectParamMap) {
        // putAll overwrites existing keys with the values from the given map.
        this.getRequestBodyMap().putAll(objectParamMap);
        return this;
    }


    public int getMethod() {
        return method;
    }

    public VolleyRequestParam setMethod(int method) {
        this.method = method;
        return this;
    }

    /**
     * For GET and POST this rebuilds the URL and overwrites the url field each time. For other
     * methods it returns the value given to setUrl or the last build, which is null if neither has
     * happened.
     */
    public String getUrl() {
        String rawPath;
        switch (method) {
            case Request.Method.GET:
                rawPath = this.buildGetUrl();
                break;
            case Request.Method.POST:
                rawPath = this.buildPostUrl();
                break;
            default:
                rawPath = url;
                break;
        }
        return rawPath;
    }

    public VolleyRequestParam setUrl(String url) {
        this.url = url;
        return this;
    }

    public VolleyDataModelResponseListener getResponseListeners() {
        return responseListeners;
    }

    public VolleyRequestParam setResponseListeners(VolleyDataModelResponseListener responseListeners) {
        this.responseListeners = responseListeners;
        if (this.responseListeners != null) {
            // The listener gets the URL as built at this moment, so method, query and paging
            // params should be set before this call; the call also triggers a build.
            this.responseListeners.setRequestUrl(this.getUrl());
            this.responseListeners.setRequestApiPath(this.getApiPath());
        }
        return this;
    }

    /**
     * Paging params are applied first, then each entry of the inherited request map adds its first
     * value. With api "x/list" and entries page=[1] and pageSize=[20], the result is
     * "x/list?page=1&pageSize=20".
     */
    public String buildGetUrl() {
        this.prepareGetParams();
        Iterator<Entry<String, List<String>>> iterators = request.entrySet().iterator();
        StringBuffer url = new StringBuffer();
        int i = 0;
        while (iterators.hasNext()) {
            Map.Entry<String, List<String>> entry = iterators.next();
            String key = entry.getKey();
            List<String> values = entry.getValue();
            // Keys and values are appended without url-encoding. Each entry's list must hold at
            // least one value, because get(0) on an empty list throws IndexOutOfBoundsException.
            url.append(i++ == 0 ? "?" : "&").append(key)
                    .append("=")
                    .append(values.get(0)); // 获取第一个数据就ok了
        }
        // The stored url is replaced on every build, so earlier values set through setUrl are lost
        // for GET and POST.
        this.url = api + url;
        Logger2.debug("RequestEvent", "volley GET request api = " + this.url);
        return this.url;
    }

    public String buildPostUrl() {
        this.url = this.buildGetUrl(); //post 请求使用与 get 一样的url ,只是请求参数放在请求体中
        // The log shows the bare api path; the returned url carries the same query string as GET.
        Logger2.debug("RequestEvent", "volley POST request api = " + this.api);
        return this.url;
    }

    @Override
    public VolleyRequestParam add(String key, String value) {
        super.add(key, value);
        return this;
    }

    @Override
    public VolleyRequestParam ext(UserLoginExt userLoginExt) {
        // The value is stored straight into the inherited ext field instead of going through the
        // superclass method.
        this.ext = userLoginExt;
        return this;
    }

    /**
     * Runs on every URL build, so a PagingParams object changed after setPageLoadParam shows its
     * current values in the next URL.
     */
    private void prepareGetParams() {
        if (pageLoadParam != null) {
            Map<String, String> paramMap = pageLoadParam.getParamMap();
            if (paramMap != null && !paramMap.isEmpty()) {
                for (String key : paramMap.keySet()) {
                    Logger2.debug("RequestEvent", "key = " + key + " value = " + paramMap.get(key));
                    replace(key, paramMap.get(key));
                }
            }
        }
    }

    public PagingParams getPageLoadParam() {
        return pageLoadParam;
    }

    public VolleyRequestParam setPageLoadParam(PagingParams pageLoadParam) {
        // The new params take effect on the next getUrl or buildGetUrl call; they are not written
        // into the request map here.
        this.pageLoadParam = pageLoadParam;
        return this;
    }

    @Override
    public VolleyRequestParam setEncryptionData(String urlsafeBase64encodedPublicKey, Map<String, String> encryptionDataMap) {
        super.setEncryptionData(urlsafeBase64encodedPublicKey, encryptionDataMap);
        return this;
    }

    @Override
    public VolleyRequestParam setGenJsonToEncode(boolean isGenJsonToEncode) {
        // This flag picks the JSON-then-encrypt path for form bodies in getRequestBody.
        super.setGenJsonToEncode(isGenJsonToEncode);
        return this;
    }

    @Override
    public VolleyRequestParam setOriginalPublicKey(String originalPublicKey) {
        super.setOriginalPublicKey(originalPublicKey);
        return this;
    }

    @Override
    public VolleyRequestParam setOriginalPublicKey(String originalPublicKey, boolean enableOriginalPublicKey) {
        // The flag is passed to the superclass, which decides how it affects the original public
        // key sent with encrypted bodies.
        super.setOriginalPublicKey(originalPublicKey, enableOriginalPublicKey);
        return this;
    }

}
