/*
 * Calendar approximations (365-day year, 30-day month) and shared date patterns for compact, ISO
 * and Chinese-style dates, one with time.
 */
package com.garvifen.mobile.common;

import java.text.SimpleDateFormat;

public interface DateConstants {

	int DAYS_PER_YEAR = 365;
	int DAYS_PER_MONTH = 30;
	int MONTHS_PER_YEAR = 12;
	
	SimpleDateFormat COMPACT_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");
	SimpleDateFormat ISO_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat SHORT_CHINESE_DATE_FORMAT = new SimpleDateFormat("yy年M月d日");
	SimpleDateFormat CHINESE_DATE_FORMAT = new SimpleDateFormat("yyyy年M月d日");
	SimpleDateFormat CHINESE_DATE_TIME_FORMAT = new SimpleDateFormat("yy年M月d日 HH:mm");
	
}
