/*
 * Keeps a JS bundle current on disk. A base zip from the assets is copied into jsbundle/ under the
 * app's files directory and unpacked, and per-module diffs are applied to it with a bspatch step
 * to produce patched bundles. Subclasses decide which asset zip to use, when to copy, whether a
 * downloaded patch applies, and how to record it. initAssetsBundle copies the base on a background
 * thread and reapplies any .diff files already present. updateBundleFile fetches a module's
 * update.json, downloads and unzips the diff, patches, records the version, and may broadcast
 * ACTION_BUNDLE_UPDATE.
 */
package com.garvifen.nativemodule.bsdiff;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garvifen.api.ApiClient;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ClientInfo;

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
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS Bundle 管理 <p/>
 * assets 目录下放置基准包，例如 jsbundle_1.zip
 */
public abstract class JSBundleManager {

    /**
     * Sent only after a forced update has been patched; the intent carries the module name under
     * the extra "module".
     */
    public static final String ACTION_BUNDLE_UPDATE = "react.bundle.UPDATE";

    private static final int SIZE = 8192;
    /**
     * Formatted with the module name and appended to the bundle base URL, so module "home" gives
     * <base>/android/home/update.json.
     */
    private static final String UPDATE_JS_BUNDLE_URL = "/android/%1$s/update.json";
    private static final String BUNDLE_FOLDER_NAME = "/jsbundle/";

    //常量
    private static final String BUNDLE_SUFFIX = ".jsbundle";
    private static final String DIFF_SUFFIX = ".diff";
    private static final String ZIP_SUFFIX = ".zip";
    private Context mContext;
    /**
     * The unpacked base bundle that every diff is applied against; it sits directly in the bundle
     * directory.
     */
    protected static final String COMMON_BUNDLE_NAME = "common.android.jsbundle";

    public JSBundleManager(Context context) {
        mContext = context;
    }

    /*******************************************   实现   *********************************************/

    /**
     * 获取asset里的包文件名
     */
    protected abstract String getJSBundleZipName();

    /**
     * 是否需要从 assets 复制 bundle
     */
    protected abstract boolean isNeedCopy();

    /**
     * 是否需要更新 bundle
     */
    protected abstract boolean isNeedUpdateBundle(PatchInfo patch);

    /**
     * 更新版本容器
     */
    protected abstract void updatePatchInfo(PatchInfo patch);

    /**
     * Wraps the first X509 trust manager of the platform default TrustManagerFactory; initialising
     * it with a null KeyStore selects the system default certificates. If none was found, every
     * client and server check throws and no accepted issuers are reported.
     */
    class HTTPSTrustManager implements X509TrustManager {

        // 系统默认的证书校验
        private X509TrustManager defaultTrustManager;

        HTTPSTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for ( TrustManager manager : factory.getTrustManagers() ) {
                    if ( manager instanceof X509TrustManager ) {
                        defaultTrustManager = (X509TrustManager) manager;
                        break;
                    }
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            if ( defaultTrustManager == null ) {
                throw new CertificateException("No default trust manager");
            }
            defaultTrustManager.checkClientTrusted(x509Certificates, s);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            if ( defaultTrustManager == null ) {
                throw new CertificateException("No default trust manager");
            }
            defaultTrustManager.checkServerTrusted(x509Certificates, s);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return defaultTrustManager != null ? defaultTrustManager.getAcceptedIssuers() : new X509Certificate[0];
        }
    }
    /**
     * Built on the first getSSLSocketFactory call and reused by each SSL context created
     * afterwards.
     */
    private TrustManager[] trustManagers;

    /*******************************************   异步初始化 BUNDLE 目录   *********************************************/

