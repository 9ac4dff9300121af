package com.garvifen.mobile.crowdfunding.xiaohuajia.model.enums;

/**
 * Kinds of share payload. TEXT_IMAGE_URL combines text with an image URL.
 */
public enum SnsMessageType {

	/** 文本 **/
	TEXT,
	/** 本地图片 **/
	IAMGE_LOCAL,
	/** 网络图片 **/
	IMAGE_URL,
	/** 字节流 图片 **/
	IMAGE_BYTE,
	/** 音乐链接（低质量） **/
	MUSIC_URL_LOW_QUALITY,
	/** 音乐链接（高质量） **/
	MUSIC_URL_HIGH_QUALITY,
	/** 视频链接（低质量） **/
	VIDEO_URL_LOW_QUALITY,
	/** 视频链接（高质量） **/
	VIDEO_URL_HIGH_QUALITY,
	/** 网页链接 **/
	WEB_PAGE_URL,
	/** 本地表情 **/
	EXPRESSION_LOCAL,
	/** gif表情 字节流 **/
	EXPRESSION_BYTE,
	/** 类似文本短信（文本 + 图片URL） **/
	TEXT_IMAGE_URL
	
}
