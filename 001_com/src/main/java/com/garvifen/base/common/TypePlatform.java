/*
 * Enumerates platform kinds, each carrying a Chinese display label in the package-visible name
 * field.
 */
package com.garvifen.base.common;

public enum TypePlatform {

    MOBILEWEB("移动端网页"),
    WECHAT("微信"),
    WEB("公共网络"),
    BACK("系统后台"),
    MOBILE("移动端"),
    IOS("苹果手机"),
    ANDROID("安卓手机"),
    UNKNOW("未知平台");

    String name;

    TypePlatform(String name) {
        this.name = name;
    }
}
