/*
 * ensureInit has an empty body, so calling it does nothing beyond loading this class.
 */
package com.garvifen.framework.util;

public class Reserved {

	public static void ensureInit() {
		// 空实现
	}

}
