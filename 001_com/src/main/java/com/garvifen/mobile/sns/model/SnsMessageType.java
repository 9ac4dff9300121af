package com.garvifen.mobile.sns.model;

public enum SnsMessageType {
	TEXT,//文本
	IAMGE_LOCAL,//本地图片
	IMAGE_URL,//网络图片
	IMAGE_BYTE,//图片二进制
	
	MUSIC_URL_LOW_QUALITY,//音频_低质量
	MUSIC_URL_HIGH_QUALITY,//音频_高质量
	
	VIDEO_URL_LOW_QUALITY,//视频_低质量
	VIDEO_URL_HIGH_QUALITY,//视频_高质量
	
	WEB_PAGE_URL,//网页
	
	EXPRESSION_LOCAL,//表情
	EXPRESSION_BYTE,//表情二进制
	
	/**
	 * Default set by the SnsInfo constructor; WeChatService sends a webpage message whatever the
	 * type.
	 */
	TEXT_IMAGE_URL,
}
