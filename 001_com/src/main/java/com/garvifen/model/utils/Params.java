/*
 * Turns alternating key and value strings either into a parameter map stamped with "tm"
 * milliseconds, or into a Bearer token via MessageDigestHelper.
 */
package com.garvifen.model.utils;

import java.util.HashMap;
import java.util.Map;

public class Params {

    /**
     * Pairs are joined as key=value with "&" between them and none at the end: ("a","1","b","2")
     * gives "a=1&b=2", hashed with an empty user name. An odd argument count throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getToken(String... keyParams) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < keyParams.length; i += 2) {
            builder.append(keyParams[i]).append("=").append(keyParams[i + 1]);
            if (i + 1 != keyParams.length - 1)
                builder.append("&");
        }
        return MessageDigestHelper.getToken(builder.toString(), "");
    }

    public static Map<String, String> getParams(String... keyParams) {
        return Params.builder().keyParams(keyParams).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Map<String, String> params;

        private Builder() {
            this.params = new HashMap<>();
        }

        /**
         * Even positions are keys and odd positions are values; a repeated key keeps its last
         * value. Each call stores the current epoch milliseconds under "tm", overwriting any "tm"
         * the caller passed.
         */
        public Builder keyParams(String... keyParams) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < keyParams.length; i += 2) {
                params.put(keyParams[i], keyParams[i + 1]);
                builder.append(keyParams[i])
                        .append("=")
                        .append(keyParams[i + 1])
                        .append("&");
            }
            long tm = System.currentTimeMillis();
            builder.append("tm=").append(tm);
            params.put("tm", String.valueOf(tm));
            return this;
        }

        /**
         * Adds pairs without a timestamp; a "tm" passed here after keyParams replaces the stamp.
         */
        public Builder otherParams(String... otherParams) {
            for (int i = 0; i < otherParams.length; i += 2)
                params.put(otherParams[i], otherParams[i + 1]);
            return this;
        }

        /**
         * Returns the builder's own map, not a copy, so later builder calls change a map already
         * handed out.
         */
        public Map<String, String> build() {
            return this.params;
        }
    }
}
