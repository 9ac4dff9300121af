/*
 * Collects app-wide constants in nested holder classes: paging size, broadcast action names,
 * request keys, server error strings, status and type codes, mutable cookie holders, and a table
 * from bank name to logo drawable. The static block fills BANK_LOGO_MAP when the class is first
 * loaded, and getBankLogo reads that table with a fixed fallback, so no call order is needed
 * beyond class loading.
 */
package com.garvifen.mobile.common;

import com.garvifen.mobile.R;
import com.garvifen.model.enums.Bank;

import java.util.HashMap;
import java.util.Map;

public class Constants {
    public static final int PAGE_SIZE = 50;
    public static final String APP_PREFIX = "fhjr";

    /**
     * An interface with no members; a type can implement it only as a tag.
     */
    public interface Marker {
        // no content.
    }

    public static final class PayActionConstants {
        public static final int PAY_ACTION_CODE = 101;
        public static final String KEY_PAY_ACTION = "key_pay_action";
    }

    public static final class BroadcastActions {
        /**
         * Each action string equals its own field name, so receivers must register for exactly
         * these values.
         */
        public static final String ACTION_SSL_HANDSHAKE_ERROR = "ACTION_SSL_HANDSHAKE_ERROR";
        public static final String ACTION_COUNTDOWNBUTTON_CANCEL = "ACTION_COUNTDOWNBUTTON_CANCEL";
        public static final String ACTION_GARVIFEN_COUNTDOWN_TIMER_CANCEL = "ACTION_GARVIFEN_COUNTDOWN_TIMER_CANCEL";
        public static final String ACTION_ACCOUNT_RECHARGE_SUCCESS = "ACTION_ACCOUNT_RECHARGE_SUCCESS";
        public static final String ACTION_REFRESH_HQ_CHANNEL_FRAG = "ACTION_REFRESH_HQ_CHANNEL_FRAG";
        public static final String ACTION_REGISTER_FINISH = "ACTION_REGISTER_FINISH";
        public static final String ACTION_FUND_RISK_FRAG = "ACTION_FUND_RISK_FRAG";
        public static final String ACTION_SETTING_TO_RESET_FUND_TRADEPWD_SUCCESS = "ACTION_SETTING_TO_RESET_FUND_TRADEPWD_SUCCESS";
        public static final String ACTION_TARDE_EVENT_TO_RESET_FUND_TRADEPWD_SUCCESS = "ACTION_TARDE_EVENT_TO_RESET_FUND_TRADEPWD_SUCCESS";
        public static final String ACTION_MODIFY_DIVIDEND_METHOD_SUCCESS = "ACTION_MODIFY_DIVIDEND_METHOD_SUCCESS";
    }

    public static final class ShareConstants {
        public static final String SHARE_LOGO_URL = "http://cdn.example/public/dist/mobile-web/img/insurance/share-logo.jpg";
    }

    public static final class Status {
        /**
         * These status values are strings, not ints, so compare them with equals against the value
         * read, not with ==.
         */
        public static final String STATUS_0 = "0";
        public static final String STATUS_1 = "1";
        public static final String STATUS_2 = "2";
        public static final String STATUS_3 = "3";
    }

    public static final class Types {
        public static final int TYPE_ONE = 1;
        public static final int TYPE_TWO = 2;
    }

    public static final class ParamKeys {
        public static final String SOURCE = "source";
        /**
         * Two separate keys for a version, the short "v" and the full "version"; a request uses
         * whichever key it needs.
         */
        public static final String VERSION_ALIAS = "v";
        public static final String VERSION = "version";
    }


    public static final class ErrorMessages {
        /**
         * The value has no underscore between LOGIN and NAME, unlike the field name, while every
         * other value here equals its field name; compare against the constant, never against a
         * string built from the field name.
         */
        public static final String LOGIN_NAME_EXISTS = "LOGINNAME_EXISTS";
        public static final String MOBILE_USED = "MOBILE_USED";
        public static final String MOBILE_CAPTCHA_INVALID = "MOBILE_CAPTCHA_INVALID";
        public static final String MOBILE_SMS_CAPTCHA_ALREADY_SEND = "MOBILE_SMS_CAPTCHA_ALREADY_SEND";
        public static final String MOBILE_EXISTS = "MOBILE_EXISTS";
        public static final String MOBILE_INVALID = "MOBILE_INVALID";
        public static final String INVALID_CAPTCHA = "INVALID_CAPTCHA";
        public static final String USER_NOT_EXIST = "USER_NOT_EXIST";
        public static final String INVALID_MOBILE_CAPTCHA = "INVALID_MOBILE_CAPTCHA";
        public static final String MOBILE_VOICE_CAPTCHA_SEND_LIMIT = "MOBILE_VOICE_CAPTCHA_SEND_LIMIT";
        public static final String MOBILE_VOICE_CAPTCHA_ALREADY_SEND = "MOBILE_VOICE_CAPTCHA_ALREADY_SEND";
        public static final String MOBILE_CAPTCHA_EXPIRED = "MOBILE_CAPTCHA_EXPIRED";
    }

