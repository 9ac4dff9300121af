/*
 * Computes the SHA-1 digest of a string and renders it as 40 lowercase hex characters.
 */
package com.garvifen.mobile.common;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Utils {

    private static String toHex(byte[] buf) {
        StringBuilder strbuf = new StringBuilder();

        for (byte b : buf) {
            // b >>> 4 first widens the byte with its sign, and masking with 0x0F keeps only the
            // high nibble. For (byte)0xA3 this gives 10, written 'a', and then the low nibble 3,
            // so the pair is "a3".
            int halfbyte = (b >>> 4) & 0x0F;
            for (int i = 0; i < 2; ++i) {
                char tmp;
                if (halfbyte >= 0 && halfbyte <= 9) {
                    tmp = (char) ('0' + halfbyte);
                } else {
                    tmp = (char) ('a' + halfbyte - 10);
                }
                strbuf.append(tmp);
                halfbyte = b & 0x0F;
            }
        }

        return strbuf.toString();
    }

    public static String sha1(String text) throws NoSuchAlgorithmException,
            UnsupportedEncodingException {
        MessageDigest md;
        md = MessageDigest.getInstance("SHA-1");
        // ISO-8859-1 maps each char up to U+00FF to one byte; any character beyond that becomes
        // '?' before hashing.
        byte[] textBytes = text.getBytes("iso-8859-1");
        md.update(textBytes, 0, textBytes.length);
        byte[] sha1hash = md.digest();
        return toHex(sha1hash);
    }
}
