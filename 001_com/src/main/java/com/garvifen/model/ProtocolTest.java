/*
 * Decodes a fixed byte array with Tick.ADAPTER in main and prints the result. Two helpers format
 * bytes as hex: toHex handles one byte in lowercase, and bytes2HexString handles an array in
 * uppercase.
 */
package com.garvifen.model;

public class ProtocolTest {
    public static void main(String...args) throws Exception{

        byte [] dst = new byte[]{10,4,65,65,80,76,16,1,24,0,85,92,15,81,66,37,1,26,25,57,63,0,0,0,80,56,18,1};
        Tick tick1 = Tick.ADAPTER.decode(dst);
        System.out.print(tick1);
    }

    public static String toHex(byte b) {
        // Masking with 0xFF maps a signed byte to 0..255. For example, −1 gives "ff", and 10 gives
        // "a", which is padded to "0a".
        String s = Integer.toHexString(0xFF & b);
        return s.length() == 1 ? "0" + s : s;
    }

    /**
     * Builds the string by concatenation, one zero-padded uppercase pair per byte. For example,
     * {10, −1} gives "0AFF", and an empty array gives "".
     */
    public static String bytes2HexString(byte[] b) {
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
        }
        return ret;
    }
}
