/*
 * HTTP bridge "RNHttp". JavaScript calls request with a URL and an options map and at once gets
 * back a random token through the callback. An OkHttp call then runs asynchronously, and its
 * outcome arrives as an "onSuccess" or "onError" device event carrying that token. Each request
 * builds its own client with the app's SSL socket factory, the platform trust manager and the
 * per-request timeout. POST bodies become text or form data; for other methods a query map is
 * appended to the URL. Calls are kept by token in a weak-reference map so cancelRequest can find
 * them.
 */
package com.garvifen.nativemodule;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.garvifen.base.request.GarvifenSSLSocketFactory;
import com.peldevia.algalon.util.DebugLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RNHttpModule extends BaseModule {
    /**
     * Token to weak Call reference; entries are added for each request and never removed here, and
     * a collected call makes get() return null.
     */
    private HashMap<String, WeakReference<Call>> calls = new HashMap<>();

    public RNHttpModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNHttp";
    }

    @ReactMethod
    public void request(String target, final ReadableMap params, final Callback callback) {
        // A new client per request, so its timeouts and SSL setup never leak into other requests.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.sslSocketFactory(GarvifenSSLSocketFactory.getInstance(getReactApplicationContext()).getSSLSocketFactory(), defaultTrustManager());
        Request.Builder request = new Request.Builder();
        ReadableMapKeySetIterator iterator = params.keySetIterator();

        // These keys are read without hasKey checks, so JavaScript is expected to supply each of
        // them.
        ReadableArray acceptContentTypes = params.getArray("acceptContentTypes");
        String requestBodyType = params.getString("requestBodyType");
        int timeout = params.getInt("timeout");
        String responseBodyType = params.getString("responseBodyType");
        ReadableMap header = params.getMap("headers");
        String method = params.getString("method");


        // One timeout in seconds covers all three phases; timeout 10 allows up to 10 s each to
        // connect, read and write.
        clientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
        clientBuilder.readTimeout(timeout, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(timeout, TimeUnit.SECONDS);

        // Header entries with null values are skipped; header() replaces an earlier value with the
        // same name.
        ReadableMapKeySetIterator headerIterator = header.keySetIterator();
        while (headerIterator.hasNextKey()) {
            String keyValue = headerIterator.nextKey();
            String value = header.getString(keyValue);
            if (value != null) {
                request.header(keyValue, value);
            }
        }
        // ["application/json", "text/plain"] gives "application/json; text/plain". It is set after
        // the headers loop, so it replaces any Content-Type given in headers.
        if (acceptContentTypes != null) {
            String x = "";
            int size = acceptContentTypes.size();
            for (int i = 0; i < size; i++) {
                x += acceptContentTypes.getString(i);
                if (i != size - 1) {
                    x += "; ";
                }
            }
            request.header("Content-Type", x);
        }

        // Compared case-insensitively. Any other method takes the query branch and never sets a
        // method, so the builder's default GET is used.
        if (method.equalsIgnoreCase("post")) {
            RequestBody requestBody = null;
            FormBody.Builder builder = new FormBody.Builder();
            if (params.hasKey("requestBody")) {
                ReadableType type = params.getType("requestBody");
                switch (type) {
                    case String:
                        String bodyString = params.getString("requestBody");
                        // A string body is sent as text/plain.
                        requestBody = RequestBody.create(MediaType.parse("text/plain"), bodyString);
                        break;
                    case Map:
                        // Map bodies become a form body, and numbers and booleans are converted to strings.
                        ReadableMap bodyMap = params.getMap("requestBody");
                        ReadableMapKeySetIterator mapIterator = bodyMap.keySetIterator();
                        while (mapIterator.hasNextKey()) {
                            String key = mapIterator.nextKey();
                            ReadableType valueType = bodyMap.getType(key);
                            if (valueType == ReadableType.Number) {
                                // formNumber keeps whole numbers free of a trailing ".0", so 3 is
                                // sent as "3".
                                builder.add(key, formNumber(bodyMap.getDouble(key)));
                            } else if (valueType == ReadableType.Boolean) {
                                builder.add(key, String.valueOf(bodyMap.getBoolean(key)));
                            } else {
                                builder.add(key, bodyMap.getString(key));
                            }
                        }
                        requestBody = builder.build();
                        break;
                    // A numeric body is dropped and leaves requestBody null, as does any other
                    // non-string, non-map type.
                    case Number:
                        break;
                    default:
                        requestBody = null;
                        break;
                }
            }
            // OkHttp needs a body for POST, so a zero-length body with no media type stands in
            // when none was built.
            request.post(requestBody != null ? requestBody : RequestBody.create(null, new byte[0]));
        } else {
            //查询字符串
            if (params.hasKey("query")) {
                ReadableMap queryMap = params.getMap("query");
                ReadableMapKeySetIterator mapIterator = queryMap.keySetIterator();
                // Example: query {page: 2, all: true} gives target + "?page=2&all=true". Keys and
                // values are URL-encoded, and "&" is used instead of "?" if target has a query.
                target += target.contains("?") ? "&" : "?";
                while (mapIterator.hasNextKey()) {
                    String key = mapIterator.nextKey();
                    // Only string, number and boolean values are appended; null, map and array
                    // entries are skipped.
                    ReadableType keyType = queryMap.getType(key);

                    String keyValue = null;
                    if (keyType == ReadableType.String) {
                        keyValue = queryMap.getString(key);
                    } else if (keyType == ReadableType.Number) {
                        keyValue = String.valueOf(queryMap.getInt(key));
                    } else if (keyType == ReadableType.Boolean) {
                        keyValue = String.valueOf(queryMap.getBoolean(key));
                    }
                    if (keyValue != null) {
                        target += encodeQuery(key) + "=" + encodeQuery(keyValue) + "&";
                    }
                }
                // Removes the separator after the last pair. With target "a?x=1" and an empty
                // query it also removes the "&" added before the loop, leaving "a?x=1".
                if (target.endsWith("&")) {
                    target = target.substring(0, target.length() - 1);
                }
                DebugLog.log("url = " + target);
            }
        }

        final OkHttpClient client = clientBuilder.build();
        Request httpRequest = request.url(target).build();
        // The token goes to JavaScript before the call is enqueued, so it can match later events
        // and call cancelRequest.
        final String token = UUID.randomUUID().toString();
        final Call call = client.newCall(httpRequest);
        callback.invoke(token);
        // Both handlers run on OkHttp's dispatcher thread and answer only through emit, never
        // through the already-used callback.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure is reported as "onError" with nativeCode 0 and empty message
                // and type, since no HTTP status exists.
                WritableMap response = new WritableNativeMap();
                response.putString("token", token);
                WritableMap body = new WritableNativeMap();
                WritableMap error = new WritableNativeMap();
                error.putInt("nativeCode", 0);
                error.putString("nativeMessage", "");
                error.putString("nativeType", "");
                body.putMap("error", error);
                response.putMap("response", body);
                emit("onError", response);
            }

            @Override
            public void onResponse(Call call, Response httpResponse) throws IOException {
                WritableMap response = new WritableNativeMap();
                // Reads the whole body as a string before checking the status, and logs it.
                String data = httpResponse.body().string();
                DebugLog.log("response = " + data);
                response.putString("token", token);
                if (httpResponse.isSuccessful()) {
                    WritableMap body = new WritableNativeMap();
                    body.putString("data", data);
                    response.putMap("response", body);
                } else {
                    // On a non-2xx status, for example 404, the body text is dropped and only
                    // error.nativeCode 404 is sent.
                    int statusCode = httpResponse.code();
                    WritableMap body = new WritableNativeMap();
                    WritableMap error = new WritableNativeMap();
                    error.putInt("nativeCode", statusCode);
                    error.putString("nativeMessage", "");
                    error.putString("nativeType", "");
                    body.putMap("error", error);
                    response.putMap("response", body);
                }
                // Both 2xx and error-status responses are emitted as "onSuccess"; JavaScript tells
                // them apart by "data" versus "error" under "response".
                emit("onSuccess", response);
            }
        });

        //缓存 call对象，以 token 为键
        calls.put(token, new WeakReference<>(call));
    }

    /**
     * Form-style encoding with UTF-8: a space becomes "+" and "&" becomes "%26". UTF-8 is always
     * supported, so the checked exception is only rewrapped.
     */
    private static String encodeQuery(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 2.0 gives "2", 2.5 gives "2.5"; infinities and NaN fail the test and yield "Infinity" or
     * "NaN".
     */
    private static String formNumber(double value) {
        if (value == Math.rint(value) && !Double.isInfinite(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    /**
     * Initialising with a null KeyStore loads the platform's default trust store. The first
     * X509TrustManager is paired with the socket factory because OkHttp's two-argument
     * sslSocketFactory requires one.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @ReactMethod
    public void cancelRequest(String token) {
        // OkHttp marks a call as executed once it is enqueued, so any request started here passes
        // the check unless its Call was collected.
        Call call = calls.get(token).get();
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }


}
