/*
 * String key constants kept in one place so every caller uses the same text; changing a value
 * changes the key that every referencing caller uses.
 */
package com.garvifen.mobile.util.common;

public class StorageKeys {
    public final static String userInfoKey = "user_info";
    public final static String tradeStatusKey = "trade_status";
    public final static String bondNoKey = "bond_no";
    public final static String simBondNoKey = "sim_bond_no";
    public final static String depositStatusKey = "DepositStatus";
    public final static String accountStatusKey = "AccountStatus";
    public final static String gblAccountStatusKey = "Gbl_AccountStatus";
    public final static String cookieInfoKey = "cookie_info";
}
