package com.garvifen.mobile.sns.model;

/**
 * WeChatService.sendMessage sends only for SESSION and TIMELINE; the rest do nothing.
 */
public enum SnsMessageScene {
	WECHAT_SCENE_SESSION,//会话					-微信
	WECHAT_SCENE_TIMELINE,//朋友圈					-微信
	WECHAT_SCENE_FAVORITE,//收藏				-微信
	QQZONE,//QQ空间					-QQ
}
