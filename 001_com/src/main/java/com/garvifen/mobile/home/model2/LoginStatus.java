/*
 * Lists the user's login and investment states. Each state has an integer code from 0 to 5 and a
 * descriptive message; UNKNOWN has code -1. fromName matches the constant name ignoring case, not
 * the code or the message, so "not_login" gives NOT_LOGIN, while "0" or null gives UNKNOWN.
 * isKnown and isKnownName test for anything other than UNKNOWN.
 */
package com.garvifen.mobile.home.model2;

public enum LoginStatus {

    NOT_LOGIN(0, "未登陆"),
    LOGIN_NOINVEST_HAS_NEWUSERPACKAGE(1, "已登录，未投资，有新人红包"),
    LOGIN_NOINVEST_NO_NEWUSERPACKAGE(2, "已登录，未投资，无新人红包"),
    LOGIN_INVEST_HAS_INCOME_YESTODAY(3, "已登录，有投资，昨日有收益"),
    LOGIN_INVEST_NO_INCOME_YESTODAY(4, "已登录，有投资，昨日无收益"),
    LOGIN_BUT_GET_USER_ACCOUNT_ERROR(5, "已登录，但是获取个人账户信息失败"),
    UNKNOWN(-1, "暂时不支持的类型");

    int code;
    String message;

    LoginStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static LoginStatus fromName(String name) {
        for (LoginStatus eachType : LoginStatus.values()) {
            if (eachType.name().equalsIgnoreCase(name)) {
                return eachType;
            }
        }

        return UNKNOWN;
    }

    public static boolean isKnown(LoginStatus loginStatus) {
        return !LoginStatus.UNKNOWN.equals(loginStatus);
    }

    public static boolean isKnownName(String loginStatusName) {
        return !LoginStatus.UNKNOWN.equals(fromName(loginStatusName));
    }
}
