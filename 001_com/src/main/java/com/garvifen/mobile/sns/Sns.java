/*
 * Fixed table of social platforms, each holding a type name, an app id and an app key set through
 * the constructor. WeChatService reads the TENCENT_WECHAT app id to create and register its SDK
 * API.
 */
package com.garvifen.mobile.sns;

public enum Sns {
	
	//type 类型名称，appid 平台分配的Appid，appkey 平台分配的Appkey
	TENCENT_QQ("qq","YOUR_QQ_APP_ID",""),
	TENCENT_WECHAT("wechat","YOUR_WECHAT_APP_ID",""),
	SINA_WEIBO("sina_weibo","",""),
	TENCENT_WEIBO("tencent_weibo","",""),
	;
	
	Sns(String type,String appid,String appkey) {
		this.type = type;
		this.appid = appid;
		this.appkey = appkey;
	}
	private String type;
	private String appid;
	private String appkey;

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
