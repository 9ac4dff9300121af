package com.peldevia.algalon.http;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Http请求执行者
 */
public class HttpRequester {

    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";

    /**
     * Every connection sends a JSON content type, allows a request body, and has 30-second connect
     * and read timeouts. If the URL is malformed or opening fails, the trace is printed and null
     * is returned. The null then fails in send and reaches onFailure.
     */
    private static HttpURLConnection openConnection(String url) {
        HttpURLConnection conn = null;
        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setRequestProperty("Content-type", "application/json;charset=UTF-8");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return conn;
    }

    /**
     * Joins entries as key=value with & between them, in map iteration order, with no encoding.
     * For example, {a=1, b=2} gives "a=1&b=2".
     */
    private static String buildQuery(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(key);
            builder.append("=");
            builder.append(params.get(key));
        }
        return builder.toString();
    }

    private static <T> void send(String url, String parameter, ResponseCallback<T> callback) throws Exception {
        HttpURLConnection conn = openConnection(url);
        conn.setRequestMethod(METHOD_POST);
        OutputStream os = conn.getOutputStream();
        os.write(parameter.getBytes("UTF-8"));
        os.close();
        int code = conn.getResponseCode();
        // Only 2xx responses reach onSuccess. Any other status goes to onFailure.
        if (code >= 200 && code < 300) {
            InputStream in = conn.getInputStream();
            byte[] temp = new byte[1024];
            StringBuilder builder = new StringBuilder();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                int result = in.read(temp);
                while (result != -1) {
                    out.write(temp, 0, result);
                    result = in.read(temp);
                }
            } finally {
                in.close();
                conn.disconnect();
            }
            builder.append(out.toString("UTF-8"));
            // A non-empty body must parse as a JSON object, or the JSONException goes to
            // onFailure. An empty body yields a plain Object. The cast to T is unchecked, so a
            // mismatched T fails only where the caller uses the result.
            if (!TextUtils.isEmpty(builder)) {
                callback.onSuccess((T) new JSONObject(builder.toString()));
            } else {
                callback.onSuccess((T) new Object());
            }
        } else {
            conn.disconnect();
            callback.onFailure(new IOException("HTTP " + code));
        }
    }

    private static <T> void sendIfPost(final String url, String method, String parameter, ResponseCallback<T> callback) {
        // Only POST is sent. Other methods, including the default GET, return without calling
        // back.
        if (METHOD_POST.equals(method)) {
            try {
                send(url, parameter, callback);
            } catch (Exception e) {
                callback.onFailure(e);
            }
        }
    }

    public static void execute(final HttpRequest request) {
        // Each request gets a new thread, so the callbacks never run on the caller's thread.
        new Thread() {
            @Override
            public void run() {
                sendIfPost(request.url, request.method, request.body, request.callback);
            }
        }.start();
    }

    public interface ResponseCallback<T> {
        /**
         * 请求成功
         *
         * @param result 结果
         */
        void onSuccess(T result);

        /**
         * 请求失败
         *
         * @param e 异常
         */
        void onFailure(Throwable e);
    }
}
