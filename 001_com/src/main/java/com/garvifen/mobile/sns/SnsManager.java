/*
 * Static lookup from Sns to a service. Every value, WeChat or not, yields the WeChatService
 * singleton.
 */
package com.garvifen.mobile.sns;

public class SnsManager {

	private SnsManager() {
		
	}

	public static ISnsService getService(Sns sns) {

		switch (sns) {
		case TENCENT_WECHAT:
			return WeChatService.getInstance();
		default:
			return WeChatService.getInstance();
		}

	}

}
