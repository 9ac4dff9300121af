/*
 * Persists the logged-in user, a promotion list and download records in a SnappyDB key-value
 * store, and caches the user and promotions in fields. The single instance comes from getInstance;
 * onCreate opens the store only in the app's main process and loads the user, while initDatabase
 * opens it from any process. Selected user and promotion fields go through encrypt before put and
 * through decrypt after get. Most getters open the store on demand, but save and get expect it to
 * be open already.
 */
package com.garvifen.mobile.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.garvifen.mobile.App;
import com.garvifen.mobile.common.download.DownloadInfo;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.CurrentProcessUtils;
import com.garvifen.model.Promotion;
import com.garvifen.model.UserLoginExt;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import java.io.Serializable;

/**
 * 缓存管理类
 */
public class DiskCacheManager {
    public static final String TAG = "DiskCacheManager";
    Context context;
    /**
     * Cipher used by encrypt and decrypt; it is built from the context in the constructor.
     */
    private FengCoder coder;
    DB db;
    /**
     * Cached user; after saveUser it holds the encrypted copy, and getUser2 decrypts it in place
     * on the next read, using its encrypted flag to tell the two states apart.
     */
    private UserLoginExt user;
    /**
     * Cached promotion array; after savePromotions it is the caller's array with encrypted fields,
     * and getPromotions replaces it with a decrypted array when the store has an entry.
     */
    private Promotion[] promotions;