    public void initAssetsBundle() {
        // Runs off the calling thread and reports no result. Diffs are reapplied only when a fresh
        // base bundle was just unpacked, because each patched file depends on the current common
        // bundle.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = copyAssetsFileToSDCard(mContext);
                if ( ok ) {
                    String jsBundleDirPath = getJSBundleDirPath(mContext);
                    File jsBundleDir = new File(jsBundleDirPath);
                    String jsBundleFilePath = jsBundleDirPath.concat(COMMON_BUNDLE_NAME);
                    File jsBundleFile = new File(jsBundleFilePath);

                    if ( jsBundleDir.exists() ) {
                        // Every X.diff in the directory is applied to the common bundle and
                        // written to X.diff.jsbundle, replacing output built from the older base.
                        // A patch that throws is logged and the remaining diffs are still applied.
                        for ( File file : jsBundleDir.listFiles() ) {
                            if ( file.getName().endsWith(DIFF_SUFFIX) ) {
                                try {
                                    patchBundle(jsBundleFile, file);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        ).start();
    }

    /**
     * 在后台线程中来更新 jsbundle 文件,可以在业务需要的时间调用 <p>
     * 注意该方法不能在主线程运行<n>
     *
     * @param module 不同的 bundle 文件名
     */
    public void updateBundleFile(String module) {
        String url = String.format(ApiRequest.getBaseMobileRnBundle(mContext).concat(UPDATE_JS_BUNDLE_URL), module);
        InputStream is = performRequest(url);
        // A failed request gives a null stream, which makes reading fail inside parseJson, so it
        // returns null and this method stops.
        PatchInfo patchInfo = parseJson(is, module);

        // optString returns "" for a missing patchUrl, so an update.json without one is ignored.
        if ( patchInfo == null || TextUtils.isEmpty(patchInfo.patchUrl) ) {
            return;
        }

        String jsBundleDirPath = getJSBundleDirPath(mContext);
        // For module "home" the download is saved as home.diff.zip and is expected to unpack to
        // home.diff; patching then writes home.diff.jsbundle.
        String zipDiffName = module.concat(DIFF_SUFFIX).concat(ZIP_SUFFIX);
        String zipDiffPath = jsBundleDirPath.concat(zipDiffName);
        if ( isNeedUpdateBundle(patchInfo) ) {
            is = performRequest(patchInfo.patchUrl);
            // If the download fails, writeFile deletes the partial file, so unZipFile finds no
            // zip, returns false, and no state changes.
            File diffZipFile = writeFile(is, zipDiffPath);

            // The zip is deleted only after a successful unpack. The unpacked .diff stays so that
            // initAssetsBundle can reapply it after a later base copy.
            if ( unZipFile(zipDiffPath, jsBundleDirPath) ) {
                if ( diffZipFile.exists() ) {
                    diffZipFile.delete();
                }
                String jsBundleFilePath = jsBundleDirPath.concat(COMMON_BUNDLE_NAME);
                File jsBundleFile = new File(jsBundleFilePath);
                File diffFile = new File(jsBundleDirPath.concat(module).concat(DIFF_SUFFIX));
                try {
                    patchBundle(jsBundleFile, diffFile);
                    // Listeners are notified only for forced updates, but in both cases the
                    // version is recorded only if patching did not throw.
                    if ( patchInfo.forcedUpdate ) {
                        Intent intent = new Intent(ACTION_BUNDLE_UPDATE);
                        intent.putExtra("module", module);
                        mContext.sendBroadcast(intent);
                    }
                    updatePatchInfo(patchInfo);
                    AppLog.info("react", "patch success " + module);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * 执行请求
     *
     * @return 返回输入流
     */
    protected InputStream performRequest(String url) {
        // Returns the open response stream only for HTTP 200, and the caller reads and closes it;
        // any other status, a bad URL or an I/O error gives null.
        InputStream is = null;
        try {
            URL u = new URL(url);

            HttpURLConnection conn;
            // HTTPS connections get the socket factory built on the delegating trust manager.
            if ( "https".equalsIgnoreCase(u.getProtocol()) ) {
                conn = (HttpsURLConnection) u.openConnection();
                SSLSocketFactory socketFactory = getSSLSocketFactory();
                ((HttpsURLConnection) conn).setSSLSocketFactory(socketFactory);
            } else {
                conn = (HttpURLConnection) u.openConnection();
            }
            // Each request carries the app's API headers for the current user, plus a token header
            // when a token is set.
            ApiClient apiClient = new ApiClient(App.getInstance(), "", ClientInfo.getInstance().getChannelName());
            Map<String, String> headers = apiClient.getHeaders(App.getInstance().user());
            for ( Map.Entry<String, String> header : headers.entrySet() ) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if ( !TextUtils.isEmpty(App.getInstance().getToken()) ) {
                conn.setRequestProperty("token", App.getInstance().getToken());
            }
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            if ( code == 200 ) {
                is = conn.getInputStream();
            } else {
                // The error body is closed unread and the connection dropped before null is
                // returned.
                InputStream es = conn.getErrorStream();
                if ( es != null ) {
                    es.close();
                }
                conn.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return is;
    }

    /**
     * Joins all lines without separators, then maps the keys: patchUrl, version to bundleVersion,
     * minAppVersion to appVersion, and forced to forcedUpdate. Missing keys give "" or false,
     * while malformed JSON or a read error gives null.
     */
    private PatchInfo parseJson(InputStream is, String module) {
        String json = "";
        InputStream inputStream = new BufferedInputStream(is);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ( (line = reader.readLine()) != null ) {
                json += line;
            }
            if ( is != null ) {
                is.close();
            }
            JSONObject jsonObject = new JSONObject(json);
            PatchInfo patchInfo = new PatchInfo();
            patchInfo.module = module;
            patchInfo.patchUrl = jsonObject.optString("patchUrl");
            patchInfo.bundleVersion = jsonObject.optString("version");
            patchInfo.appVersion = jsonObject.optString("minAppVersion");
            patchInfo.forcedUpdate = jsonObject.optBoolean("forced");
            return patchInfo;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            try {
                if ( reader != null ) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 把数据写到File中
     */
    public File writeFile(InputStream is, String path) {
        // Copies the whole stream and closes both ends. On any exception, including a null stream,
        // the partial file is deleted but the File is still returned, so callers must check that
        // it exists.
        File file = new File(path);
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int bytesRead = 0;
            byte[] buffer = new byte[SIZE];
            while ( (bytesRead = is.read(buffer)) > 0 ) {
                os.write(buffer, 0, bytesRead);
                os.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        } finally {
            try {
                if ( os != null ) {
                    os.close();
                }
                if ( is != null ) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Acts only when the subclass asks for a copy. It copies the asset zip, unpacks it, deletes
     * the zip only on success, and returns true only if a new base was unpacked.
     */
    private boolean copyAssetsFileToSDCard(Context context) {
        boolean hasNewBundle = false;
        if ( isNeedCopy() ) {
            String jsBundlePath = getJSBundleDirPath(context);
            if ( copyAssetsFile(context, getJSBundleZipName(), jsBundlePath) ) {
                String jsbundleZipPath = jsBundlePath.concat(getJSBundleZipName());
                hasNewBundle = unZipFile(jsbundleZipPath, jsBundlePath);
                if ( hasNewBundle ) {
                    File jsbundleZipFile = new File(jsbundleZipPath);
                    if ( jsbundleZipFile.exists() ) {
                        jsbundleZipFile.delete();
                    }
                }
            }
        }
        return hasNewBundle;
    }

    /**
     * 用差异包给原 bundle 打补丁，生成的文件名为差异包文件名加 .jsbundle
     */
    public File patchBundle(File origFile, File diffFile) throws IOException {
        // The output always goes in the bundle directory, whatever directory diffFile is in, so
        // home.diff becomes home.diff.jsbundle there.
        String newFilePath = getJSBundleDirPath(mContext).concat(diffFile.getName().concat(BUNDLE_SUFFIX));
        File newFile = new File(newFilePath);
        JBPatch.bspatch(origFile, newFile, diffFile);
        return newFile;
    }

    /**
     * 返回 Jsbundle jsbundle 路径
     */
    public static String getJSBundleDirPath(Context context) {
        // The result ends with a separator, so callers append file names directly, as in
        // <filesDir>/jsbundle/common.android.jsbundle.
        return context.getFilesDir().getAbsolutePath().concat(BUNDLE_FOLDER_NAME);
    }

    /**
     * outputPath must end with a separator because the name is appended directly. An existing file
     * is deleted first, and true is returned only after the full asset is copied; empty arguments
     * return false without touching the disk.
     */
    public static boolean copyAssetsFile(Context context, String name, String outputPath) {
        boolean copySuccess = false;
        if ( !TextUtils.isEmpty(name) && !TextUtils.isEmpty(outputPath) ) {
            File targetdir = new File(outputPath);
            if ( !targetdir.exists() ) {
                targetdir.mkdirs();
            }
            String path = outputPath.concat(name);
            File file = new File(path);
            if ( file.exists() ) {
                file.delete();
            }
            InputStream is = null;
            OutputStream os = null;
            try {
                is = context.getAssets().open(name);
                os = new FileOutputStream(file);
                byte[] buffer = new byte[SIZE];
                int length = 0;
                while ( (length = is.read(buffer)) != -1 ) {
                    os.write(buffer, 0, length);
                }
                copySuccess = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if ( is != null ) {
                        is.close();
                    }
                    if ( os != null ) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return copySuccess;
    }

    /**
     * Returns false for empty arguments, a missing zip, or any I/O error; an error partway through
     * leaves the entries already written on disk.
     */
    public static boolean unZipFile(String zipFileString, String outPathString) {
        if ( TextUtils.isEmpty(zipFileString) || TextUtils.isEmpty(outPathString) ) {
            return false;
        }

        File file = new File(zipFileString);
        if ( !file.exists() ) {
            return false;
        }
        File outPathFile = new File(outPathString);
        if ( !outPathFile.exists() ) {
            outPathFile.mkdirs();
        }
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(file);
            ZipEntry zipEntry = null;

            String filePath = null;
            File desFile = null;
            Enumeration<?> emu = zipFile.entries();
            while ( emu.hasMoreElements() ) {
                zipEntry = (ZipEntry) emu.nextElement();
                if ( zipEntry.isDirectory() ) {
                    filePath = outPathString + File.separator + zipEntry.getName();
                    // The path's ISO-8859-1 bytes are decoded as GB2312, and ASCII-only names come
                    // through unchanged; file entries below get the same conversion.
                    filePath = new String(filePath.getBytes("8859_1"), "GB2312");
                    File temp = new File(filePath);
                    // Entries whose canonical path falls outside the output directory, such as
                    // names containing ../, are skipped and never written.
                    if ( !isInsideDir(outPathFile, temp) ) {
                        continue;
                    }
                    if ( !temp.exists() ) {
                        temp.mkdirs();
                    }
                    continue;
                }

                filePath = outPathString + File.separator + zipEntry.getName();
                filePath = new String(filePath.getBytes("8859_1"), "GB2312");
                desFile = new File(filePath);
                if ( !isInsideDir(outPathFile, desFile) ) {
                    continue;
                }
                InputStream is = zipFile.getInputStream(zipEntry);
                OutputStream os = null;
                try {
                    // An existing file is replaced rather than appended to.
                    if ( desFile.exists() ) {
                        File fileDelete = desFile.getAbsoluteFile();
                        fileDelete.delete();
                    }
                    desFile.createNewFile();
                    os = new FileOutputStream(desFile);
                    int bytesRead = 0;
                    byte[] buffer = new byte[SIZE];
                    while ( (bytesRead = is.read(buffer)) > 0 ) {
                        os.write(buffer, 0, bytesRead);
                        os.flush();
                    }
                } finally {
                    // The nested finally closes the entry stream even if closing the output stream
                    // throws.
                    try {
                        if ( os != null ) {
                            os.close();
                        }
                    } finally {
                        is.close();
                    }
                }
            }
            zipFile.close();
            return true;
        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if ( zipFile != null ) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Canonical paths resolve .. and links. The prefix gets a trailing separator so that a sibling
     * such as /x/jsbundle2 does not count as inside /x/jsbundle; the directory itself counts as
     * inside.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * A new TLS context is built on each call but shares the cached trust manager array; passing
     * null key managers means no client certificate is offered.
     */
    public SSLSocketFactory getSSLSocketFactory() {

        if ( trustManagers == null ) {
            trustManagers = new TrustManager[]{new HTTPSTrustManager()};
        }
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sslContext.getSocketFactory();

    }

    /**
     * Holds the values read from update.json for one module; module is set by the caller, not read
     * from the JSON.
     */
    public class PatchInfo {
        /*
         * 补丁下载地址
         */
        String patchUrl;
        /**
         * 程序版本
         */
        String appVersion;
        /**
         * bundle 版本
         */
        String bundleVersion;
        /**
         * 是否强制更新
         */
        boolean forcedUpdate;
        /**
         * 模块名
         */
        String module;
    }
}
