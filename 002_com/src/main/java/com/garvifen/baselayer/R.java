package com.garvifen.baselayer;

//伪造resource，用于框架层
public final class R {

	/**
	 * Resource type.
	 */
	public static final class string {
		public static final int mbl_app_name = 2131165356;
	}
}
