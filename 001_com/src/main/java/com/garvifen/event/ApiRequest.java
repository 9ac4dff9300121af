/*
 * Describes one HTTP request to the backend: a target URL, query or form parameters in a
 * multi-value map, an optional body map, cache flags and RSA encryption settings. build() picks a
 * base URL from HostConfig by host type, buildApi() appends the service segment, sub-resource
 * segment, API version and sub-path, and addCommonParams() then writes the sub-version into the
 * "version" parameter. The Context constructors call build() at once unless the three-argument
 * form turns that off, so any later change to host type, versions or resource types needs another
 * build() call to reach the URL. Two encryption modes exclude each other. setEncryptionData puts
 * RSA-encrypted fields into the body map, while setOriginalPublicKey records the key and a
 * JSON-or-pairs choice. isEncryptionEnabled is true only in the second mode, with a non-blank key.
 */
package com.garvifen.event;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.garvifen.api.ApiResources;
import com.garvifen.crypto.CryptoUtil;
import com.garvifen.baselayer.log.Logger2;
import com.garvifen.model.UserLoginExt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.springframework.util.LinkedMultiValueMap;

public class ApiRequest {

    public static final String TAG = "RequestEvent";

    /**
     * Multi-value parameter map: add() appends another value under a key, while replace() drops
     * all earlier values first.
     */
    public LinkedMultiValueMap<String, String> request;

    public boolean noCache = false;

    public boolean noDiskCache = true;

    /**
     * Full request URL, either given to the one-argument constructor or rebuilt by build() and
     * buildApi() from the base URL and path parts.
     */
    public String api;

    public int key;

    protected Context context;

    /**
     * Appended last by buildApi with no separator added before it, so it carries its own leading
     * one, e.g. "/login" after "v2" gives "v2/login".
     */
    protected String subPathApi;

    public UserLoginExt ext;

    /**
     * Uses the given URL as the final address; no context is kept and no URL is built.
     */
    public ApiRequest(String url) {
        api = url;
        request = new LinkedMultiValueMap<>();
    }

    /**
     * Body fields; getRequestBodyMap recreates it if it became null, and setEncryptionData stores
     * the encrypted JSON object here.
     */
    public Map<String, Object> requestBodyMap = new HashMap<>();

    /**
     * Keeps the application context rather than the one passed in, which may be a short-lived
     * Activity.
     */
    public ApiRequest(Context context, String path) {
        subPathApi = path;
        this.context = context.getApplicationContext();
        request = new LinkedMultiValueMap<>();
        // 默认情况下立即生成URL
        if (isBuilUrlImmediately()) {
            // No setter can run before this, so the URL uses the defaults: host api_server,
            // version v2, sub-resource API and no service type.
            build();
        }
    }

    /**
     * Same as the two-argument form, but passing false defers build(), so host, service type and
     * versions can be set first.
     */
    public ApiRequest(Context context, String path, boolean buildImmediately) {
        subPathApi = path;
        setBuilUrlImmediately(buildImmediately);
        this.context = context.getApplicationContext();
        request = new LinkedMultiValueMap<>();
        // 默认情况下立即生成URL
        if (isBuilUrlImmediately()) {
            build();
        }
    }

    /**
     * The host type is applied before building, so the URL starts from that host's base; a null
     * argument keeps api_server.
     */
    public ApiRequest(Context context, String path, HostType hostType) {
        if (hostType != null) {
            setHostType(hostType);
        }
        subPathApi = path;
        this.context = context.getApplicationContext();
        request = new LinkedMultiValueMap<>();
        // 默认情况下立即生成URL
        if (isBuilUrlImmediately()) {
            build();
        }
        // Immediate building cannot be switched off before this constructor runs, so api already
        // holds the built URL here.
        Logger2.debug(TAG, "request api =" + api);
    }

