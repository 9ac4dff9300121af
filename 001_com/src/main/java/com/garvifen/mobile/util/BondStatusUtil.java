/*
 * Stores and reads a user's account flags in the "user_info" preference store through
 * PreferenceUtils. The bond number doubles as the stock account number, and its presence counts as
 * the account being ready. The clear methods reset their keys to "" or false, and clearAll runs
 * all four of them. The second block of methods forwards to the first under other names, so both
 * sets read and write the same keys.
 */
package com.garvifen.mobile.util;

import android.content.Context;
import android.text.TextUtils;

import com.garvifen.mobile.util.common.PreferenceUtils;

public class BondStatusUtil {

  // bond_no 不为空时返回 true
  public static boolean hasBondNo(Context context){
    // Null and empty both count as absent, so once clearBondNo stores "" this returns false.
    String t = BondStatusUtil.getBondNo(context);
    return  !TextUtils.isEmpty(t);
  }

  // 清理数据
  public static void clearTradeStatus(Context context) {
    PreferenceUtils.putBooleanPref(context, "user_info", "trade_status", false);
  }
  public static void clearBondNo(Context context) {
    PreferenceUtils.putStringPref(context, "user_info", "bond_no", "");
  }
  public static void clearDepositStatus(Context context) {
    PreferenceUtils.putStringPref(context, "user_info", "DepositStatus", "");
  }
  public static void clearGblAccountStatus(Context context) {
    PreferenceUtils.putBooleanPref(context, "user_info", "Gbl_AccountStatus", false);
  }
  /**
   * Each call writes one independent key, so the order here does not change the result.
   */
  public static void clearAll(Context context) {
    clearTradeStatus(context);
    clearDepositStatus(context);
    clearBondNo(context);
    clearGblAccountStatus(context);
  }

  public static String getBondNo(Context context) {
    return PreferenceUtils.getStringPref(context, "user_info", "bond_no");
  }
  public static void setBondNo(Context context,String bond_no) {
    PreferenceUtils.putStringPref(context, "user_info", "bond_no",bond_no);
  }
  public static void setAccountStatus(Context context,String status) {
    PreferenceUtils.putStringPref(context, "user_info", "AccountStatus",status);
  }
  public static void setGblAccountStatus(Context context,boolean status) {
    PreferenceUtils.putBooleanPref(context, "user_info", "Gbl_AccountStatus",status);
  }
  public static boolean isGblAccountStatus(Context context) {
    return PreferenceUtils.getBooleanPref(context, "user_info", "Gbl_AccountStatus");
  }

  /* the setters and checks above under the names the login screen uses */
  public static void saveStockAccountStatus(Context context, String status) {
    // Writes the same "AccountStatus" key that setAccountStatus writes.
    setAccountStatus(context, status);
  }

  /** The stock account number is kept as the bond number. */
  public static void saveStockAccountNum(Context context, String accountNum) {
    setBondNo(context, accountNum);
  }

  /** The stock account is ready once its number is saved. */
  public static boolean isStockAccountReady(Context context) {
    // This is the same check as hasBondNo, so clearBondNo or clearAll makes it false.
    return hasBondNo(context);
  }

  public static void saveGblAccountComplete(Context context, boolean complete) {
    // Writes "Gbl_AccountStatus", which clearGblAccountStatus and clearAll reset to false.
    setGblAccountStatus(context, complete);
  }

  public static boolean isGblAccountComplete(Context context) {
    return isGblAccountStatus(context);
  }
}
