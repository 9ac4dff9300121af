/*
 * Helpers around RsaCipher. stripPemHeaders turns a PEM public key into the bare Base64 body
 * RsaCipher expects, and encrypt forwards its arguments in RsaCipher's order, key and input
 * swapped.
 */
package com.garvifen.common.util;

import android.text.TextUtils;

public class RsaHelper {

    public static final String TAG = RsaHelper.class.getSimpleName();

    /**
     * Strip PEM headers from a key, yielding a raw Base64
     * format.
     */
    public static String stripPemHeaders(String pem) {
        // Only exact matches of both markers, including their newlines, are stripped; any other
        // text, null included, is returned unchanged.
        if (TextUtils.isEmpty(pem) || !pem.startsWith(RsaCipher.PEM_BEGIN)
                || !pem.endsWith(RsaCipher.PEM_END)) {
            return pem;
        }
        int b = pem.indexOf(RsaCipher.PEM_END);
        return pem.substring(RsaCipher.PEM_BEGIN.length(), b);
    }

    public static String encrypt(String pubKeys, String input) throws Exception {
        return RsaCipher.encrypt(input, pubKeys);
    }

}
