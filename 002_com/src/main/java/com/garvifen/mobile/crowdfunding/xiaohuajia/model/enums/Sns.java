/*
 * Lists the social networks used for sharing. Each network has a type string, an app id and an app
 * key, all set once in the constructor and read through getters.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.model.enums;

public enum Sns {

    /** QQ **/
    TENCENT_QQ("qq", "YOUR_QQ_APP_ID", ""),

    /** WECHAT **/
    TENCENT_WECHAT("wechat", "YOUR_WECHAT_APP_ID", ""),

    /** 新浪微博 **/
    SINA_WEIBO("sina_weibo", "", ""),

    /** 腾讯微博 **/
    TENCENT_WEIBO("tencent_weibo", "", "");


    private String type;

    private String appid;

    private String appkey;

    /**
     * Arguments come in the order type, app id, app key.
     */
    private Sns(String snsType, String appid, String appkey) {
        this.type = snsType;
        this.appid = appid;
        this.appkey = appkey;
    }

    public String getType() {
        return type;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }
}
