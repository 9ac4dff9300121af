/*
 * Key-value store over a private SharedPreferences file named after this class, in which every
 * value, whatever its type, is encrypted by FengCoder and saved as a string. Typed getters decrypt
 * and parse it back, treating an empty value or one shorter than 32 characters as absent and
 * falling back to a per-type default; decode and parse failures are logged and swallowed. Download
 * records are the exception: getDownloadInfo and saveDownloadInfo keep each DownloadInfo field in
 * plain form under the record key plus a suffix. One lazily created instance shares a single
 * Editor, and every write commits at once.
 */
package com.garvifen.mobile.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garvifen.mobile.common.download.DownloadInfo;
import com.garvifen.mobile.util.AppLog;

public class SecurePrefs {

    public static final String LAST_POPUP_UPDATE_TIME = "last_popup_update_time";

    /**
     * 是否为第一次下载app
     */
    public static final String APP_DOWNLOAD_FLAG = "app_download_flag";

    public static final String APP_LOGIN_NAME_HISTORY = "app_login_name_history";

    /**
     * 用户选择产品的类型
     */
    public static final String PREFER_SELECT_LOAN_TYPE = "key_prefer_select_loan_type";

    /**
     * 是否为第一次登录个人中心
     */
    public static final String IS_FIRST_LOGIN_CENTER = "is_first_login_center";
    /**
     * 红包最后更新时间
     */
    public static final String REDPACKET_LAST_UPDATE_TIME = "redpacket_last_update_time";

    public static final String REGISTER_SMS_TIME = "register_sms_time";

    /**
     * 是否是红涨
     */
    public static final String IS_RED_RISE = "is_red_rise";
    /**
     * H5分享操作的状态
     */
    public static final String H5_SHARE_STATUS = "h5_share_status";
    public static final String VALUE_ZERO = "0";
    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";


    public static final String GBLFICC_INSTALLED = "gblficc_installed";
    public static final String CROWDFUNDING_INSTALLED = "crowdfunding_installed";
    public static final String STOCK_INSTALLED = "stock_installed";
    public static final String PLUGINS_UPDATA_FILEPATH = "plugins_updata_filepath";
    /**
     * Suffixes appended to a download record's key, giving one preference entry per DownloadInfo
     * field.
     */
    public static final String DOWNLOAD_URL_SUFFIX = "_downloadUrl";
    public static final String CONTENT_LENGTH_SUFFIX = "_contentLength";
    public static final String SOFAR_SIZE_SUFFIX = "_sofarSize";
    public static final String IDENTIFYING_CODE_SUFFIX = "_identifyingCode";
    public static final String LOCAL_FILE_PATH_SUFFIX = "_localFilePath";
    public static final String VERSION_CODE_SUFFIX = "_versionCode";
    public static final String VERSION_NAME_SUFFIX = "_versionName";
    public static final String FILE_NAME_SUFFIX = "_fileName";
    public static final String PACKAGE_NAME_SUFFIX = "_packageName";
    public static final String DOWNLOAD_STATUS_SUFFIX = "_downloadStatus";
    public static final String DISPLAY_TITLE_SUFFIX = "_displayTitle";
    public static final String DESCRIPTION_SUFFIX = "_description";

    private static final String TAG = SecurePrefs.class.getSimpleName();
    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    public static SecurePrefs instance = null;
    private SharedPreferences preferences;
    /**
     * One editor is reused for every write, and each put commits immediately, so writes are never
     * batched across calls.
     */
    private SharedPreferences.Editor editor;
    private FengCoder coder;

    private SecurePrefs(Context context) {
        coder = new FengCoder(context);
        preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static SecurePrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SecurePrefs(context);
        }

