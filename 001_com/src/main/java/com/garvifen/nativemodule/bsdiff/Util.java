/*
 * Byte helpers for the patch code: an ordered comparison of two byte ranges, and a loop that fills
 * part of a buffer exactly from a stream.
 */
package com.garvifen.nativemodule.bsdiff;

import java.io.IOException;
import java.io.InputStream;

public class Util {

    /**
     * Compares from the two offsets over the shorter remaining length using signed bytes, so 0x80
     * sorts below 0x01. If one range is a prefix of the other, the result is 0: {1,2,3} at offset
     * 1 against {2,3,9} at offset 0 gives 0.
     */
    public static final int memcmp(byte[] a, int aOffset, byte[] b, int bOffset) {
        int size1 = a.length - aOffset;
        int size2 = b.length - bOffset;
        int size = size1 > size2 ? size2 : size1;
        for (int i = 0; i < size; ++i)
            if (a[i + aOffset] != b[i + bOffset])
                return a[i + aOffset] < b[i + bOffset] ? -1 : 1;
        return 0;
    }

    /**
     * Loops because read may return fewer bytes than asked. It returns false at end of stream
     * before len bytes arrive, leaving the part already read in buf.
     */
    public static final boolean readFromStream(InputStream is, byte buf[],
                                               int offset, int len) throws IOException {
        int read, totalread;
        totalread = 0;
        while (totalread < len) {
            read = is.read(buf, offset + totalread, len - totalread);
            if (read < 0) {
                System.err.println("readFromStream(): returning prematurely. Read " +
                        totalread + " bytes");
                return false;
            }
            totalread += read;
        }

        return true;
    }
}
