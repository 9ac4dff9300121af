/*
 * Keeps cookies across Spring HTTP client calls by storing them in ExpiringCache under one shared
 * key. Each outgoing request gets the stored cookie pairs unless it already carries a cookie
 * header. Each response's set-cookie values are cut down to name=value pairs and merged into the
 * stored list, which restarts its lifetime.
 */
package com.garvifen.api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

public class CookieInterceptor implements ClientHttpRequestInterceptor {

    public static final String COOKIE_STORE_KEY = "cookieStore";
    private static final String SET_COOKIE_HEADER = "set-Cookie";
    private static final String COOKIE_HEADER = "cookie";

    @Override
    public ClientHttpResponse intercept(HttpRequest httpRequest, byte[] bytes, ClientHttpRequestExecution execution) throws IOException {
        // Attach stored cookies unless the request already carries some.
        if (httpRequest.getHeaders().get(COOKIE_HEADER) == null) {
            // The cast assumes whatever sits under COOKIE_STORE_KEY is a List of strings; each
            // element is added as a separate cookie header value.
            List<String> value = (List<String>) ExpiringCache.get(COOKIE_STORE_KEY);
            if (value != null) {
                for (String item : value) {
                    httpRequest.getHeaders().add(COOKIE_HEADER, item);
                }
            }
        }

        ClientHttpResponse httpResponse = execution.execute(httpRequest, bytes);

        // Remember cookies sent back by the server.
        if (httpResponse.getHeaders() != null) {
            // Spring's HttpHeaders looks names up ignoring case, so set-Cookie matches a
            // Set-Cookie response header.
            List<String> val = httpResponse.getHeaders().get(SET_COOKIE_HEADER);
            // A null result leaves the stored list and its expiry untouched; new cookies are merged
            // into the stored list by name and restart its lifetime.
            if (val != null) {
                List<String> stored = (List<String>) ExpiringCache.get(COOKIE_STORE_KEY);
                // Works on a copy so the list held in the cache is never changed in place.
                List<String> merged = stored == null ? new ArrayList<String>() : new ArrayList<String>(stored);
                for (String cookie : val) {
                    // Example: "sid=abc; Path=/; HttpOnly" gives pair "sid=abc" and name "sid";
                    // any stored "sid=..." is removed before the new pair is appended, so the
                    // latest value wins.
                    String pair = cookie.split(";", 2)[0].trim();
                    String name = pair.split("=", 2)[0].trim();
                    for (Iterator<String> it = merged.iterator(); it.hasNext(); ) {
                        if (it.next().split("=", 2)[0].trim().equals(name)) {
                            it.remove();
                        }
                    }
                    merged.add(pair);
                }
                // put gives the merged list the default 30-minute lifetime again.
                ExpiringCache.put(COOKIE_STORE_KEY, merged);
            }
        }

        return httpResponse;
    }
}
