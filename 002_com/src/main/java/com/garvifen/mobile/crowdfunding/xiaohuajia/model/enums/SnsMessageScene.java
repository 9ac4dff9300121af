package com.garvifen.mobile.crowdfunding.xiaohuajia.model.enums;

/**
 * Share targets. The first three are WeChat scenes; the last is QQ zone.
 */
public enum SnsMessageScene {

	/** 微信 SESSION **/
	WECHAT_SCENE_SESSION, 
	/** 微信 好友圈 **/
	WECHAT_SCENE_TIMELINE, 
	/** 微信收藏 **/
	WECHAT_SCENE_FAVORITE, 
	/** qq空间 **/
	QQZONE
}
