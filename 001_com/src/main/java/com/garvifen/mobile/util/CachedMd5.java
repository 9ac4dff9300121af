/*
 * Computes the lowercase hex MD5 of a string and remembers only the last input and its hash in a
 * static map, so repeated hashing of one value is skipped.
 */
package com.garvifen.mobile.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class CachedMd5 {

    private static Map<String, String> cache = new HashMap<>();

    /**
     * Uses the platform default charset and returns "" if MD5 is unavailable. Each byte is masked
     * to 0–255 and padded, e.g. 0x0a becomes "0a", giving 32 characters.
     */
    public static String md5Hex(String value) {
        String result = "";

        try {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            md5Digest.update(value.getBytes());
            byte[] bytes = md5Digest.digest();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                int j = bytes[i] & 0xFF;
                if (j < 16) {
                    buffer.append('0');
                }
                buffer.append(Integer.toHexString(j));
            }
            result = buffer.toString();
        } catch (NoSuchAlgorithmException e) {

        }
        return result;
    }

    public static String getCachedMd5(String value) {
        String result = cache.get(value);
        // Any miss empties the map, so alternating between two values recomputes every time; a
        // null or empty value clears it and returns null.
        if (TextUtils.isEmpty(result)) {
            // 存储一条数据, 其他的都换掉
            cache.clear();

            if (!TextUtils.isEmpty(value)) {
                result = md5Hex(value);
                cache.put(value, result);
            }
        }

        return result;
    }
}
