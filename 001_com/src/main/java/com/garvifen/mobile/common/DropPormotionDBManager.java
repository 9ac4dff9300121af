/*
 * Persists an array of Promotion objects in a SnappyDB store under one key, the class's simple
 * name. Every string field except id goes through FengCoder on the way in and back through it on
 * the way out. One shared instance owns the DB handle: open() creates it once, loadPromotions()
 * opens it on demand, savePromotions() expects it open, and close() releases it so the next open()
 * makes a new one. The last saved or loaded array is cached and returned when nothing is stored,
 * and store or coder failures are logged or printed, not thrown.
 */
package com.garvifen.mobile.common;

import android.content.Context;
import android.text.TextUtils;

import com.garvifen.mobile.util.AppLog;
import com.garvifen.model.Promotion;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

public class DropPormotionDBManager {
    public static final String LOG_TAG = DropPormotionDBManager.class
            .getSimpleName();
    /**
     * Lazily created by getInstance; the context passed on the first call is the one kept.
     */
    public static DropPormotionDBManager instance = null;
    /**
     * Holds plain, decoded values: savePromotions stores the caller's array here and
     * loadPromotions replaces it with the decoded read.
     */
    private Promotion[] promotions;
    private FengCoder coder;
    Context context;

    DB db;

    public DropPormotionDBManager(Context context) {
        coder = new FengCoder(context);
        // Only the application context is kept for opening the DB, while the coder receives the
        // context exactly as passed in.
        this.context = context.getApplicationContext();
    }

    public static DropPormotionDBManager getInstance(Context context) {
        if (null == instance) {
            instance = new DropPormotionDBManager(context);
        }
        return instance;
    }

    /**
     * Calling again while a handle exists does nothing; if opening fails, db stays null, so
     * callers must still check it.
     */
    public void open() {
        if (db != null) {
            return;
        }
        try {
            db = DBFactory.open(context.getApplicationContext());
        } catch (SnappydbException e) {
            AppLog.error(LOG_TAG, "SnappydbException" + e.getMessage());
        } catch (Exception e) {
            AppLog.error(LOG_TAG, "Exception" + e.getMessage());
        }
    }

    public void close() {
        try {
            // Resetting db to null after closing lets the next open() create a fresh handle
            // instead of returning early.
            db.close();
            db = null;
        } catch (SnappydbException e) {
            AppLog.error(LOG_TAG, "SnappydbException" + e.getMessage());
        } catch (Exception e) {
            AppLog.error(LOG_TAG, "Exception" + e.getMessage());
        }
    }

    /**
     * Does not open the database itself, so open() or loadPromotions() must run first. Encoded
     * copies are written, so the caller's array and the cached field keep plain values.
     */
    public synchronized void savePromotions(Promotion[] promotions) {
        this.promotions = promotions;
        try {
            Promotion[] encoded = null;
            if (promotions != null) {
                encoded = new Promotion[promotions.length];
                for (int i = 0; i < promotions.length; i++) {
                    Promotion promotion = promotions[i];
                    Promotion copy = new Promotion();
                    copy.id = promotion.id;
                    copy.localUrl = encrypt(promotion.localUrl);
                    copy.desc = encrypt(promotion.desc);
                    copy.endtime = encrypt(promotion.endtime);
                    copy.starttime = encrypt(promotion.starttime);
                    copy.openurl = encrypt(promotion.openurl);
                    copy.screen = encrypt(promotion.screen);
                    copy.servertime = encrypt(promotion.servertime);
                    copy.platform = encrypt(promotion.platform);
                    copy.type = encrypt(promotion.type);
                    copy.url = encrypt(promotion.url);
                    copy.vcode = encrypt(promotion.vcode);
                    encoded[i] = copy;
                }
            }
            // Everything goes under a single key, so each save replaces the whole stored array.
            db.put(Promotion.class.getSimpleName(), encoded);
        } catch (SnappydbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Promotion[] loadPromotions() {
        try {
            if (db == null) {
                open();
            }
            String collection = Promotion.class.getSimpleName();
            if (db != null && !db.isOpen()) {
            }
            // If nothing is stored under the key, the previously cached array, which may be null,
            // is returned unchanged.
            if (db != null && collection != null && db.exists(collection)) {
                promotions = db.getObjectArray(collection, Promotion.class);
                if (promotions == null)
                    promotions = new Promotion[0];
                else {
                    // Decoding happens in place on the objects the store returned, so the cached
                    // array ends up holding plain values.
                    for (Promotion promotion : promotions) {
                        promotion.localUrl = decrypt(promotion.localUrl);
                        promotion.desc = decrypt(promotion.desc);
                        promotion.endtime = decrypt(promotion.endtime);
                        promotion.starttime = decrypt(promotion.starttime);
                        promotion.openurl = decrypt(promotion.openurl);
                        promotion.screen = decrypt(promotion.screen);
                        promotion.servertime = decrypt(promotion.servertime);
                        promotion.platform = decrypt(promotion.platform);
                        promotion.type = decrypt(promotion.type);
                        promotion.url = decrypt(promotion.url);
                        promotion.vcode = decrypt(promotion.vcode);
                    }
                }
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return promotions;
    }

    /**
     * Null or empty input gives an empty string without calling the coder, so a missing field is
     * stored as empty; if the coder throws, null is returned instead.
     */
    public String encrypt(String str) {
        if (TextUtils.isEmpty(str) == true) {
            return "";
        }

        String encrypted = null;

        try {
            encrypted = coder.encrypt(str);
        } catch (Exception e) {
        }

        return encrypted;
    }

    /**
     * Mirrors encrypt: empty input gives an empty string and a coder exception gives null, which
     * then becomes the field's value in loadPromotions.
     */
    public String decrypt(String encrypted) {
        if (TextUtils.isEmpty(encrypted) == true) {
            return "";
        }

        String str = null;

        try {
            str = coder.decrypt(encrypted);
        } catch (Exception e) {
        }

        return str;
    }
}
