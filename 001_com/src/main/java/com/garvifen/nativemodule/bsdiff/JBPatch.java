package com.garvifen.nativemodule.bsdiff;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.sigpipe.jbsdiff.Patch;

/**
 * Applies a bsdiff patch: newFile becomes oldFile with diffFile applied. The patch format is the
 * standard bsdiff one (as made by bsdiff or io.sigpipe.jbsdiff.Diff).
 */
public class JBPatch {
    public static void bspatch(File oldFile, File newFile, File diffFile) throws IOException {
        byte[] oldBytes = readAll(oldFile);
        byte[] diffBytes = readAll(diffFile);
        OutputStream out = new FileOutputStream(newFile);
        try {
            Patch.patch(oldBytes, diffBytes, out);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("bad patch " + diffFile, e);
        } finally {
            out.close();
        }
    }

    private static byte[] readAll(File file) throws IOException {
        long length = file.length();
        if (length > Integer.MAX_VALUE) {
            throw new IOException("file too large: " + file);
        }
        byte[] bytes = new byte[(int) length];
        InputStream in = new FileInputStream(file);
        try {
            if (!Util.readFromStream(in, bytes, 0, bytes.length)) {
                throw new IOException("could not read " + file);
            }
        } finally {
            in.close();
        }
        return bytes;
    }
}
