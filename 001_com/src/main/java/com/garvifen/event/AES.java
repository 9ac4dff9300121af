/*
 * Encrypts and decrypts text with AES/CBC under a password. A 128-bit key is derived from the
 * password and a salt with PBKDF2, and the salt and IV travel as hex in front of the ciphertext,
 * so decrypt can derive the same key again. Public helpers convert between bytes, text and
 * uppercase hex.
 */
package com.garvifen.event;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AES {

    private static final String HEX = "0123456789ABCDEF";

    /**
     * Returns hex of a random salt (16 bytes), a random IV (16 bytes) and the AES/CBC text, whose
     * key is derived from seed and the salt.
     */
    public static String encrypt(String seed, String text)
            throws Exception {
        // A fresh random salt and IV on each call make repeated encryptions of the same text
        // differ.
        byte[] salt = new byte[16];
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(salt);
        new SecureRandom().nextBytes(iv);
        byte[] rawKey = getRawKey(seed.getBytes("UTF-8"), salt);
        byte[] result = encrypt(rawKey, iv, text.getBytes("UTF-8"));
        // The layout is 32 hex chars of salt, 32 of IV, then the ciphertext. For example, 5 bytes
        // of text pad to one 16-byte block, giving 32 + 32 + 32 = 96 chars.
        return toHex(salt) + toHex(iv) + toHex(result);
    }

    public static String decrypt(String seed, String encrypted)
            throws Exception {
        // Splits the input by that layout: chars 0-31 are the salt, 32-63 the IV and the rest the
        // ciphertext. Input shorter than 64 chars makes substring throw.
        byte[] rawKey = getRawKey(seed.getBytes("UTF-8"), toByte(encrypted.substring(0, 32)));
        byte[] enc = toByte(encrypted.substring(64));
        byte[] result = decrypt(rawKey, toByte(encrypted.substring(32, 64)), enc);
        return new String(result);
    }

    private static byte[] getRawKey(byte[] seed, byte[] salt) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        // 10000 iterations and a 128-bit length give a 16-byte key, which selects AES-128.
        PBEKeySpec spec = new PBEKeySpec(new String(seed, "UTF-8").toCharArray(), salt, 10000, 128);
        SecretKey skey = factory.generateSecret(spec);
        byte[] raw = skey.getEncoded();
        return raw;
    }

    private static byte[] encrypt(byte[] raw, byte[] iv, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] decrypt(byte[] raw, byte[] iv, byte[] encrypted)
            throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    /**
     * encode to hex
     */
    public static String toHex(String txt) {
        return toHex(txt.getBytes());
    }

    /**
     * decode to text
     */
    public static String fromHex(String hex) {
        return new String(toByte(hex));
    }

    public static byte[] toByte(String hexString) {
        // Takes two hex chars per byte and drops an odd trailing char. "FF" parses to 255 and
        // byteValue wraps it to -1; a non-hex pair throws NumberFormatException.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),
                    16).byteValue();
        return result;
    }

    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // The 0x0f mask undoes sign extension. For byte -1, b >> 4 is -1, which masks to 15, so
        // both digits are F.
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }
}
