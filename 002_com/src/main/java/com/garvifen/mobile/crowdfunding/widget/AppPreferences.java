/*
 * Stores app settings in a private SharedPreferences file and passes every value through
 * FengCoder. Each save overload turns its value into a string, encodes it and commits it under the
 * key. Each getter reads the stored string and decodes it only if it has at least 32 characters,
 * then parses it back to the requested type. A missing, short or undecodable entry gives a fixed
 * fallback instead of an exception. One lazily created instance owns the preferences file, the
 * coder and a single shared editor.
 */
package com.garvifen.mobile.crowdfunding.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garvifen.baselayer.log.Logger2;

public class AppPreferences {
    /**
     * The preferences file name and the log tag both come from the class's simple name,
     * "AppPreferences". Renaming the class would open a different file, and values stored earlier
     * would no longer be found.
     */
    private static final String APP_SHARED_PREFS = AppPreferences.class.getSimpleName();
    private SharedPreferences sharedPrefs;

    /**
     * This one editor is shared by every save and remove call, and each of those calls commits
     * right away, so no write is left pending between calls.
     */
    private SharedPreferences.Editor prefsEditor;
    private FengCoder mCoder;
    /**
     * Set once by the first getInstance call, which then returns the same object on every later
     * call.
     */
    public static AppPreferences instance;

    /**
     * 上次更新红包列表的请求时间
     */
    public static final String REDPACKET_LAST_UPDATE_TIME = "redpacket_last_update_time";

    public static final String KEY_PREFER_SELECT_LOAN_TYPE = "key_prefer_select_loan_type";

    // 是否已经有app下载完成
    public static final String APP_DOWNLOAD_FLAG = "app_download_flag";

    public static final String LAST_POPUP_UPDATE_TIME = "last_popup_update_time";

    public static final String REGISTER_SMS_TIME = "register_sms_time";

    public static final String GBLFICC_INSTALLED = "gblficc_installed";

    public final static String KEY_DISPLAYTITLE_SUFIX = "_displayTitle";
    public final static String KEY_DESCRIPTION_SUFIX = "_description";
    public final static String KEY_DOWNLOADSTATUS_SUFIX = "_downloadStatus";
    /* 下载链接 */
    public final static String KEY_DOWNLOADURL_SUFIX = "_downloadUrl";

    public final static String KEY_LOCALFILEPATH_SUFIX = "_localFilePath";
    public final static String KEY_SOFARSIZE_SUFIX = "_sofarSize";
    public final static String KEY_CONTENTLENGTH_SUFIX = "_contentLength";

    public static final String APP_LOGIN_NAME_HISTORY = "app_login_name_history";
    //是否是第一次进入个人中心
    public final static String IS_FIRST_LOGIN_CENTER = "is_first_login_center";
    //跳转到第三方h5页面时，是否分享成功
    public final static String H5_SHARE_STATUS = "h5_share_status";


    public final static String KEY_FILENAME_SUFIX = "_fileName";
    public final static String KEY_VERSIONNAME_SUFIX = "_versionName";
    public final static String KEY_VERSIONCODE_SUFIX = "_versionCode";
    public final static String KEY_PACKAGENAME_SUFIX = "_packageName";
    public final static String KEY_IDENTIFYINGCODE_SUFIX = "_identifyingCode";

    /**
     * Share result codes are stored as strings; "1" marks a successful share.
     */
    public static final String SHARE_SUCCWSS = "1";
    //2的意思为cancel
    public static final String SHARE_CANCEL = "2";
    //undifined表示没有分享成功和取消
    public static final String SHARE_UNDIFINED = "0";
    public static final String STOCK_PREFERENCE = "is_red_rise";

    /**
     * The coder is given the same context and keeps it for as long as this instance lives.
     */
    private AppPreferences(Context context) {
        this.mCoder = new FengCoder(context);
        this.sharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
        this.prefsEditor = sharedPrefs.edit();
    }

    /**
     * Only the first caller's context is used; any context passed on a later call is ignored.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * Returns the listener it was given so the caller can keep a reference to it. The listener
     * sees the raw keys, and the values it reads from the file are the encoded strings.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener registerOnChangeListener(
            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener);
        return listener;
    }

    /**
     * Returns "" for a missing key, for a stored string shorter than 32 characters, or when
     * decoding throws. The failure is logged and not passed to the caller.
     */
    public String getString(String key) {
        String decryptText = sharedPrefs.getString(String.valueOf(key), "");
        String text = "";
        if (!TextUtils.isEmpty(decryptText) && decryptText.length() >= 32) {
            try {
                text = mCoder.decode(decryptText);
            } catch (Exception e) {
                error("解码失败: " + decryptText);
                e.printStackTrace();
            }
        }
        return text;
    }

    /**
     * A missing or short entry keeps String.valueOf(def), so def comes back through
     * Boolean.valueOf. A decode failure also returns def. Any decoded text other than a
     * case-insensitive "true" gives false.
     */
    public boolean getBoolean(String key, boolean def) {
        String decryptText = sharedPrefs.getString(String.valueOf(key), "");
        String text = String.valueOf(def);

        if (!TextUtils.isEmpty(decryptText) && decryptText.length() >= 32) {
            try {
                text = mCoder.decode(decryptText);
            } catch (Exception e) {
                error("解码失败:" + decryptText);
                e.printStackTrace();
                return def;
            }
        }
        return Boolean.valueOf(text);
    }