    /**
     * Recreates the map with capacity 2 if it was set to null, so the result is never null.
     */
    public Map<String, Object> getRequestBodyMap() {
        if (requestBodyMap == null) {
            requestBodyMap = new HashMap<>(2);
        }
        return requestBodyMap;
    }

    /**
     * Merges instead of replacing: new keys overwrite existing ones, a null argument is ignored,
     * and only when the current map is null is the argument adopted as is.
     */
    public ApiRequest setRequestBodyMap(Map<String, Object> requestBodyMap) {
        if (this.requestBodyMap != null) {
            if (requestBodyMap != null) {
                this.requestBodyMap.putAll(requestBodyMap);
            }
        } else {
            this.requestBodyMap = requestBodyMap;
        }
        return this;
    }

    /**
     * Set true by setEncryptionData and false by setOriginalPublicKey; while true,
     * isEncryptionEnabled returns false.
     */
    public boolean isH5RSAencryption = false;

    /**
     * Key under which the public key, with any PEM header and footer, is sent inside the encrypted
     * JSON object.
     */
    public String PUBLIC_KEY_JSON_KEY_FOR_H5 = "_publicKey";

    public String ENCRYPTED_JSON_DATA_KEY_FOR_H5 = "encrypted";

    public Map<String, String> requestEncryptedMap = new HashMap<>();

    /**
     * @param originalPublicKey 原始公钥 允许为空
     * @param map2encrypt       被加密的明文字段 允许为空
     * @return 设置好数据后 本身request Object
     */
    public ApiRequest setEncryptionData(String originalPublicKey, Map<String, String> map2encrypt) {
        // Clears the JSON-or-pairs choice and enters the body-embedded mode even when no key or
        // fields are given.
        genJsonToEncode = null;
        isH5RSAencryption = true;
        this.originalPublicKey = originalPublicKey;
        String realPublicKey = getRealPublicKey();
        // Without a usable key or any fields, nothing is encrypted, but the mode flag and the key
        // stay set.
        if (TextUtils.isEmpty(realPublicKey) || map2encrypt == null || map2encrypt.isEmpty()) {
            return this;
        }
        Set<String> keySet = map2encrypt.keySet();
        JSONObject jsonEncrypted = new JSONObject();
        try {
            // The key goes in as given, not in the stripped form used for encryption.
            jsonEncrypted.put(PUBLIC_KEY_JSON_KEY_FOR_H5, originalPublicKey);
            for (String key : keySet) {
                if (!TextUtils.isEmpty(map2encrypt.get(key))) {
                    // 只对具有值的字段进行加密处理
                    jsonEncrypted.put(key, CryptoUtil.encryptByPublicKey(realPublicKey, map2encrypt.get(key)));
                } else {
                    // 值为空且请求体中没有该字段时, 以空字符串补上
                    if (getRequestBodyMap().get(key) == null) {
                        getRequestBodyMap().put(key, "");
                    }
                }
            }
            // Example: fields {pwd: "x", code: ""} give a body with code "" (unless code already
            // had a value) and encrypted {_publicKey: key, pwd: cipher of "x"}.
            getRequestBodyMap().put(ENCRYPTED_JSON_DATA_KEY_FOR_H5, jsonEncrypted);
        } catch (Exception e) {
            // Any failure is only logged; empty-field fillers already put in the body stay, but
            // the encrypted object is not stored.
            Logger2.error(TAG, "RSA encrypt error," + e.getMessage());
        }
        return this;
    }

    /**
     * Key as given, possibly wrapped in PEM header and footer lines; getRealPublicKey strips them.
     */
    public String originalPublicKey;
    public String realPublicKey;
    /**
     * null until setOriginalPublicKey or setGenJsonToEncode runs, and reset to null by
     * setEncryptionData.
     */
    public Boolean genJsonToEncode = null;// true:键值对，需要转成Json形式，然后整体再加密。 false：直接运用键值对方式进行加密。

    /**
     * @return could be null if not set
     */
    public String getOriginalPublicKey() {
        return originalPublicKey;
    }