    /**
     * Creates the instance on the first call and keeps that first context; contexts passed on
     * later calls are ignored.
     */
    public static DiskCacheManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DiskCacheManager(context);
        }
        return sInstance;
    }
    public static DiskCacheManager sInstance;
    private DiskCacheManager(Context context){
        this.context = context;
        coder = new FengCoder(context);
        AppLog.debug(TAG, "DiskCacheManager constructor create");
    }



    private int getProcessId() {
        int pid = -1;
        try {
            pid = android.os.Process.myPid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pid;
    }

    public void onCreate() {
        AppLog.debug(TAG, "DiskCacheManager onCreate, processId = " + getProcessId());
        // Opens the store only when the current process matches the app package name, so in other
        // processes db stays null and getUser2 falls back to an empty UserLoginExt.
        if (CurrentProcessUtils.isCurrentProcess(context,App.getInstance().getApplicationInfo().packageName)) {
            if (db == null)
            try {
                AppLog.debug(TAG, "create database start");
                Log.d("lc","create db 11111");
                db = DBFactory.open(context);
                AppLog.debug(TAG, "create database start end, " + (db == null ? "open failed " : "db.isOpen=" + db.isOpen()));
                // If a user is already cached this just returns it; otherwise it reads and
                // decrypts the stored record.
                user = getUser2();
            } catch (SnappydbException e) {
                Log.d("lc","create db SnappydbException");
                AppLog.error(TAG, "create " + e.toString());
            }
        }
    }

    public void close(){
        // Writes the cached user back before closing, so a user decrypted in memory is stored
        // encrypted again.
        saveUser(user);
        try {
            if(db !=null &&db.isOpen()){
                db.close();
                db = null;
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }

    }

    public synchronized void saveUser(UserLoginExt user){
        // The cache becomes a new object filled from the argument by copy(), and the encryption
        // below is applied to that object.
        this.user = new UserLoginExt();
        this.user.copy(user);
        if (db == null) {
            onCreate();
        }
        if (db != null){
            try {
                if (!db.isOpen()) {
                    db = DBFactory.open(context);
                }
                // Skips an object already marked encrypted, so fields are not encrypted twice; the
                // nested user object must be non-null here. Each record is stored under the class
                // simple name, so every save overwrites the single stored user.
                if (!this.user.encrypted) {
                    this.user.access_token = encrypt(this.user.access_token);
                    this.user.token_type = encrypt(this.user.token_type);
                    this.user.user.gestureCode = encrypt(this.user.user.gestureCode);
                    this.user.user.loginName = encrypt(this.user.user.loginName);
                    this.user.user.mobile = encrypt(this.user.user.mobile);
                    this.user.user.id = encrypt(this.user.user.id);
                    this.user.encrypted = true;
                }
                db.put(UserLoginExt.class.getSimpleName(),this.user);
            } catch (SnappydbException e) {
                AppLog.error(TAG, "save mUser" + e.toString());
            }
        }
    }


    public UserLoginExt getUser2()
    {
        // A cached user is returned without touching the store; if it is still encrypted, as after
        // saveUser, its six fields are decrypted in place first.
        if (user != null) {
            Log.d("lc","getUser != null");
            if (user.encrypted) {
                user.access_token = decrypt(user.access_token);
                user.token_type = decrypt(user.token_type);
                user.user.gestureCode = decrypt(user.user.gestureCode);
                user.user.loginName = decrypt(user.user.loginName);
                user.user.mobile = decrypt(user.user.mobile);
                user.user.id = decrypt(user.user.id);
                user.encrypted = false;
            }
            return user;
        }
        try {
            if (db == null) {
                AppLog.debug("disk","db is null ,so invoke create() in getUser()");
                onCreate();
            }
            String className = UserLoginExt.class.getSimpleName();
            if (db != null) {
                if (!db.isOpen()) {
                    synchronized (db) {
                        Log.d("lc","create db!");
                        db = DBFactory.open(context);
                    }
                }
                // A stored record is decrypted and cached; a missing key yields a new user with an
                // empty access_token, and a null db or any exception yields a new user, so the
                // returned value is never null.
                if (db != null && className != null && db.exists(className)) {
                    user = db.get(className, UserLoginExt.class);
                    if (user == null) {
                        user = new UserLoginExt();
                    }
                    else if (user.encrypted) {
                        user.access_token = decrypt(user.access_token);
                        user.token_type = decrypt(user.token_type);
                        user.user.gestureCode = decrypt(user.user.gestureCode);
                        user.user.loginName = decrypt(user.user.loginName);
                        user.user.mobile = decrypt(user.user.mobile);
                        user.user.id = decrypt(user.user.id);
                        user.encrypted = false;
                    }
                    return user;
                } else {
                    user = new UserLoginExt();
                    user.access_token = "";
                }
            } else {
                user = new UserLoginExt();
            }
        } catch (Exception e) {
            Log.d("lc","snappydb exception!");
            user = new UserLoginExt();
            e.printStackTrace();
            AppLog.error(TAG, e.toString());
        }

        return user;
    }

    /**
     * encrypt FengCoder(UserLoginExt)
     */
    public String encrypt(String str){
        // Null or empty input gives ""; if the cipher throws, the error is logged and null is
        // returned.
        String isEncode = null;
        try {
            isEncode = TextUtils.isEmpty(str)?"":coder.encrypt(str);
        } catch (Exception e) {
            AppLog.error(TAG,"encode "+e.getMessage());
        }
        return isEncode;
    }
    /**
     * decrypt FengCoder(UserLoginExt)
     */
    public String decrypt(String str){
        String isdecode = null;
        try {
            // Same rules as encrypt: empty input gives "" and a failure gives null, so a field
            // that fails to decrypt becomes null in the cached object.
            isdecode = TextUtils.isEmpty(str)?"":coder.decrypt(str);
        } catch (Exception e) {
            AppLog.error(TAG,"decode "+e.getMessage());
        }
        return isdecode;
    }

    public <T extends Serializable> void save(T t){
        try {
            // Uses db without opening it, so onCreate or initDatabase must have run first; on a
            // null db the NullPointerException is caught and only logged. Two classes with the
            // same simple name share one slot.
            db.put(t.getClass().getSimpleName(),t);
        } catch (Exception e) {
            AppLog.error(TAG,"save T"+e.getMessage());
        }
    }

    public <T extends Serializable> T get(Class<T> clss){
        T t = null;
        try {
            // Returns null when the read fails, including when db is null; errors are logged, not
            // thrown.
            t = this.db.get(clss.getSimpleName(),clss);
        } catch (Exception e) {
            AppLog.error(TAG,"get T "+e.getMessage());
        }
        return t;
    }
    public DownloadInfo getDownloadInfo(String key) {
        try {
            // Opens the store if needed, from any process; null comes back for an empty key, a key
            // not in the store, or any failure.
            initDatabase();
            if (db != null && !TextUtils.isEmpty(key) && db.exists(key)) {
                return db.get(key, DownloadInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public DownloadInfo getDownloadInfo(DownloadInfo downloadInfo) {
        if (downloadInfo != null) {
            return getDownloadInfo(downloadInfo.getKey());
        }
        return null;
    }


    /**
     * Stores the record under its own key and returns the same object whether or not the put
     * succeeded, so the return value does not confirm the write.
     */
    synchronized public DownloadInfo saveDownloadInfo(DownloadInfo downloadInfo){
        initDatabase();
        try {
            if (db != null) {
                db.put(downloadInfo.getKey(), downloadInfo);
            }
        } catch (SnappydbException e) {
            AppLog.error(TAG, "save DownloadInfo" + e.toString());
        }
        return downloadInfo;
    }

    /**
     * Unlike onCreate, it has no process check and does not load the user.
     */
    public void initDatabase() {
        try {
            if (db == null) {
                AppLog.debug(TAG, "initDatabase database start");
                db = DBFactory.open(context);
                AppLog.debug(TAG, "initDatabase database start end, " + (db == null ? "open failed " : "db.isOpen=" + db.isOpen()));
            }
        } catch (SnappydbException e) {
            AppLog.error(TAG, "initDatabase" + e.toString());
        }
    }

    synchronized public void savePromotions(Promotion[] pmts){
        this.promotions = pmts;
        if (db == null) {
            onCreate();
        }
        if (db != null){
            try {
                if (promotions != null) {
                    // Encrypts eleven fields in place on the caller's array elements, so
                    // afterwards both the caller's objects and the cached array hold encrypted
                    // values; passing the same array again would encrypt them twice.
                    for (Promotion p : pmts) {
                        p.localUrl = encrypt(p.localUrl);
                        p.desc = encrypt(p.desc);
                        p.endtime = encrypt(p.endtime);
                        p.starttime = encrypt(p.starttime);
                        p.openurl = encrypt(p.openurl);
                        p.screen = encrypt(p.screen);
                        p.servertime = encrypt(p.servertime);
                        p.platform = encrypt(p.platform);
                        p.type = encrypt(p.type);
                        p.url = encrypt(p.url);
                        p.vcode = encrypt(p.vcode);
                    }
                }
                db.put(Promotion.class.getSimpleName(),pmts);
            } catch (SnappydbException e) {
                AppLog.error(TAG, "save promotions" + e.toString());
            }
        }
    }
    public Promotion[] getPromotions(){
        try {
            if (db == null) {
                onCreate();
            }
            String initPromotions = Promotion.class.getSimpleName();
            if (db != null) {
                if (!db.isOpen()) {
                }
                // With a stored entry the array is reloaded and each element decrypted; a null
                // read becomes an empty array.
                if (db != null && initPromotions != null && db.exists(initPromotions)) {
                    promotions = db.getObjectArray(initPromotions, Promotion.class);
                    if (promotions == null) {
                        promotions = new Promotion[0];
                    }
                    else {
                        for (Promotion p : promotions) {
                            p.localUrl = decrypt(p.localUrl);
                            p.desc = decrypt(p.desc);
                            p.endtime = decrypt(p.endtime);
                            p.starttime = decrypt(p.starttime);
                            p.openurl = decrypt(p.openurl);
                            p.screen = decrypt(p.screen);
                            p.servertime = decrypt(p.servertime);
                            p.platform = decrypt(p.platform);
                            p.type = decrypt(p.type);
                            p.url = decrypt(p.url);
                            p.vcode = decrypt(p.vcode);
                        }
                    }
                    return promotions;
                }
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        // Reached when the key is missing, db is null or the read throws: the cached field is
        // returned as it is, which may be null or still encrypted from savePromotions.
        return promotions;
    }

    /** The logged-in user, as {@link #getUser2()} gives it. */
    public UserLoginExt getUserLoginExt() {
        return getUser2();
    }

    public UserLoginExt getLoginUser() {
        return getUser2();
    }
}
