package com.garvifen.api;

import java.io.IOException;
import java.util.List;

import org.springframework.http.a.l;

public class CookieInterceptor implements org.springframework.http.a.k {

    public static final String COOKIE_STORE_KEY = "cookieStore";
    private static final String SET_COOKIE_HEADER = "set-Cookie";
    private static final String COOKIE_HEADER = "cookie";

    @Override
    public l a(org.springframework.http.j httpRequest, byte[] bytes, org.springframework.http.a.i execution) throws IOException {
        // Attach stored cookies unless the request already carries some.
        if (httpRequest.b().a((Object) COOKIE_HEADER) == null) {
            // Stored cookies are shared by all requests through one cache key and vanish after its
            // thirty-minute lifetime.
            List<String> value = (List<String>) ExpiringCache.get(COOKIE_STORE_KEY);
            if (value != null) {
                for (String item : value) {
                    httpRequest.b().b(COOKIE_HEADER, item);
                }
            }
        }

        l httpResponse = execution.a(httpRequest, bytes);

        // Remember cookies sent back by the server.
        if (httpResponse.b() != null) {
            List<String> val = httpResponse.b().a((Object) SET_COOKIE_HEADER);
            // A null result leaves the stored list and its expiry untouched; a new list replaces
            // the old one entirely and restarts its lifetime.
            if (val != null) {
                ExpiringCache.put(COOKIE_STORE_KEY, val);
            }
        }

        return httpResponse;
    }
}