    /**
     * 需要将所有的键值对合成一个json格式数据，作为整体加密
     */
    public ApiRequest setOriginalPublicKey(String originalPublicKey) {
        return setOriginalPublicKey(originalPublicKey, true);
    }

    /**
     * @param genJson true:键值对，需要转成Json形式，然后整体再加密。 false：直接运用键值对方式进行加密。
     */
    public ApiRequest setOriginalPublicKey(String originalPublicKey, boolean genJson) {
        // Also clears the H5 mode flag, so isEncryptionEnabled can become true.
        genJsonToEncode = new Boolean(genJson);
        isH5RSAencryption = false;
        this.originalPublicKey = originalPublicKey;
        return this;
    }

    /**
     * @return null(未设置)/true(需要转成Json形式，然后整体再加密)/false(直接运用键值对方式进行加密)
     */
    public Boolean isGenJsonToEncode() {
        return genJsonToEncode;
    }

    /**
     * @param genJsonToEncode true(需要转成Json形式，然后整体再加密)/false(直接运用键值对方式进行加密)
     */
    public ApiRequest setGenJsonToEncode(boolean genJsonToEncode) {
        // Unlike setOriginalPublicKey, this leaves the key and the H5 mode flag unchanged.
        this.genJsonToEncode = genJsonToEncode;
        return this;
    }

    /**
     * @return could be null or empty if not set. 返回真实的公钥,自动去掉公钥头部以及结尾
     */
    public String getRealPublicKey() {
        String realPublicKey = originalPublicKey;
        if (TextUtils.isEmpty(originalPublicKey)) return realPublicKey;
        final String suffix = "-----BEGIN PUBLIC KEY-----\n";
        final String prefix = "\n-----END PUBLIC KEY-----";
        // Strips only when both exact strings, newlines included, are present: "-----BEGIN PUBLIC
        // KEY-----\nABC\n-----END PUBLIC KEY-----" gives "ABC", while a key with only one of them
        // or with \r\n comes back unchanged.
        if (originalPublicKey.startsWith(suffix) && originalPublicKey.endsWith(prefix)) {
            final int keyWithoutPrefixEnd = originalPublicKey.indexOf(prefix);
            realPublicKey = originalPublicKey.substring(suffix.length(), keyWithoutPrefixEnd);
        } else {
            realPublicKey = originalPublicKey;
        }
        return realPublicKey;
    }

    public boolean isEncryptionEnabled() {
        // The key must be non-empty after trimming, so a key of spaces only gives false, and H5
        // mode must be off.
        return !TextUtils.isEmpty(getRealPublicKey()) && !TextUtils.isEmpty(getRealPublicKey().trim()) && !isH5RSAencryption;
    }

    public static final String CHARSET_UTF8 = "UTF-8";

    public static final String URL_PATH_PARAM_SEPERATOR = "?";

    public static final String NAME_VALUE_SEPERATOR = "=";

    public static final String NAME_VALUE_PAIR_SEPERATOR = "&";

    public static final String PATH_SEPERATOR = "/";

    public static final String PARAM_KEY_ENCODED = "params";

    // 公钥的传送key
    public static final String PARAM_KEY_PUBLIC_KEY = "public_key";

