package com.garvifen.crypto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.io.FileInputStream;

/**
 * Files the app keeps on external storage: downloaded images (splash, promotions), packages and
 * contract files. Directory paths end with a separator, so a file name can be appended directly.
 */
public class ImageFileUtil {

    private static final String ROOT_DIR_NAME = "com.garvifen.mobile";

    /** The app's folder on external storage, e.g. /sdcard/com.garvifen.mobile/. */
    public static String getRootDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), ROOT_DIR_NAME);
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    /** The folder for downloaded files (contracts). */
    public static String getFileDir() {
        File dir = new File(getRootDir() + "files");
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    public static Bitmap decodeBitmap(String path, BitmapFactory.Options options) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap loadBitmap(String path, BitmapFactory.Options options) {
        return decodeBitmap(path, options);
    }

    /** Writes the bitmap as PNG; returns false when it could not be written. */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        if (path == null || bitmap == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies the stream into a file of that name in the root folder. */
    public static void saveFile(String fileName, InputStream in) throws IOException {
        File file = new File(getRootDir() + fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
    }

    /** Extracts the zip file into the folder (created when missing). */
    public static void unzip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        dest.mkdirs();
        String destPath = dest.getCanonicalPath() + File.separator;
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(destPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int read;
                    while ((read = zin.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
    }

    /** Deletes a file or a folder with its content. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }
}
