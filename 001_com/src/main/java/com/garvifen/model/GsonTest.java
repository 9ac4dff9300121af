/*
 * Computes the MD5 digest of a fixed string and prints it as lowercase hex after the prefix
 * "Bearer ". The nested Value class holds four fields and formats them in toString.
 */
package com.garvifen.model;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GsonTest {

    public static class Value{
        private String name;
        private int age;
        private int sex;
        private int c;

        @Override
        public String toString() {
            return "name:" + this.name +",age:"+this.age+",sex:"+this.sex+",c:"+this.c;
        }
    }

    public static void main(String...args) throws  Exception{
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // getBytes() uses the platform default charset, so for non-ASCII text the digested bytes
        // depend on that charset.
        md5.update("<token-seed>".getBytes());
        byte [] bytes = md5.digest();
        int i;
        StringBuffer buf = new StringBuffer("");
        for (int offset = 0; offset < bytes.length; offset++) {
            // Java bytes are signed. Adding 256 to a negative value maps it into 0..255, and
            // values under 16 get a leading zero so each byte is two digits. For example, −16
            // becomes 240 ("f0") and 7 becomes "07".
            i = bytes[offset];
            if (i < 0) i += 256;
            if (i < 16) buf.append("0");
            buf.append(Integer.toHexString(i));
        }
        // A 16-byte MD5 digest gives 32 hex characters after the prefix.
        System.out.println("Bearer " + buf.toString());
    }
}
