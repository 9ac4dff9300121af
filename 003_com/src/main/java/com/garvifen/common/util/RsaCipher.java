/*
 * Encrypts text with an RSA public key given as Base64 of an X.509 encoding. encrypt() decodes the
 * key, encodes the text as UTF-8, encrypts it chunk by chunk with RSA/ECB/PKCS1Padding, and
 * returns the joined ciphertext as one Base64 string with no line breaks. The PEM markers are
 * public so RsaHelper can strip them; keys passed here must already be bare Base64.
 */
package com.garvifen.common.util;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * JCE工具类<br>
 * RSA加密解密
 */
public class RsaCipher {

  public static String encrypt(String plaintext, String pubkeyStr) throws Exception {
    PublicKey key = parsePublicKey(pubkeyStr);
    String rsa_str = encryptWithKey(plaintext, key);
    return rsa_str.trim();
  }

  /**
   * Encrypt a text using public key.
   *
   * @param publicKey The public key
   * @param text The original unencrypted text
   * @return The encrypted text
   * @throws Exception
   */
  @SuppressLint("TrulyRandom")
  private static String encryptWithKey(String text, PublicKey publicKey) throws Exception {
    byte[] plaintext = text.getBytes("UTF-8");
    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    SecureRandom random = new SecureRandom();
    cipher.init(Cipher.ENCRYPT_MODE, publicKey);
    byte[] ciphertext = cipherBlocks(plaintext, cipher);
    return Base64.encodeToString(ciphertext, Base64.NO_WRAP);
  }

  public static final String PEM_BEGIN = "-----BEGIN PUBLIC KEY-----\n";
  public static final String PEM_END = "\n-----END PUBLIC KEY-----\n";

  /**
   * Parse the key.
   */

  private static PublicKey parsePublicKey(String keyString) throws Exception {
    // Key text that still has its PEM header lines, or is not an X.509 RSA key, makes this throw.
    byte[] raw = Base64.decode(keyString, Base64.NO_WRAP);

    X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(raw);
    KeyFactory kf = KeyFactory.getInstance("RSA");
    return kf.generatePublic(publicKeySpec);
  }

  private static byte[] cipherBlocks(byte[] plaintext, Cipher cipher) throws Exception {
    ByteArrayOutputStream encrypt = null;
    try {
      encrypt = new ByteArrayOutputStream();
      InputStream in = new ByteArrayInputStream(plaintext);
      // The plaintext is cut into chunks of the cipher's block size, and each chunk gets its own
      // doFinal. The output is therefore one ciphertext block per chunk laid end to end, and the
      // receiver must split it the same way to decrypt.
      byte[] block = new byte[cipher.getBlockSize()];
      int count = 0;
      while ((count = in.read(block)) != -1) {
        byte[] encryptedBlock = cipher.doFinal(block, 0, count);
        encrypt.write(encryptedBlock);
        encrypt.flush();
      }
      return encrypt.toByteArray();
    } catch (Exception e) {
      throw e;
    } finally {
      if (encrypt != null) {
        encrypt.close();
      }
    }
  }

}