    /**
     * Values for setApiSubVersion; addCommonParams sends the chosen one as the "version"
     * parameter, not in the path.
     */
    public static final String API_SUB_VERSION_1_0 = "1.0";
    public static final String API_SUB_VERSION_1_1 = "1.1";
    public static final String API_SUB_VERSION_1_2 = "1.2";
    public static final String API_SUB_VERSION_1_3 = "1.3";
    public static final String API_SUB_VERSION_1_4 = "1.4";
    public static final String API_SUB_VERSION_1_5 = "1.5";
    public static final String API_SUB_VERSION_1_6 = "1.6";
    public static final String API_SUB_VERSION_1_6_1 = "1.6.1";
    public static final String API_SUB_VERSION_1_7 = "1.7";
    public static final String API_SUB_VERSION_1_8 = "1.8";
    public static final String API_SUB_VERSION_1_9 = "1.9";
    public static final String API_SUB_VERSION_2_0 = "2.0";
    public static final String API_SUB_VERSION_2_1 = "2.1";
    public static final String API_SUB_VERSION_2_2 = "2.2";
    public static final String API_SUB_VERSION_2_3 = "2.3";
    public static final String API_SUB_VERSION_2_4 = "2.4";
    public static final String API_SUB_VERSION_2_5 = "2.5";
    public static final String API_SUB_VERSION_2_6 = "2.6";
    public static final String API_SUB_VERSION_2_7 = "2.7";
    public static final String API_SUB_VERSION_3_0 = "3.0";
    public static final String API_SUB_VERSION_3_1 = "3.1";
    public static final String API_SUB_VERSION_3_2 = "3.2";
    public static final String API_SUB_VERSION_3_4 = "3.4";
    public static final String API_SUB_VERSION_3_5 = "3.5";
    public static final String API_SUB_VERSION_3_6 = "3.6";
    public static final String API_SUB_VERSION_3_7 = "3.7";
    public static final String API_SUB_VERSION_3_8 = "3.8";

    /**
     * Path segment placed right before subPathApi by buildApi.
     */
    public static final String API_VERSION_V1 = "v1";
    public static final String API_VERSION_V2 = "v2";
    public static final String API_VERSION_V3 = "v3";


    private String apiVersion = API_VERSION_V2;

    /**
     * Empty by default, in which case addCommonParams sets no "version" parameter.
     */
    private String apiSubVersion = "";

    /**
     * null by default, so buildApi puts no service segment in the URL.
     */
    private ServiceType resourceType = null;

    private HostType hostType = HostType.api_server;

    /**
     * Read by the Context constructors; only the three-argument one can change it before they
     * build.
     */
    private boolean builUrlImmediately = true;

    private SubResourceType subResourceType = SubResourceType.API;

    public enum HostType {
        api_server,
        mall,
        h5,
        appi,
        push,
        update,
        stock,
        gbl
    }

    /**
     * The value becomes a URL segment in buildApi; NONE is handled like null and adds no segment.
     */
    public enum SubResourceType {
        API("api"),
        NONE("");

        private String value;

        SubResourceType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The value becomes the first segment after the base URL in buildApi, written exactly as
     * stored.
     */
    public enum ServiceType {
        STATISTICS("statistics"),

        USER("user"),

        USERCENTER("usercenter"),

        MALL("mall"),

        APP("app"),

        PUSH("push"),

        MC("mc"),

        SO("so"),

        BX("bx"),
        BXHQ("bxhq"),
        FENGFD("fengfd"),
        CROWFUNDING("crowfunding"),
        AZTEC("aztec"),

        UPDATE("update"),

        CMS("cms"),

        LOANOPERATION("loanoperation"),

        EXPERIENCE("experience"),
        TRADE("trade"),
        GBLTRADE("/gbltrade"),
        GBLUSER("/gbluser"),

        ACTIVITY("activity"),

        UPAYMENT("upayment"),

        VIKING("viking"),

        GANDALF("gandalf"),

        GODDESS("goddess"),
        CRM("crm"),
        P2P("p2p");

        private String value;

        ServiceType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public ApiRequest ext(UserLoginExt ext) {
        this.ext = ext;
        return this;
    }

    public static AppPreferences mPreference;

    /**
     * Uses replace so repeated builds keep one "version" value; a blank or whitespace-only
     * sub-version leaves the parameter as it was, including any earlier value.
     */
    private ApiRequest addCommonParams() {
        if (!TextUtils.isEmpty(requestApiSubVersion())
                && !TextUtils.isEmpty(requestApiSubVersion().trim())) {
            replace("version", requestApiSubVersion());
        }
        return this;
    }

