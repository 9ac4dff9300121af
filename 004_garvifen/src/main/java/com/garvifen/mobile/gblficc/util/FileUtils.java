/*
 * Reads and writes text files for Weex. readAsset loads a bundled asset, while saveFile and
 * readFile share one path rule: the app's private "weex" directory, then the given name, then
 * ".js". A name written by saveFile is read back by passing the same name to readFile; for
 * example, "home" maps to <weex dir>/home.js for both. Errors are logged or printed rather than
 * thrown, so callers learn of a failure only from the return value.
 */
package com.garvifen.mobile.gblficc.util;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.weex.utils.WXLogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

    /**
     * Returns null for a null path or context, the asset's full text on success, and an empty
     * string if opening or reading fails.
     */
    public static String readAsset(String path, Context c) {
        if (path == null) {
            return null;
        }

        if (c == null) {
            return null;
        }
        String res = "";
        InputStream is = null;
        try {
            is = c.getAssets().open(path);
            // available() only sizes the builder; the loop below keeps reading until the reader
            // reports end of stream.
            int len = is.available();
            StringBuilder sb = new StringBuilder(len + 10);
            char[] buffer = new char[2048];
            // No charset is given, so bytes are decoded with the platform default.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            int bytesRead;
            while ((bytesRead = reader.read(buffer)) > 0) {
                sb.append(buffer, 0, bytesRead);
            }
            reader.close();

            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            WXLogUtils.e("", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    WXLogUtils.e("WXFileUtils loadAsset: ", e);
                }
            }
        }
        return res;
    }

    /**
     * Returns true only after all the data has been written. A null or empty name, null data or a
     * null context skips writing and returns false. A failure while closing is printed but does
     * not change the result.
     */
    public static boolean saveFile(String fileName,byte[] data,Context context){
        boolean result = false;
        if(!TextUtils.isEmpty(fileName) && data!= null && context!= null){
            // getDir creates the directory if needed, and mode 0 keeps it private to the app. An
            // existing file of the same name is overwritten.
            File file=context.getDir("weex", 0);
            String path=file.getAbsolutePath();
            String filePath = path.concat("/").concat(fileName).concat(".js");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(filePath);
                fos.write(data);
                result = true;
            } catch (Exception e) {
                result = false;
                WXLogUtils.e("WXFileUtils saveFile: "+WXLogUtils.getStackTrace(e));
            } finally {
                if(fos != null){
                    try {
                        fos.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        return  result;
    }

    /**
     * Returns the whole file as text, or null when the name or context is null, the file does not
     * exist, or reading fails. Unlike saveFile it accepts an empty name, which resolves to a file
     * named just ".js".
     */
    public static String readFile(String fileName,Context context){
        if(fileName != null && context != null){
            File file = context.getDir("weex", 0);
            String path = file.getAbsolutePath();
            String filePath = path.concat("/").concat(fileName).concat(".js");
            File jsFile= new File(filePath);
            if(jsFile.exists()){
                FileInputStream fis = null;
                InputStreamReader isr = null;
                BufferedReader br = null;
                try {
                    fis = new FileInputStream(jsFile);
                    isr = new InputStreamReader(fis);
                    br = new BufferedReader(isr);
                    StringBuffer buffer = new StringBuffer();
                    char[] buf = new char[1024];
                    int start = -1;
                    while ((start = br.read(buf)) != -1) {
                        buffer.append(buf, 0, start);
                    }
                    return buffer.toString();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                } finally {
                    // Closing br also closes isr and fis beneath it; the separate isr close covers
                    // a partly built reader chain.
                    if(br!= null){
                        try {
                            br.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if(isr!= null){
                        try {
                            isr.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return null;
    }
}
