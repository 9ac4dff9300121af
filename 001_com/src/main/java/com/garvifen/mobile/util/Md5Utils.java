/*
 * Two MD5 helpers with different output forms: md5 writes a string's digest as the signed decimal
 * value of each byte run together, while md5File maps a whole file into memory and writes its
 * digest as 32 lowercase hex characters through bytesToHex, encodeRange and appendHexByte.
 * Failures in the digest step are printed and yield null.
 */
package com.garvifen.mobile.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * 输出MD5值
     */
    public static String md5(String msg) {
        // Stays null when MD5 is unavailable; getBytes uses the platform default charset.
        String result = null;

        try {
            // 获得MD5消息摘要，用于生成128bits的MD5码
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 添加要进行计算的原始信息
            md.update(msg.getBytes());


            // 获得摘要结果，本质是byte数组
            byte[] bs = md.digest();
            // 将摘要结果转换成字符串
            result = bytesToString(bs);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 将字节数组bs每个元素按十进制数值依次拼接
     * @param bs
     * @return
     */
    private static String bytesToString(byte[] bs) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bs.length; i++) {
            // Bytes are signed, so {-1, 16} gives "-116", and the length of the result varies with
            // the digest.
            sb.append(bs[i]);
        }
        return sb.toString();
    }

    /**
     * 计算文件的md5, 以16进制字符串返回。
     *
     * 这里的方法采用了NIO 的FileChannel的map方法直接映射到内存。
     * 当文件大到一定程度时md5计算可能会出现异常OOM.
     */

    protected static char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5File(File file) throws FileNotFoundException {

        String value = null;
        // The stream opens before the try, so a missing file throws FileNotFoundException to the
        // caller, while any later exception is printed and null is returned. Closing the stream in
        // finally also closes the channel used for the map.
        FileInputStream in = new FileInputStream(file);

        try {
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);

            // 转换成16进制的纹理
            value = bytesToHex(md5.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return value;
    }

    private static String bytesToHex(byte[] bytes) {
        return encodeRange(bytes,0,bytes.length);
    }

    private static String encodeRange(byte[] bytes, int offset, int len) {
        StringBuffer sb = new StringBuffer(len * 2);
        for (int i = offset, l = offset + len; i < l; ++i) {
            appendHexByte(bytes[i],sb);
        }
        return sb.toString();
    }

    private static void appendHexByte(byte b, StringBuffer sb) {
        // Masking before the shift keeps each index in 0–15 even for negative bytes: byte -1 gives
        // 'f','f' and 0x3A gives '3','a'.
        char c0 = HEX_DIGITS[(b & 0xF0) >> 4];
        char c1 = HEX_DIGITS[b & 0xF];
        sb.append(c0);
        sb.append(c1);
    }
}