    // 生成请求URL
    public ApiRequest build() {


        // Each host type maps to one HostConfig base URL, and the default branch also uses the
        // api_server base; a host type set to null through setHostType makes this switch throw
        // NullPointerException.
        switch (getHostType()) {
            case api_server:
                api = buildApi(getBaseDomain(context));
                break;
            case h5:
                api = buildApi(getBaseMobileH5Domain(context));
                break;
            case appi:
                api = buildApi(getBaseMobileAppDomain(context));
                break;
            case push:
                api = buildApi(getBaseMobilePushDomain(context));
                break;
            case update:
                api = buildApi(getBaseMobileUpdateDomain(context));
                break;
            case stock:
                api = buildApi(getBaseMobileStockDomain(context));
                break;
            case mall:
                api = buildApi(getBaseMallDomain(context));
                break;
            case gbl:
                api = buildApi(getBaseMobileGblDomain(context));
                break;
            default:
                api = buildApi(getBaseDomain(context));
                break;
        }

        // Runs after the URL is set, so each build() also refreshes the version parameter.
        addCommonParams(); // 添加公共参数到request中
        return this;
    }

    /**
     * Example: base B, service USER, sub-resource API, version "v2" and path "/login" give B +
     * "user/api/v2/login"; nothing is inserted after baseUrl, so its own trailing separator, if
     * any, is the only one there.
     */
    protected String buildApi(String baseUrl) {
        final ServiceType serviceType = requestServiceType();
        final SubResourceType subResourceType = requestSubResourceType();
        // Without a service type an empty version is skipped; with one, the version segment and
        // its separator are written even when the version is empty.
        if (serviceType == null) {
            if (subResourceType == null || SubResourceType.NONE.equals(subResourceType)) {
                if (TextUtils.isEmpty(requestApiVersion())) {
                    api = baseUrl + subPathApi;
                } else {
                    api = baseUrl + requestApiVersion() + subPathApi;
                }
            } else {
                if (TextUtils.isEmpty(requestApiVersion())) {
                    api = baseUrl + subResourceType.getValue() + subPathApi;
                } else {
                    api = baseUrl + subResourceType.getValue() + PATH_SEPERATOR + requestApiVersion() + subPathApi;
                }
            }
        } else {
            if (subResourceType == null || SubResourceType.NONE.equals(subResourceType)) {
                api = baseUrl + serviceType.getValue() + PATH_SEPERATOR + requestApiVersion()
                        + subPathApi;
            } else {
                api = baseUrl + serviceType.getValue() + PATH_SEPERATOR + subResourceType.getValue()
                        + PATH_SEPERATOR + requestApiVersion() + subPathApi;
            }
        }
        return api;
    }

    /***
     * 获取常用URL
     */

    protected final String getBaseDomain() {
        return HostConfig.getInstance(context).getBackEndBaseUrl();
    }

    public final static String getBaseDomain(Context context) {
        return HostConfig.getInstance(context).getBackEndBaseUrl();
    }

    public final static String getBaseMobileStockDomain(Context context) {
        return HostConfig.getInstance(context).getUserStockUrl();
    }

    public final static String getBaseMobileH5Domain(Context context) {
        return HostConfig.getInstance(context).getMobileH5Url();
    }

    public final static String getBaseMobileUpdateDomain(Context context) {
        return HostConfig.getInstance(context).getMobileUpdateUrl();
    }

    public final static String getBaseMobileAppDomain(Context context) {
        return HostConfig.getInstance(context).getMobileAppUrl();
    }

    public final static String getBaseMobilePushDomain(Context context) {
        return HostConfig.getInstance(context).getMobilePushUrl();
    }

    public final static String getBaseMallDomain(Context context) {
        return HostConfig.getInstance(context).getBackEndMallUrl();
    }

    public final static String getBaseNewsDomain(Context context) {
        return HostConfig.getInstance(context).getNewsUrl();
    }