    /**
     * The missing-key default "0" is shorter than 32 characters, so a missing key returns -1
     * rather than 0. A decode or parse failure also leaves -1; for example, decoded text "abc"
     * makes Long.valueOf throw and the result stays -1.
     */
    public long getLong(String key) {
        String decryptText = sharedPrefs.getString(String.valueOf(key), "0");
        String text = "-1";
        long value = -1;
        if (!TextUtils.isEmpty(decryptText) && decryptText.length() >= 32) {
            try {
                text = mCoder.decode(decryptText);
                value = Long.valueOf(text);
            } catch (Exception e) {
                error("解码失败: " + decryptText);
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Returns 0 when the key is missing, when the entry is short, or when decoding or Integer
     * parsing fails. A stored long beyond the int range fails to parse and also gives 0.
     */
    public int getInt(String key) {
        String decryptText = sharedPrefs.getString(String.valueOf(key), "0");
        String text = "0";
        int value = 0;
        if (!TextUtils.isEmpty(decryptText) && decryptText.length() >= 32) {
            try {
                text = mCoder.decode(decryptText);
                value = Integer.valueOf(text);
            } catch (Exception e) {
                error("解码失败: " + decryptText);
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Returns 0 for missing, short or failing entries, in the same way as getInt.
     */
    public double getDouble(String key) {
        String decryptText = sharedPrefs.getString(String.valueOf(key), "0");
        String text = "0";
        double value = 0;
        if (!TextUtils.isEmpty(decryptText) && decryptText.length() >= 32) {
            try {
                text = mCoder.decode(decryptText);
                value = Double.valueOf(text);
            } catch (Exception e) {
                error("解码失败: " + decryptText);
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Returns 0 for missing, short or failing entries, in the same way as getInt.
     */
    public float getFloat(String key) {
        String decryptText = sharedPrefs.getString(String.valueOf(key), "0");
        String text = "0";
        float value = 0;
        if (!TextUtils.isEmpty(decryptText) && decryptText.length() >= 32) {
            try {
                text = mCoder.decode(decryptText);
                value = Float.valueOf(text);
            } catch (Exception e) {
                error("解码失败: " + decryptText);
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * If encoding throws, only a log line is written, and the previous value under the key stays
     * in place. commit writes to disk synchronously before the method returns.
     */
    public void save(String key, String value) {
        try {
            String encryptText = mCoder.encode(value);
            prefsEditor.putString(String.valueOf(key), encryptText);
            prefsEditor.commit();
        } catch (Exception e) {
            error("编码失败:" + value);
            e.printStackTrace();
        }
    }

    /**
     * Stores "true" or "false" in encoded form, which getBoolean parses back.
     */
    public void save(String key, boolean value) {
        try {
            String encryptText = mCoder.encode(String.valueOf(value));
            prefsEditor.putString(String.valueOf(key), encryptText);
            prefsEditor.commit();
        } catch (Exception e) {
            error("编码失败: " + String.valueOf(value));
            e.printStackTrace();
        }
    }

    /**
     * The int is stored as decimal text, for example 42 becomes "42", and getInt parses it back.
     */
    public void save(String key, int value) {
        try {
            String encryptText = mCoder.encode(String.valueOf(value));
            prefsEditor.putString(String.valueOf(key), encryptText);
            prefsEditor.commit();
        } catch (Exception e) {
            error("编码失败: " + String.valueOf(value));
            e.printStackTrace();
        }
    }

    /**
     * Removes the raw key, so the next getter call for it returns that getter's missing-key
     * fallback.
     */
    public void remove(String key) {
        prefsEditor.remove(key);
        prefsEditor.commit();
    }

    /**
     * String.valueOf(3.5) gives "3.5", which Double.valueOf in getDouble reads back to the same
     * value.
     */
    public void save(String key, double value) {
        try {
            String encryptText = mCoder.encode(String.valueOf(value));
            prefsEditor.putString(String.valueOf(key), encryptText);
            prefsEditor.commit();
        } catch (Exception e) {
            error("编码失败: " + String.valueOf(value));
            e.printStackTrace();
        }
    }

    /**
     * The long is stored as decimal text that getLong reads back. Reading it with getInt fails to
     * parse once the value is outside the int range.
     */
    public void save(String key, long value) {
        try {
            String encryptText = mCoder.encode(String.valueOf(value));
            prefsEditor.putString(String.valueOf(key), encryptText);
            prefsEditor.commit();
        } catch (Exception e) {
            error("编码失败: " + String.valueOf(value));
            e.printStackTrace();
        }
    }

    public void save(String key, float value) {
        try {
            String encryptText = mCoder.encode(String.valueOf(value));
            prefsEditor.putString(String.valueOf(key), encryptText);
            prefsEditor.commit();
        } catch (Exception e) {
            error("编码失败: " + String.valueOf(value));
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other log helpers this one is static. All four write under the same tag as the
     * preferences file name.
     */
    public static void debug(String debug) {
        Logger2.debug(APP_SHARED_PREFS, debug);
    }

    public void info(String info) {
        Logger2.info(APP_SHARED_PREFS, info);
    }

    public void error(String error) {
        Logger2.error(APP_SHARED_PREFS, error);
    }

    public void warning(String warning) {
        Logger2.warn(APP_SHARED_PREFS, warning);
    }

}
