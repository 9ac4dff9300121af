package com.garvifen.crypto;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with a server's public key (X.509, Base64 text without PEM lines), as used for
 * passwords and encrypted request parameters. Text results are Base64 without line breaks.
 * Callers use several names for the same operation; each forwards to encrypt(byte[], PublicKey).
 */
public class CryptoUtil {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static PublicKey parsePublicKey(String base64Key) throws Exception {
        return parsePublicKey(Base64.decode(base64Key, Base64.NO_WRAP));
    }

    public static PublicKey parsePublicKey(byte[] keyBytes) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    /** Encrypts data block by block (a block holds the key size minus 11 bytes). */
    public static byte[] encrypt(byte[] data, PublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        int blockSize = cipher.getBlockSize() > 0 ? cipher.getBlockSize() : 117;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }

    public static byte[] encrypt(byte[] data, byte[] keyBytes) throws Exception {
        return encrypt(data, parsePublicKey(keyBytes));
    }

    public static byte[] encryptByPublicKey(byte[] data, byte[] keyBytes) throws Exception {
        return encrypt(data, keyBytes);
    }

    public static String encrypt(PublicKey key, String text) throws Exception {
        return Base64.encodeToString(encrypt(text.getBytes("UTF-8"), key), Base64.NO_WRAP);
    }

    public static String encrypt(String base64Key, String text) throws Exception {
        return encrypt(parsePublicKey(base64Key), text);
    }

    public static String encryptByPublicKey(String base64Key, String text) throws Exception {
        return encrypt(base64Key, text);
    }

    public static String encryptWithPublicKey(String base64Key, String text) throws Exception {
        return encrypt(base64Key, text);
    }

    public static String rsaEncrypt(String base64Key, String text) throws Exception {
        return encrypt(base64Key, text);
    }
}
