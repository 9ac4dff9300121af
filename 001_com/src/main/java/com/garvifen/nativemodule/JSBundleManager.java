/*
 * Keeps JavaScript bundles in an app-private directory: it unpacks a zip shipped in the assets
 * there and builds module bundles by applying binary diff patches to common.bundle.
 * updateBundleFile fetches a JSON descriptor for one module and, if the subclass accepts it,
 * downloads the zipped diff, unpacks it, patches, may broadcast ACTION_BUNDLE_UPDATE and then
 * reports the info through updatePatchInfo. Subclasses name the asset zip and decide when copying
 * or updating is needed. Work runs on the caller's thread, except in initAssetsBundle, which
 * starts its own thread.
 */
package com.garvifen.nativemodule;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garvifen.base.request.GarvifenSSLSocketFactory;
import com.garvifen.mobile.App;
import com.garvifen.nativemodule.bsdiff.JBPatch;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JSBundleManager {
  /**
   * The module name fills the single positional slot, so each module has its own descriptor URL.
   */
  private static final String UPDATE_JS_BUNDLE_URL = "https://updates.example/android/%1$s.android.update.json";
  /**
   * Sent only after a forced update has been patched, with the module name in the "module" extra.
   */
  public static final String ACTION_BUNDLE_UPDATE = "react.bundle.UPDATE";
  private static final String COMMON_BUNDLE_NAME = "common.bundle";
  /**
   * The slashes on both sides make getJSBundleDirPath end in a separator, so callers append file
   * names with a plain concat.
   */
  private static final String BUNDLE_FOLDER_NAME = "/jsbundle/";
  private static final String BUNDLE_SUFFIX = ".bundle";
  private static final String DIFF_SUFFIX = ".diff";
  private static final String ZIP_SUFFIX = ".zip";
  Context mContext;

  public JSBundleManager(Context context) {
    mContext = context;
  }

  /**
   * Patching happens only when the asset copy and unzip both succeed. Each .diff file then found
   * in the bundle directory is applied to common.bundle, and an IOException on one diff is logged
   * without stopping the loop over the rest.
   */
  public void initAssetsBundle() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        if (copyAssetsFileToSDCard(mContext)) {
          String bundleDirPath = getJSBundleDirPath(mContext);
          File dirFile = new File(bundleDirPath);
          final String commonBundlePath = bundleDirPath.concat(COMMON_BUNDLE_NAME);
          File basePathFile = new File(commonBundlePath);
          if (dirFile.exists()) {
            File[] listFiles = dirFile.listFiles();
            for (File listFile : listFiles) {
              if (listFile.getName().endsWith(DIFF_SUFFIX)) {
                try {
                  patchBundle(basePathFile, listFile);
                } catch (IOException e) {
                  e.printStackTrace();
                }
              }
            }
          }
        }
      }
    }).start();
  }

  /**
   * The output is named after the patch file plus BUNDLE_SUFFIX, e.g. "home.diff" becomes "<bundle
   * dir>/home.diff.bundle". Any existing file of that name is handed to JBPatch.bspatch as the
   * target, and its IOException goes to the caller.
   */
  public File patchBundle(File oldFile, File patchFile) throws IOException {
    String bundlePath = getJSBundleDirPath(mContext).concat(patchFile.getName().concat(BUNDLE_SUFFIX));
    File newFile = new File(bundlePath);
    JBPatch.bspatch(oldFile, newFile, patchFile);
    return newFile;
  }

  /**
   * Does network and disk I/O on the calling thread and reports nothing back. The download step
   * runs only when the subclass's isNeedUpdateBundle approves the parsed descriptor.
   */
  public void updateBundleFile(String module) {
    String url = String.format(UPDATE_JS_BUNDLE_URL, module);
    InputStream inputStream = performRequest(url);
    PatchInfo patchInfo = parseJson(inputStream, module);
    // optString gives an empty string for a missing "patchUrl", so this one check covers a failed
    // parse and a descriptor without a patch.
    if (patchInfo == null || TextUtils.isEmpty(patchInfo.patchUrl)) {
      return;
    }
    String dirPath = getJSBundleDirPath(mContext);
    String fileName = module.concat(DIFF_SUFFIX);
    // For module "home" the download goes to "<dir>home.diff.zip", and the diff opened after
    // unzipping is "<dir>home.diff". The archive is therefore expected to hold an entry of that
    // name at its root.
    String zipPath = dirPath.concat(fileName).concat(ZIP_SUFFIX);
    if (isNeedUpdateBundle(patchInfo)) {
      InputStream urlInputStream = performRequest(patchInfo.patchUrl);
      File file = writeFile(urlInputStream, zipPath);
      // The zip is removed only after a successful unzip. On failure it stays in place and nothing
      // is patched or recorded.
      if (unZipFile(zipPath, dirPath)) {
        if (file.exists()) {
          file.delete();
        }
        String commomBundlePath = dirPath.concat(COMMON_BUNDLE_NAME);
        File commonFile = new File(commomBundlePath);
        File diffFile = new File(dirPath.concat(fileName));
        try {
          patchBundle(commonFile, diffFile);
          // Receivers are told only after the patched bundle has been written.
          if (patchInfo.forcedUpdate) {
            Intent intent = new Intent(ACTION_BUNDLE_UPDATE);
            intent.putExtra("module", module);
            mContext.sendBroadcast(intent);
          }
          // Skipped when patching throws, so the subclass records only descriptors whose patch was
          // applied.
          updatePatchInfo(patchInfo);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Returns the body stream only for status 200, and the caller must close it. Any other status
   * closes the error stream, disconnects and returns null. Malformed URLs and I/O errors are
   * logged and also give null.
   */
  protected InputStream performRequest(String url) {
    InputStream stream = null;
    try {
      URL strUrl = new URL(url);
      HttpURLConnection htpUrlConnection = null;
      if ("https".equalsIgnoreCase(strUrl.getProtocol())) {
        htpUrlConnection = (HttpsURLConnection) strUrl.openConnection();
        // HTTPS connections use a shared socket factory built from the application context rather
        // than the platform default.
        SSLSocketFactory sslSocketFactory = GarvifenSSLSocketFactory.getInstance(App.getInstance()
            .getApplicationContext()).getSSLSocketFactory();
        ((HttpsURLConnection) htpUrlConnection).setSSLSocketFactory(sslSocketFactory);
      } else {
        htpUrlConnection = (HttpURLConnection) strUrl.openConnection();
      }
      htpUrlConnection.setDoInput(true);
      htpUrlConnection.setUseCaches(false);
      htpUrlConnection.setRequestMethod("GET");
      if (htpUrlConnection.getResponseCode() == 200) {
        stream = htpUrlConnection.getInputStream();
      } else {
        InputStream errorStream = htpUrlConnection.getErrorStream();
        if (errorStream != null) {
          errorStream.close();
        }
        htpUrlConnection.disconnect();
      }
    } catch (MalformedURLException muex) {
      muex.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return stream;
  }

  /**
   * Concatenates every line without newlines, which leaves the JSON intact, then maps "version",
   * "minAppVersion", "patchUrl" and "forced" onto a new PatchInfo. Missing keys become empty
   * strings or false. An I/O or JSON error gives null, and the finally block closes the reader.
   */
  private PatchInfo parseJson(InputStream inputStream, String moduleName) {
    String content = "";
    BufferedInputStream bis = new BufferedInputStream(inputStream);
    BufferedReader reader = null;
    try {
      reader = new BufferedReader(new InputStreamReader(bis));
      String str = null;
      while((str = reader.readLine()) != null) {
        content += str;
      }

      if (inputStream != null) {
        inputStream.close();
      }
      JSONObject json = new JSONObject(content);
      PatchInfo info = new PatchInfo();
      info.module = moduleName;
      info.patchUrl = json.optString("patchUrl");
      info.bundleVersion = json.optString("version");
      info.appVersion = json.optString("minAppVersion");
      info.forcedUpdate = json.optBoolean("forced");
      return info;
    } catch (IOException e) {
      e.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
    } finally {
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * The loop copies in SIZE-byte chunks until read returns 0 or -1. If an exception occurs, the
   * partial file is deleted but the File is still returned, so callers must check exists().
   */
  public File writeFile(InputStream inputStream, String filePath) {
    OutputStream out = null;
    File file = new File(filePath);
    try {
      out = new FileOutputStream(file);
      byte[] buffer = new byte[SIZE];
      int len = -1;
      while ((len = inputStream.read(buffer)) > 0) {
        out.write(buffer, 0, len);
        out.flush();
      }
    } catch (Exception e) {
      e.printStackTrace();
      file.delete();
    } finally {
      try {
        if (out != null) {
          out.close();
        }
        if (inputStream != null) {
          inputStream.close();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return file;
  }

  /**
   * Returns false whenever isNeedCopy declines, the copy fails or the unzip fails. A true result
   * therefore means fresh bundles were unpacked and the asset zip was deleted.
   */
  final boolean copyAssetsFileToSDCard(Context context) {
    boolean result = false;
    if (isNeedCopy()) {
      String dirPath = getJSBundleDirPath(context);
      boolean isCopyOK = copyAssetsFile(context, getJSBundleZipName(), dirPath);
      if (isCopyOK) {
        String filePath = dirPath.concat(getJSBundleZipName());
        result = unZipFile(filePath, dirPath);
        if (result) {
          File file = new File(filePath);
          if (file.exists()) {
            file.delete();
          }
        }
      }
    }
    return result;
  }

  protected Context getContext() {
    return mContext;
  }

  protected abstract String getJSBundleZipName();

  protected abstract boolean isNeedCopy();

  /**
   * Decides from the parsed descriptor whether the patch should be downloaded at all.
   */
  protected abstract boolean isNeedUpdateBundle(PatchInfo patchInfo);

  /**
   * Called only after a patch has been applied, so the subclass can persist the installed version.
   */
  protected abstract void updatePatchInfo(PatchInfo patchInfo);

  /**
   * For example "<filesDir>/jsbundle/", always with a trailing separator.
   */
  public static String getJSBundleDirPath(Context context) {
    return context.getFilesDir().getAbsolutePath().concat(BUNDLE_FOLDER_NAME);
  }

  /**
   * copy assets file to target dir, replacing any existing copy
   */
  public static boolean copyAssetsFile(Context context, String fileName, String toDirPath) {
    // Because the file name is appended directly, toDirPath must end with a separator. The method
    // returns true only once every byte has been written, and any earlier copy is deleted before
    // writing.
    boolean result = false;
    if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(toDirPath)) {
      return result;
    }
    InputStream inputStream = null;
    OutputStream fos = null;
    File dirFile = new File(toDirPath);
    if (!dirFile.exists()) {
      dirFile.mkdirs();
    }
    String filePath = toDirPath.concat(fileName);
    File file = new File(filePath);
    if (file.exists()) {
      file.delete();
    }
    try {
      inputStream = context.getAssets().open(fileName);
      fos = new FileOutputStream(file);
      int length = -1;
      byte[] buffer = new byte[SIZE];
      while ((length = inputStream.read(buffer)) != -1) {
        fos.write(buffer, 0, length);
      }
      result = true;
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        if (inputStream != null) {
          inputStream.close();
        }
        if (fos != null) {
          fos.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  /**
   * Returns false for empty arguments, a missing zip or any I/O error. Otherwise it returns true
   * after every entry has been handled. Entries resolving outside targetDir are skipped silently,
   * and existing files are overwritten.
   */
  public static boolean unZipFile(String zipPath, String targetDir) {
    if (TextUtils.isEmpty(zipPath) || TextUtils.isEmpty(targetDir)) {
      return false;
    }
    boolean result = false;
    File file = new File(zipPath);
    if (!file.exists()) {
      return result;
    }
    File dirFile = new File(targetDir);
    if (!dirFile.exists()) {
      dirFile.mkdirs();
    }

    ZipFile zipFile = null;
    try {
      zipFile = new ZipFile(file);
      for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
        ZipEntry entry = entries.nextElement();
        if (entry.isDirectory()) {
          String dirstr = targetDir + File.separator + entry.getName();
          // Encodes the path's characters as ISO-8859-1 bytes and decodes those bytes as GB2312
          // text.
          dirstr = new String(dirstr.getBytes("8859_1"), "GB2312");
          File entryDir = new File(dirstr);
          // The containment check uses the decoded path, which is the one actually created.
          if (!isInsideDir(dirFile, entryDir)) {
            continue;
          }
          if (!entryDir.exists()) {
            entryDir.mkdirs();
          }
          continue;
        }
        String filePath = targetDir + File.separator + entry.getName();
        filePath = new String(filePath.getBytes("8859_1"), "GB2312");
        File fileUnzip = new File(filePath);
        if (!isInsideDir(dirFile, fileUnzip)) {
          continue;
        }
        InputStream in = zipFile.getInputStream(entry);
        OutputStream out = null;
        try {
          if (fileUnzip.exists()) {
            fileUnzip.getAbsoluteFile().delete();
          }
          fileUnzip.createNewFile();
          out = new FileOutputStream(fileUnzip);
          int len = -1;
          byte[] buffer = new byte[SIZE];
          while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
            out.flush();
          }
        } finally {
          try {
            in.close();
          } finally {
            if (out != null) {
              out.close();
            }
          }
        }
      }
      // The finally block closes the ZipFile again, which has no effect once it is closed.
      zipFile.close();
      return true;
    } catch (ZipException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (zipFile != null) {
        try {
          zipFile.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return result;
  }

  /**
   * Canonical paths resolve ".." and symbolic links before comparing. Adding the separator to the
   * prefix stops "/x/jsbundle2" from counting as inside "/x/jsbundle".
   */
  private static boolean isInsideDir(File dir, File target) throws IOException {
    String base = dir.getCanonicalPath();
    String path = target.getCanonicalPath();
    String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    return path.equals(base) || path.startsWith(prefix);
  }

  /**
   * The buffer size shared by every copy loop here.
   */
  private static final int SIZE = 8192;

  /**
   * As an inner class, each instance is tied to a manager object, so parseJson is where they are
   * created.
   */
  public class PatchInfo {
    String bundleVersion;
    String appVersion;
    String patchUrl;
    boolean forcedUpdate;
    String module;
  }
}