    public final static String getBaseMobileGblDomain(Context context) {
        return HostConfig.getInstance(context).getGblficcUrl();
    }

    public final static String getBaseMobileRnBundle(Context context) {
        return HostConfig.getInstance(context).getRnUpdateUrl();
    }

    /**
     * These protected hooks are what buildApi and addCommonParams read, so a subclass can override
     * them and ignore the setters.
     */
    protected String requestApiVersion() {
        return getApiVersion();
    }

    protected String requestApiSubVersion() {
        return getApiSubVersion();
    }

    protected ServiceType requestServiceType() {
        return getResourceType();
    }

    protected SubResourceType requestSubResourceType() {
        return getSubResourceType();
    }

    public static boolean isDebug(Context context) {
        // True when the app's manifest marks it debuggable.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getContarctWebViewPrefix(Context context) {
        return getBaseMobileH5Domain(context) + context.getString(ApiResources.ApiStringKeys.h5_webview_contract);
    }

    /**
     * Returns only the path part of the URL, or "" when no URL is set or parsing throws.
     */
    public String getApiPath() {
        String apiPath = "";
        if (!TextUtils.isEmpty(api)) {
            try {
                Uri uri = Uri.parse(api);
                apiPath = uri.getPath();
            } catch (Exception e) {
                Logger2.error(TAG, "Exception" + e.getMessage());
            }
        }
        return apiPath;
    }


    @SuppressWarnings("UnusedDeclaration")
    public StringBuilder appendNameValuePair(StringBuilder sb, String name, String value) throws UnsupportedEncodingException {
        if (sb == null) sb = new StringBuilder();

        sb.append(URLEncoder.encode(name, CHARSET_UTF8));
        sb.append(NAME_VALUE_SEPERATOR);
        sb.append(URLEncoder.encode(value, CHARSET_UTF8));
        sb.append(NAME_VALUE_PAIR_SEPERATOR);
        return sb;
    }

    public ApiRequest add(String key, String value) {
        request.add(key, value);
        return this;
    }

    /**
     * Each overload stores String.valueOf of the value, e.g. true becomes "true" and 2.0 becomes
     * "2.0".
     */
    public ApiRequest add(String key, int value) {
        request.add(key, String.valueOf(value));
        return this;
    }

    public ApiRequest add(String key, long value) {
        request.add(key, String.valueOf(value));
        return this;
    }

    public ApiRequest add(String key, boolean value) {
        request.add(key, String.valueOf(value));
        return this;
    }

    public ApiRequest add(String key, double value) {
        request.add(key, String.valueOf(value));
        return this;
    }

    /**
     * Every earlier value for the key is removed, so afterwards the key holds exactly this one
     * value.
     */
    public ApiRequest replace(String key, String value) {
        request.remove(key);
        request.add(key, value);
        return this;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public ApiRequest setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    public String getApiSubVersion() {
        return apiSubVersion;
    }

    public ApiRequest setApiSubVersion(String apiSubVersion) {
        this.apiSubVersion = apiSubVersion;
        return this;
    }

    public ServiceType getResourceType() {
        return resourceType;
    }

    /**
     * This and the other URL-affecting setters change nothing until build() runs again.
     */
    public ApiRequest setResourceType(ServiceType resourceType) {
        this.resourceType = resourceType;
        return this;
    }

    public HostType getHostType() {
        return hostType;
    }

    public ApiRequest setHostType(HostType hostType) {
        this.hostType = hostType;
        return this;
    }

    public boolean isBuilUrlImmediately() {
        return builUrlImmediately;
    }

    public ApiRequest setBuilUrlImmediately(boolean builUrlImmediately) {
        this.builUrlImmediately = builUrlImmediately;
        return this;

    }

    public SubResourceType getSubResourceType() {
        return subResourceType;
    }

    public ApiRequest setSubResourceType(SubResourceType subResourceType) {
        this.subResourceType = subResourceType;
        return this;
    }

}
