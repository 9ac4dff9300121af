/*
 * Static checks for form input such as phone, passwords, names, ID numbers, email and PINs. The
 * methods that take a message resource show a toast for the first rule that fails and return
 * false. The others return a plain boolean with no toast, so the caller must report the failure
 * itself.
 */
package com.garvifen.phoenix.mvp.model;

import android.text.TextUtils;

import com.garvifen.common.util.ToastUtils;
import com.garvifen.phoenix.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {

    public static boolean isPhoneValid(String phone) {
        boolean result = false;
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.stock_phone_empty_text);
        } else if (phone.length() >= 11 && phone.matches("[1]\\d{10}")) {
            result = true;
        } else {
            ToastUtils.show(R.string.stock_formate_error_text);
        }
        return result;
    }

    public static boolean isPasswordValid(String pwd) {
        boolean result = false;
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(R.string.stock_pwd_empty_text);
        } else if (pwd.length() < 6) {
            ToastUtils.show(R.string.stock_pwd_error_text);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Every char must lie in 0x4E00..0x9FBB, within the CJK Unified Ideographs block; one Latin
     * letter or space returns false, and an empty string returns true because the loop never runs.
     */
    public static boolean isChineseOnly(String input) {
        boolean result = false;
        char cs[] = input.toCharArray();
        for (char c : cs) {
            if (c < 0X4E00 || c > 0X9FBB) {
                return result;
            }
        }
        result = true;
        return result;
    }

    public static boolean isLettersOnly(String input) {
        // The * quantifier lets an empty string match, and only ASCII letters count.
        String pinyinRegex = "^[a-zA-Z]*";
        return input.matches(pinyinRegex);
    }

    /**
     * Accepts only 15 or 18 characters, with no check on what the characters are.
     */
    public static boolean isIdCardLengthValid(String input) {
        return (input.length() == 18 || input.length() == 15);
    }

    /**
     * Passes lengths 11 through 99; exactly 10 or 100 fail.
     */
    public static boolean isLengthInRange(String input) {
        return (input.length() > 10 && input.length() < 100);
    }

    public static boolean isEmailValid(String input) {
        boolean result = false;
        try {
            String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(input);
            result = m.matches();
        } catch (Exception e) {
        }
        return result;
    }

    public static boolean isTradeNameValid(String input) {
        boolean result = false;
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show(R.string.stock_account_trade_name_error);
        } else if (input.length() <= 4) {
            ToastUtils.show(R.string.stock_account_trade_name_error2);
        } else {
            result = true;
        }
        return result;
    }

    public static boolean isTradePasswordValid(String input) {
        boolean result = false;
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show(R.string.stock_account_trade_pwd_error);
        } else if (input.length() < 8 || input.length() > 16) {
            ToastUtils.show(R.string.stock_account_trade_pwd_error2);
        } else if (!input.matches("^(([a-zA-Z]+\\d+)|(\\d+[a-zA-Z]+))+$")) {
            ToastUtils.show(R.string.stock_account_trade_pwd_error3);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Checks only emptiness; comparing it with the first entry is left to the caller.
     */
    public static boolean isConfirmPasswordNonEmpty(String input) {
        boolean result = true;
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show(R.string.stock_account_trade_confirm_pwd_error);
            result = false;
        }
        return result;
    }

    public static boolean isTradePinValid(String input) {
        boolean result = false;
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show(R.string.stock_account_trade_pin_error);
        } else if (input.length() != 4) {
            ToastUtils.show(R.string.stock_account_trade_pin_error2);
        } else {
            result = true;
        }
        return result;
    }

    public static boolean isConfirmPinValid(String input) {
        boolean result = false;
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show(R.string.stock_account_trade_confirm_pin_error);
        } else if (input.length() != 4) {
            ToastUtils.show(R.string.stock_account_trade_pin_error2);
        } else {
            result = true;
        }
        return result;
    }
}
