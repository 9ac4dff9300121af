/*
 * Sends messages to the orhanobut Logger. The static debug() logs under the "debug" tag, and the
 * instance logWithTag() logs under the constructor's tag, or "phoenix" when that tag is null.
 */
package com.garvifen.common.util;

public class Logger2
{
	
	public Logger2(String tag)
	{
		this.tag = tag;
	}
	
	private String getTag()
	{
		return tag == null ? "phoenix" : tag;
	}
	
	public static void debug(Object msg, Object... args)
	{
		com.orhanobut.logger.Logger.t("debug").d(String.valueOf(msg), args);
	}
	
	public static void log(String msg)
	{
		com.orhanobut.logger.Logger.init(msg);
	}
	
	public void logWithTag(Object msg, Object... args)
	{
		com.orhanobut.logger.Logger.t(getTag()).d(String.valueOf(msg), args);
	}
	
	public void logFormat(String msg, Object... args)
	{
		
	}
	
	private String tag;
}
