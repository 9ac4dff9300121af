// Stand-in for the plug-in framework's com.melratec.fairy.util.FileUtil: copies a stream into a file (making its
// folders), closing the stream; false when it could not be written.
package com.melratec.fairy.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    public static boolean copyFile(InputStream inputStream, String dest) {
        File file = new File(dest);
        File dir = file.getParentFile();
        try {
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                return false;
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = inputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            file.delete();
            return false;
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