        return instance;
    }

    public static void logDebug(String mess) {
        AppLog.debug(TAG, mess);
    }

    /**
     * Returns the same listener so the caller can keep it for unregistering; SharedPreferences
     * does not hold a strong reference to listeners, so the caller must.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
        return listener;
    }

    public String getString(String key) {
        // String.valueOf turns a null key into the literal key "null".
        String tmp = preferences.getString(String.valueOf(key), "");

        if (TextUtils.isEmpty(tmp) == false) {
            // 32 characters is the shortest value treated as encrypted; anything shorter, such as
            // a plain "true", reads as an empty string.
            if (tmp.length() >= 32) {
                try {
                    tmp = coder.decrypt(tmp);
                } catch (Exception e) {
                    logWarn("解码失败: " + tmp);
                    e.printStackTrace();

                    // A value that fails to decode reads as an empty string.
                    tmp = "";
                }
            } else { // values shorter than an encrypted one are not read
                tmp = "";
            }
        } else {
            tmp = "";
        }

        return tmp;
    }

    /**
     * Returns defValue when the entry is missing, too short or fails to decode. After a successful
     * decode, Boolean.valueOf yields true only for "true" in any letter case, so a decoded "yes"
     * or a null result gives false, not defValue.
     */
    public boolean getBoolean(String key, boolean defValue) {
        String tmp = preferences.getString(String.valueOf(key), "");

        if (TextUtils.isEmpty(tmp) == false) {
            if (tmp.length() >= 32) {
                try {
                    tmp = coder.decrypt(tmp);
                } catch (Exception e) {
                    logWarn("解码失败:" + tmp);
                    e.printStackTrace();

                    return defValue;
                }
            } else {
                tmp = String.valueOf(defValue);
            }
        } else {
            tmp = String.valueOf(defValue);
        }

        return Boolean.valueOf(tmp);
    }

    /**
     * Reads with the default "0", which is non-empty but shorter than 32, so a missing key returns
     * -1: tmp is "0", its length 1 is below 32, and value stays -1. A decode or number-format
     * failure also returns -1.
     */
    public long getLong(String key) {
        String tmp = preferences.getString(String.valueOf(key), "0");
        long value = -1;

        if (TextUtils.isEmpty(tmp) == false) {
            if (tmp.length() >= 32) {
                try {
                    value = Long.valueOf(coder.decrypt(tmp));
                } catch (Exception e) {
                    logWarn("解码失败: " + tmp);
                    e.printStackTrace();
                }
            }
        }

        return value;
    }

    /**
     * Unlike getLong, a missing, short or undecodable entry returns 0, so a stored 0 cannot be
     * told apart from an absent one.
     */
    public int getInt(String key) {
        String tmp = preferences.getString(String.valueOf(key), "0");

        int value = 0;

        if (TextUtils.isEmpty(tmp) == false) {
            if (tmp.length() >= 32) {
                try {
                    value = Integer.valueOf(coder.decrypt(tmp));
                } catch (Exception e) {
                    logWarn("解码失败: " + tmp);
                    e.printStackTrace();
                }
            }
        }

        return value;
    }

    /**
     * Same pattern as getInt: 0d for a missing, short or failing entry.
     */
    public double getDouble(String key) {
        String tmp = preferences.getString(String.valueOf(key), "0");
        double value = 0d;

        if (TextUtils.isEmpty(tmp) == false) {
            if (tmp.length() >= 32) {
                try {
                    value = Double.valueOf(coder.decrypt(tmp));
                } catch (Exception e) {
                    logWarn("解码失败: " + tmp);
                    e.printStackTrace();
                }
            }
        }

        return value;
    }

    /**
     * Same pattern again: 0f for a missing, short or failing entry.
     */
    public float getFloat(String key) {
        String tmp = preferences.getString(String.valueOf(key), "0");
        float value = 0f;

        if (TextUtils.isEmpty(tmp) == false) {
            if (tmp.length() >= 32) {
                try {
                    value = Float.valueOf(coder.decrypt(tmp));
                } catch (Exception e) {
                    logWarn("解码失败: " + tmp);
                    e.printStackTrace();
                }
            }
        }

        return value;
    }

    /**
     * If the coder throws, the failure is logged with the key and nothing is written, so the
     * previous value stays.
     */
    public void putString(String key, String value) {
        try {
            String tmp = coder.encrypt(value);

            editor.putString(String.valueOf(key), tmp);
            editor.commit();
        } catch (Exception e) {
            logWarn("编码失败:" + key);
            e.printStackTrace();
        }
    }

    /**
     * Stored as the encrypted text of "true" or "false", which getBoolean decrypts and parses
     * back.
     */
    public void putBoolean(String key, boolean value) {
        try {
            String tmp = coder.encrypt(String.valueOf(value));

            editor.putString(String.valueOf(key), tmp);
            editor.commit();
        } catch (Exception e) {
            logWarn("编码失败: " + value);
            e.printStackTrace();
        }
    }

    public void putInt(String key, int value) {
        try {
            String tmp = coder.encrypt(String.valueOf(value));

            editor.putString(String.valueOf(key), tmp);
            editor.commit();
        } catch (Exception e) {
            logWarn("编码失败: " + value);
            e.printStackTrace();
        }
    }

    /** Every value is stored as encrypted text, so one name serves each type. */
    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void put(String key, int value) {
        putInt(key, value);
    }

    public void put(String key, long value) {
        putLong(key, value);
    }

    public void put(String key, double value) {
        putDouble(key, value);
    }

    /**
     * Same rules as getString: an empty string for a missing, short or undecodable value.
     */
    public String get(String key) {
        return getString(key);
    }

    /**
     * The only write that skips encryption; it deletes the raw entry, so every getter then returns
     * its missing-value default.
     */
    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    public void putDouble(String key, double value) {
        try {
            String tmp = coder.encrypt(String.valueOf(value));

            editor.putString(String.valueOf(key), tmp);
            editor.commit();
        } catch (Exception e) {
            logWarn("编码失败: " + value);
            e.printStackTrace();
        }
    }

    /**
     * Reads every field under key plus its suffix, using the matching defInfo field as the default
     * when one is given. The suffixes are paired with DownloadInfo accessors as written here, for
     * instance CONTENT_LENGTH_SUFFIX with getGroupId, and saveDownloadInfo uses the same pairing,
     * so the two must change together.
     */
    public DownloadInfo getDownloadInfo(String key, DownloadInfo defInfo) {
        String url = preferences.getString(key + DOWNLOAD_URL_SUFFIX, null == defInfo ? "" : defInfo.getUrl());
        int contentlength = preferences.getInt(key + CONTENT_LENGTH_SUFFIX, null == defInfo ? 0 : defInfo.getGroupId());
        int sofarsize = preferences.getInt(key + SOFAR_SIZE_SUFFIX, null == defInfo ? 0 : defInfo.getRetryCount());
        String identifyingCode = preferences.getString(key + IDENTIFYING_CODE_SUFFIX, null == defInfo ? "" : defInfo.getIdentifyingCode());
        String localFilePath = preferences.getString(key + LOCAL_FILE_PATH_SUFFIX, null == defInfo ? "" : defInfo.getMimeType());
        String versionCode = preferences.getString(key + VERSION_CODE_SUFFIX, null == defInfo ? "" : defInfo.getVersionCode());
        String versionName = preferences.getString(key + VERSION_NAME_SUFFIX, null == defInfo ? "" : defInfo.getVersionName());
        String fileName = preferences.getString(key + FILE_NAME_SUFFIX, null == defInfo ? "" : defInfo.getDestination());
        String packageName = preferences.getString(key + PACKAGE_NAME_SUFFIX, null == defInfo ? "" : defInfo.getSavePath());
        int downLoadStatus = preferences.getInt(key + DOWNLOAD_STATUS_SUFFIX, null == defInfo ? 0 : defInfo.getStatus());
        String displayTitle = preferences.getString(key + DISPLAY_TITLE_SUFFIX, null == defInfo ? "" : defInfo.getReferer());
        String description = preferences.getString(key + DESCRIPTION_SUFFIX, null == defInfo ? "" : defInfo.getAuthToken());

        // A blank or whitespace-only URL means no record, so null is returned even when defInfo
        // was given.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
            return null;
        }

        // When defInfo is given, that same object is filled in and returned, not a new one.
        DownloadInfo dfpInfo = null == defInfo ? new DownloadInfo() : defInfo;
        dfpInfo.setUrl(url);
        dfpInfo.setGroupId(contentlength);
        dfpInfo.setRetryCount(sofarsize);
        dfpInfo.setIdentifyingCode(identifyingCode);
        dfpInfo.setMimeType(localFilePath);
        dfpInfo.setVersionCode(versionCode);
        dfpInfo.setVersionName(versionName);
        dfpInfo.setDestination(fileName);
        dfpInfo.setSavePath(packageName);
        dfpInfo.setStatus(downLoadStatus);
        dfpInfo.setReferer(displayTitle);
        dfpInfo.setAuthToken(description);

        return dfpInfo;
    }

    /**
     * Writes the record under dfpInfo.getKey(), which must equal the key later passed to
     * getDownloadInfo. Values are stored unencrypted through putString and putInt. A null argument
     * writes nothing and returns null.
     */
    public DownloadInfo saveDownloadInfo(DownloadInfo dfpInfo) {
        if (null != dfpInfo) {
            try {
                String key = dfpInfo.getKey();

                // In SharedPreferences a null String value removes that entry, so a null URL here
                // makes a later getDownloadInfo fall back to defInfo's URL or return null.
                editor.putString(key + DOWNLOAD_URL_SUFFIX, dfpInfo.getUrl())
                        .putInt(key + CONTENT_LENGTH_SUFFIX, dfpInfo.getGroupId())
                        .putInt(key + SOFAR_SIZE_SUFFIX, dfpInfo.getRetryCount())
                        .putString(key + IDENTIFYING_CODE_SUFFIX, dfpInfo.getIdentifyingCode())
                        .putString(key + LOCAL_FILE_PATH_SUFFIX, dfpInfo.getMimeType())
                        .putString(key + VERSION_CODE_SUFFIX, dfpInfo.getVersionCode())
                        .putString(key + VERSION_NAME_SUFFIX, dfpInfo.getVersionName())
                        .putString(key + FILE_NAME_SUFFIX, dfpInfo.getDestination())
                        .putString(key + PACKAGE_NAME_SUFFIX, dfpInfo.getSavePath())
                        .putInt(key + DOWNLOAD_STATUS_SUFFIX, dfpInfo.getStatus())
                        .putString(key + DISPLAY_TITLE_SUFFIX, dfpInfo.getReferer())
                        .putString(key + DESCRIPTION_SUFFIX, dfpInfo.getAuthToken());
                // One commit covers all twelve fields, so the record is written together.
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dfpInfo;
    }

    public void putFloat(String key, float value) {
        try {
            String tmp = coder.encrypt(String.valueOf(value));

            editor.putString(String.valueOf(key), tmp);
            editor.commit();
        } catch (Exception e) {
            logWarn("编码失败: " + value);
            e.printStackTrace();
        }
    }

    public void putLong(String key, long value) {
        try {
            String tmp = coder.encrypt(String.valueOf(value));

            editor.putString(String.valueOf(key), tmp);
            editor.commit();
        } catch (Exception e) {
            logWarn("编码失败: " + value);
            e.printStackTrace();
        }
    }

    /**
     * Writes through AppLog.warn, as logWarn does; logInfoMessage is the method that writes at
     * info level.
     */
    public void logInfo(String str) {
        AppLog.warn(TAG, str);
    }

    public void logInfoMessage(String str) {
        AppLog.info(TAG, str);
    }

    public void logWarn(String str) {
        AppLog.warn(TAG, str);
    }
}