    public static final class ErrorCodes {
        /**
         * The int values match the HTTP status codes of the same names: 100, 501 to 504, 401 and
         * 403.
         */
        public static final int CONTINUE = 100;
        public static final int NOT_IMPLEMENTED = 501;
        public static final int BAD_GATEWAY = 502;
        public static final int SERVICE_UNAVAILABLE = 503;
        public static final int GATEWAY_TIMEOUT = 504;

        public static final int UNAUTHORIZED = 401;
        public static final int FORBIDDEN = 403;
    }

    /**
     * Keys are Bank.name() strings, not Bank values, so every lookup must go through name(); the
     * map is a plain HashMap filled once by the static block below.
     */
    public static Map<String, Integer> BANK_LOGO_MAP = new HashMap<>();

    static {
        // Runs once at class load; each entry maps a Bank constant's name to its drawable, and
        // putting the same name twice would keep only the later drawable.
        BANK_LOGO_MAP.put(Bank.BCCB.name(), R.drawable.ic_bank_bccb);
        BANK_LOGO_MAP.put(Bank.ABC.name(), R.drawable.ic_bank_abc);
        BANK_LOGO_MAP.put(Bank.BJRCB.name(), R.drawable.ic_bank_bjrcb);
        BANK_LOGO_MAP.put(Bank.BOC.name(), R.drawable.ic_bank_boc);
        BANK_LOGO_MAP.put(Bank.BOCOM.name(), R.drawable.ic_bank_bocom);
        BANK_LOGO_MAP.put(Bank.BOS.name(), R.drawable.ic_bank_bos);
        BANK_LOGO_MAP.put(Bank.CBHB.name(), R.drawable.ic_bank_cbhb);
        BANK_LOGO_MAP.put(Bank.CCB.name(), R.drawable.ic_bank_ccb);
        BANK_LOGO_MAP.put(Bank.CEB.name(), R.drawable.ic_bank_ceb);
        BANK_LOGO_MAP.put(Bank.CIB.name(), R.drawable.ic_bank_cib);
        BANK_LOGO_MAP.put(Bank.CITIC.name(), R.drawable.ic_bank_citic);
        BANK_LOGO_MAP.put(Bank.CMB.name(), R.drawable.ic_bank_cmb);
        BANK_LOGO_MAP.put(Bank.CMBC.name(), R.drawable.ic_bank_cmbc);
        BANK_LOGO_MAP.put(Bank.CZB.name(), R.drawable.ic_bank_czb);
        BANK_LOGO_MAP.put(Bank.GDB.name(), R.drawable.ic_bank_gdb);
        BANK_LOGO_MAP.put(Bank.HKBEA.name(), R.drawable.ic_bank_hkbea);
        BANK_LOGO_MAP.put(Bank.HXB.name(), R.drawable.ic_bank_hxb);
        BANK_LOGO_MAP.put(Bank.HZCB.name(), R.drawable.ic_bank_hzcb);
        BANK_LOGO_MAP.put(Bank.ICBC.name(), R.drawable.ic_bank_icbc);
        BANK_LOGO_MAP.put(Bank.NJCB.name(), R.drawable.ic_bank_njcb);
        BANK_LOGO_MAP.put(Bank.PINGAN.name(), R.drawable.ic_bank_pingan);
        BANK_LOGO_MAP.put(Bank.PSBC.name(), R.drawable.ic_bank_psbc);
        BANK_LOGO_MAP.put(Bank.SDB.name(), R.drawable.ic_bank_sdb);
        BANK_LOGO_MAP.put(Bank.SPDB.name(), R.drawable.ic_bank_spdb);
        BANK_LOGO_MAP.put(Bank.SRCB.name(), R.drawable.ic_bank_srcb);
    }

    /**
     * Returns the drawable for bank, or ic_bank_cmb when the map has no entry for its name; for
     * example Bank.ICBC gives ic_bank_icbc. bank must not be null, since name() is called on it.
     */
    public static int getBankLogo(Bank bank) {
        if (BANK_LOGO_MAP.containsKey(bank.name()))
            return BANK_LOGO_MAP.get(bank.name());
        return R.drawable.ic_bank_cmb;
    }

    public static final class CookieKeys {
        public static final String COOKIE_KEY = "cookie_key";
        /**
         * Non-final, so code elsewhere can assign these at run time; they start empty and are
         * shared by the whole process.
         */
        public static String sessionCookie = "";
        public static String deviceCookie = "";
        public static String IS_INSTALL = "ISINSTALL";
    }

}
