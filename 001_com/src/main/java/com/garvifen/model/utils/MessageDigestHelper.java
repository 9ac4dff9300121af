/*
 * Builds a Bearer authorization string from the MD5 hash of the parameter text joined with a fixed
 * salt and the user name.
 */
package com.garvifen.model.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5 加密
 *
 */
public class MessageDigestHelper {

    public static String getToken(String param, String username) {
        String mdd = param + "TOKEN_SALT_PLACEHOLDER" + username;
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md.update(mdd.getBytes());
        byte[] digest = md.digest();
        int i;
        // Each digest byte is made unsigned and written as two lowercase hex digits, so -1 becomes
        // "ff" and 10 becomes "0a". The 16-byte MD5 gives 32 characters.
        StringBuffer buf = new StringBuffer("");
        for (int offset = 0; offset < digest.length; offset++) {
            i = digest[offset];
            if (i < 0)
                i += 256;
            if (i < 16)
                buf.append("0");
            buf.append(Integer.toHexString(i));
        }
        // The result is "Bearer", one space, then the hex digest.
        return "Bearer" + " " + buf.toString();
    }
}
