package com.garvifen.framework.lib.util;

import java.security.MessageDigest;

/**
 * MD5 digests.
 */
public class Md5Util {

    /** The MD5 of the text (UTF-8) as lower-case hex; "" if it cannot be computed. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
