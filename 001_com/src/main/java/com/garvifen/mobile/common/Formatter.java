/*
 * Static helpers that turn dates, epoch milliseconds, durations, money amounts and card or phone
 * strings into display text, mostly with Chinese unit suffixes, plus a few parsing, masking and
 * path-joining utilities. Most date methods build a new SimpleDateFormat on every call, so they
 * read the JVM default time zone at that moment; formatDateTimeGmt8 changes that default for the
 * whole process. Money methods first pick a unit by comparing the amount with the int constants
 * declared here, then format with String.format under LOCALE or with one of the DecimalFormat
 * factories near the end. Each factory applies its pattern on every call and returns null if the
 * locale's NumberFormat is not a DecimalFormat. Apart from that default time zone, the class keeps
 * no state between calls.
 */
package com.garvifen.mobile.common;

import android.text.TextUtils;

import com.garvifen.mobile.util.AppLog;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class Formatter {

  public static final String TAG = Formatter.class.getSimpleName();

  /**
   * Used as the locale for String.format in the money methods, so the decimal separator is "."
   * whatever the device locale is; formatMoneyPlus and formatMoneyWithUnit cut their text at
   * indexOf(".") and need that.
   */
  public static final Locale LOCALE = Locale.CHINA;

  /**
   * Separator that joinPathDefault passes to joinPath.
   */
  public static final String SLASH = "/";

  public static final int TEN = 10;

  public static final int HUNDRED = 100;

  public static final int THOUSAND = 1000;

  public static final int TEN_THOUSAND = 10000;

  public static final int HUNDRED_THOUSAND = 100000;

  /**
   * These products are worked out in int arithmetic; the largest, BILLION at 1,000,000,000, still
   * fits in an int.
   */
  public static final int MILLION = THOUSAND * THOUSAND;

  public static final int TEN_MILLION = TEN * MILLION;

  public static final int HUNDRED_MILLION = HUNDRED * MILLION;

  public static final int BILLION = THOUSAND * MILLION;

  // 10,000,000,000 truncated to int
  public static final int TEN_BILLION = 1410065408;

  /**
   * The product is worked out in int before it is widened to long; 3,600,000 here and 86,400,000
   * in the next constant both fit in an int.
   */
  public static final long ONE_HOUR_MILLIS = 1000 * 60 * 60;

  public static final long ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;

  /**
   * 7 times a long, so the multiplication is done in long.
   */
  public static final long ONE_WEEK_MILLIS = 7 * ONE_DAY_MILLIS;

  public static final String CHINESE_TEN = "十";

  public static final String CHINESE_HUNDRED = "百";

  public static final String CHINESE_THOUSAND = "千";

  public static final String CHINESE_WAN = "万";

  public static final String CHINESE_TEN_WAN = "十万";

  public static final String CHINESE_HUNDRED_WAN = "百万";

  public static final String CHINESE_THOUSAND_WAN = "千万";

  public static final String CHINESE_YI = "亿";

  public static final String CHINESE_TEN_YI = "十亿";

  public static final String CHINESE_HUNDRED_YI = "百亿";

  public static final String CHINESE_THOUSAND_YI = "千亿";

  public static final String CHINESE_WAN_YI = "万亿";

  public static final long ONE = 1;

  public static final long MILLIS_PER_SECOND = 1000;

  public static final long MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;

  public static String formatChineseDateMinute(final Date date) {
    // Two-digit year; month and day are not zero-padded but hour and minute are, on a 24-hour
    // clock.
    final SimpleDateFormat sdf = new SimpleDateFormat("yy年M月d日 HH:mm");
    return sdf.format(date);
  }

  public static String formatDate(final Date date, final String formatStr) {
    // formatStr must be a valid SimpleDateFormat pattern, otherwise the constructor throws
    // IllegalArgumentException.
    final SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
    return sdf.format(date);
  }

  /** Epoch milliseconds as year-month-day, e.g. "2017-3-8". */
  public static String formatDate(long time) {
    return com.garvifen.mobile.util.DateUtils.formatDate(time);
  }

  public static String formatDate(final Date date) {
    return formatDate(date.getTime());
  }

  public static String formatDotDate(final Date date) {
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
    return sdf.format(date);
  }

  public static String formatDateMinute(final Date date) {
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    return sdf.format(date);
  }

  public static String formatDateMinute(long time) {
    return formatDateMinute(new Date(time));
  }

  public static String formatChineseDateSecond(Date date) {
    SimpleDateFormat sdf = new SimpleDateFormat("yy年M月d日 HH:mm:ss");
    return sdf.format(date);
  }

  /**
   * formatToStr special format <code>yyyy-MM-dd</code>.
   *
   * @param date date to formatToStr
   * @return a <code>java.lang.String</code>
   */
  public static String formatYmdDate(final Date date) {
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    return sdf.format(date);
  }

  public static String formatShortYmdDate(final Date date) {
    final SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
    return sdf.format(date);
  }

  public static String formatDateNoPad(final Date date) {
    // Single M and d letters, so months and days below 10 come out as one digit.
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
    return sdf.format(date);
  }

  public static String formatSlashDateMinute(final Date date) {
    final SimpleDateFormat sdf = new SimpleDateFormat("yy/M/d HH:mm");
    return sdf.format(date);
  }

  public static String formatDateTimeGmt8(final Date date) {
    // Sets the process-wide default time zone before the formatter is built. This formatter, and
    // every SimpleDateFormat or Calendar created later anywhere in the app, then works in GMT+8.
    TimeZone.setDefault(TimeZone.getTimeZone("GMT+8:00"));
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    final String nowTime = sdf.format(date);
    return nowTime;
  }

  public static String formatTimeOfDay(long time) {
    final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    return sdf.format(new Date(time));
  }

  public static String formatFullDate(final Date date) {
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    return sdf.format(date);
  }

  public static String formatHourMinute(Date date) {
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    return sdf.format(date);
  }


  public static String formatHourMinuteMillis(long time) {
    final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    return sdf.format(new Date(time));
  }

  public static String formatMonthDayMillis(long time) {
    final SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
    return sdf.format(new Date(time));
  }

  public static String formatChineseMonthDayMillis(long time) {
    final SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
    return sdf.format(new Date(time));
  }

  public static String formatYearMonthMillis(long time) {
    final SimpleDateFormat sdf = new SimpleDateFormat("yy-MM");
    return sdf.format(new Date(time));
  }


  public static String formatIsoStringDate(final String dateStr) {
    // The trailing Z is quoted, so it is matched as literal text and not as a zone offset; the
    // parse uses the default time zone. If parsing fails, the stack trace is printed and the empty
    // string set before the try is returned.
    final SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.sss'Z'");
    String formatDate = "";
    try {
      final Date date = sdfSource.parse(dateStr);
      SimpleDateFormat sdfDestination = new SimpleDateFormat("yyyy-MM-dd");
      formatDate = sdfDestination.format(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return formatDate;
  }

  /**
   * Same calendar day as now (default time zone) gives a zero-padded 24-hour "HH:mm", e.g. 9 hours
   * 5 minutes gives "09:05". Any other day, past or future, gives unpadded month and day with 月
   * and 日 and no year, so days in different years with the same month and day look alike.
   */
  public static String formatSmartTime(long time) {
    String retStr = "";
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);
    int month = calendar.get(Calendar.MONTH) + 1;
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    int min = calendar.get(Calendar.MINUTE);
    // A second Calendar for the current instant; both calendars use the default time zone, so the
    // day comparison is made in that zone.
    if (isSameDay(calendar, Calendar.getInstance())) {
      retStr += hour;
      if (hour < 10) {
        retStr = "0" + retStr;
      }
      if (min < 10) {
        retStr += ":0" + min;
      } else {
        retStr += ":" + min;
      }
    } else {
      retStr = month + "月" + day + "日";
    }
    return retStr;
  }

  /**
   * Compares only the year, month and day fields as each calendar reports them; the time of day is
   * ignored. Adding 1 to both months does not change the result.
   */
  private static boolean isSameDay(Calendar one, Calendar two) {
    Calendar odate = one;
    Calendar ndate = two;
    int oyear = odate.get(Calendar.YEAR);
    int omonth = odate.get(Calendar.MONTH) + 1;
    int oday = odate.get(Calendar.DAY_OF_MONTH);

    int nyear = ndate.get(Calendar.YEAR);
    int nmonth = ndate.get(Calendar.MONTH) + 1;
    int nday = ndate.get(Calendar.DAY_OF_MONTH);

    return oyear == nyear && omonth == nmonth && oday == nday;
  }

  public static String formatClock(final Date date) {
    final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    return sdf.format(date);
  }

  public static String formatClockSeconds(final Date date) {
    final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    return sdf.format(date);
  }

  /**
   * Year in the default time zone, which may differ from the UTC year near midnight on New Year.
   */
  public static int getYear(long time) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);
    int year = calendar.get(Calendar.YEAR);
    return year;
  }


  public static String formatMonthDaySlash(final Date date) {
    final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
    return sdf.format(date);
  }

  public static String formatMonthDaySlash(long time) {
    return formatMonthDaySlash(new Date(time));
  }

  public static String formatChineseFullDate(final Date date) {
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
    return sdf.format(date);
  }

  public static String formatChineseYearMonth(final Date date) {
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
    return sdf.format(date);
  }

  public static String formatChineseMonth(final Date date) {
    final SimpleDateFormat sdf = new SimpleDateFormat("MM月");
    return sdf.format(date);
  }

  public static String formatMonthNumber(final Date date) {
    final SimpleDateFormat sdf = new SimpleDateFormat("MM");
    return sdf.format(date);
  }

  public static String formatDayNumber(final Date date) {
    final SimpleDateFormat sdf = new SimpleDateFormat("dd");
    return sdf.format(date);
  }

  public static String formatChineseYear(final Date date) {
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy年");
    return sdf.format(date);
  }


  /**
   * l is an allowance in hours, counted from dueTime. The result is a single unit: years, days or
   * hours. It falls back to "0小时" when nothing is positive or when an exception is thrown.
   */
  public static String formatTimeLeft(long dueTime, int l) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String result = "0小时";
    try {
      Date now = new Date();
      Date due = new Date(dueTime);
      // Elapsed time is cut to whole hours by integer division before it is subtracted, so tmp is
      // the hours left. A dueTime in the future makes the elapsed part negative and raises tmp.
      long tmp = (l - ((now.getTime() - due.getTime()) / 1000 / 60 / 60));// 小时
      long year = tmp / 24 / 30 / 365;
      long month = (tmp - year * 24 * 30 * 365) / 24 / 30;
      long day = (tmp - year * 24 * 30 * 365) / 24;
      long hour = tmp - day * 24;// 小时
      long min = tmp * 60 - hour * 60;
      // Checked from largest to smallest unit. Traces: tmp 50 gives day 2, so "2天". tmp 5 gives
      // hour 5, shown as "4小时" because values above 1 are reduced by one. tmp 1 gives "1小时". tmp 0
      // or below leaves hour and min at 0 or less, so the result stays "0小时".
      if (year > 0) {
        if (month >= 6) {
          year++;
        }
        result = year + "年";
      } else if (day > 0) {
        result = day + "天";
      } else if (hour > 0) {
        if (hour > 1) {
          result = (hour - 1) + "小时";
        } else {
          result = hour + "小时";
        }
      } else if (min > 0) {
        result = "1小时";
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * @param millis 毫秒数
   * @return 23天23小时
   */
  public static String formatDaysHours(long millis) {
    // Whole days, then whole hours left over.
    long day = millis / (24 * 60 * 60 * 1000);
    long hour = (millis % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
    StringBuilder sb = new StringBuilder();
    if (day > 0) {
      sb.append(day + "天");
    }
    // Hours are added only when they are 12 or more. So 36 hours gives "1天12小时", 30 hours gives
    // "1天", and anything under 12 hours gives an empty string.
    if (hour > 11) {
      sb.append(hour + "小时");
    }
    return sb.toString();
  }

  public static String formatHoursOrDays(int hours) {
    // Below 24 the value is shown in hours; from 24 up it is shown as whole days with the
    // remainder dropped, e.g. 50 gives "2天".
    if (hours < 24) {
      return "" + hours + "小时";
    } else {
      return "" + hours / 24 + "天";
    }
  }


  /**
   * 时长格式化-按中文
   *
   * @param millis
   * @return
   */
  public static String formatDurationChinese(long millis) {
    String result = "";
    // Branches are chosen by strict greater-than. Exactly 86,400,000 ms takes the hours branch,
    // exactly 3,600,000 ms takes the minutes branch, and zero or negative input takes the seconds
    // branch.
    if (millis > 86400000) {
      result = String.format("%1$d天%2$d小时%3d分钟%4$d秒",
          (millis / 1000 / 60 / 60 / 24),
          (millis % 86400000 / 1000 / 60 / 60),
          (millis % 3600000 / 1000 / 60),
          (millis % 60000 / 1000));

    } else if (millis > 60 * 60 * 1000 && millis <= 86400000) {
      result = String.format("%1$d小时%2d分钟%3$d秒",
          (millis / 1000 / 60 / 60),
          (millis % 3600000 / 1000 / 60),
          (millis % 60000 / 1000));

    } else if (millis > 60 * 1000 && millis <= 60 * 60 * 1000) {
      result = String.format("%1d分钟%2$d秒",
          (millis / 1000 / 60),
          (millis % 60000 / 1000));
    } else if (millis <= 60000) {
      result = String.format("%1$d秒", (millis / 1000));
    }
    return result;
  }

  /**
   * 时长格式化-时分秒
   *
   * @param millis
   * @return
   */
  public static String formatDurationCompact(long millis) {
    String returnStr = null;
    // Splits millis into days, hours, minutes, seconds and leftover ms by subtracting each larger
    // unit in turn; all of this is int-sized arithmetic promoted to long by day.
    long day = millis / (24 * 60 * 60 * 1000);
    long hour = (millis - (24 * 60 * 60 * 1000) * day) / (60 * 60 * 1000);
    long min = (millis - (24 * 60 * 60 * 1000) * day - hour * (60 * 60 * 1000))
        / (60 * 1000);
    long s = (millis - (24 * 60 * 60 * 1000) * day - hour * (60 * 60 * 1000)
        - min * (60 * 1000)) / 1000;
    long ms = (millis - (24 * 60 * 60 * 1000) * day - hour * (60 * 60 * 1000)
        - min * (60 * 1000) - s * 1000);

    // Pads to two digits, then strips one leading zero, so days below 10 print unpadded (0 prints
    // "0"). The other parts keep their padding.
    String strDay = day < 10 ? "0" + day : "" + day;
    strDay = strDay.startsWith("0") ? strDay.substring(1, strDay.length()) : strDay;
    String strHour = hour < 10 ? "0" + hour : "" + hour;
    String strMin = min < 10 ? "0" + min : "" + min;
    String strS = s < 10 ? "0" + s : "" + s;
    String strMS = ms < 10 ? "0" + ms : "" + ms;
    strMS = ms < 100 ? "0" + strMS : "" + strMS;
    // Shows only the largest non-zero unit and the one below it. 90,061,000 ms (1 day, 1 h, 1 min,
    // 1 s) gives "1天01小时"; 61,000 ms gives "01分钟01秒"; anything under one second gives "0秒".
    if (day > 0) {
      returnStr = strDay + "天" + strHour + "小时";
    } else if (hour > 0) {
      returnStr = strHour + "小时" + strMin + "分钟";
    } else if (min > 0) {
      returnStr = strMin + "分钟" + strS + "秒";
    } else if (s > 0) {
      returnStr = strS + "秒";
    } else {
      returnStr = "0秒";
    }
    return returnStr;
  }

  public static String formatDurationClock(long millis) {
    String returnStr = null;
    long day = millis / (24 * 60 * 60 * 1000);
    long hour = (millis - (24 * 60 * 60 * 1000) * day) / (60 * 60 * 1000);
    long min = (millis - (24 * 60 * 60 * 1000) * day - hour * (60 * 60 * 1000))
        / (60 * 1000);
    long s = (millis - (24 * 60 * 60 * 1000) * day - hour * (60 * 60 * 1000)
        - min * (60 * 1000)) / 1000;
    long ms = (millis - (24 * 60 * 60 * 1000) * day - hour * (60 * 60 * 1000)
        - min * (60 * 1000) - s * 1000);
    // Days are folded into hours, so the clock can pass 24. 90,061,000 ms gives "25:01:01".
    if (day > 0) {
      hour = hour + day * 24;
    }

    String strDay = day < 10 ? "0" + day : "" + day;
    strDay = strDay.startsWith("0") ? strDay.substring(1, strDay.length()) : strDay;
    String strHour = hour < 10 ? "0" + hour : "" + hour;
    String strMin = min < 10 ? "0" + min : "" + min;
    String strS = s < 10 ? "0" + s : "" + s;
    String strMS = ms < 10 ? "0" + ms : "" + ms;
    strMS = ms < 100 ? "0" + strMS : "" + strMS;
    returnStr = strHour + ":" + strMin + ":" + strS;
    return returnStr;
  }

  /**
   * 时长格式化-按中文
   *
   * @param millis
   * @return
   */
  public static String formatDurationHourMinute(long millis) {
    String result = "";
    if (millis > 86400000) {
      // Width 2 pads single digits with a leading space, not a zero. 3,723,000 ms (1 h 2 min 3 s)
      // gives " 1小时 2分".
      result = String.format("%1$2d天%2$2d小时%3$2d分",
          (millis / 1000 / 60 / 60 / 24),
          (millis % 86400000 / 1000 / 60 / 60),
          (millis % 3600000 / 1000 / 60));

    } else if (millis > 60 * 60 * 1000 && millis <= 86400000) {
      result = String.format("%1$2d小时%2$2d分",
          (millis / 1000 / 60 / 60),
          (millis % 3600000 / 1000 / 60));

    } else if (millis > 60 * 1000 && millis <= 60 * 60 * 1000) {
      // Between one minute and one hour the smallest unit is seconds; above one hour it is
      // minutes, and seconds are dropped.
      result = String.format("%1$2d分%2$2d秒",
          (millis / 1000 / 60),
          (millis % 60000 / 1000));
    } else if (millis <= 60000) {
      result = String.format("%1$2d秒", (millis / 1000));
    }
    return result;
  }

  /**
   * 时长格式化-天时分秒
   *
   * @param millis
   * @return
   */
  public static String formatDurationHourMinuteSecond(long millis) {
    String result = "";
    if (millis > 86400000) {
      // Same thresholds as formatDurationHourMinute, but seconds appear in every branch,
      // space-padded to width 2.
      result = String.format("%1$2d天%2$2d小时%3$2d分%4$2d秒",
          (millis / 1000 / 60 / 60 / 24),
          (millis % 86400000 / 1000 / 60 / 60),
          (millis % 3600000 / 1000 / 60),
          (millis % 60000 / 1000));

    } else if (millis > 60 * 60 * 1000 && millis <= 86400000) {
      result = String.format("%1$2d小时%2$2d分%3$2d秒",
          (millis / 1000 / 60 / 60),
          (millis % 3600000 / 1000 / 60),
          (millis % 60000 / 1000));

    } else if (millis > 60 * 1000 && millis <= 60 * 60 * 1000) {
      result = String.format("%1$2d分%2$2d秒",
          (millis / 1000 / 60),
          (millis % 60000 / 1000));
    } else if (millis <= 60000) {
      result = String.format("%1$2d秒", (millis / 1000));
    }
    return result;
  }

  public static String formatDurationFull(Long duration) {
    Integer one_second = 1000;
    Integer one_minute = 60 * one_second;
    Integer one_hour = 60 * one_minute;
    Integer one_day = 24 * one_hour;

    // duration must be non-null, because the division unboxes it. Each unit is found by
    // subtracting the larger units already taken.
    Long days = duration / one_day;
    Long hours = (duration - days * one_day) / one_hour;
    Long minutes = (duration - days * one_day - hours * one_hour) / one_minute;
    Long seconds = (duration - days * one_day - hours * one_hour - minutes * one_minute) / one_second;
    Long millisecondLong = duration - days * one_day - hours * one_hour - minutes * one_minute - seconds * one_second;

    StringBuffer sb = new StringBuffer();
    // Units equal to zero are skipped. 3,661,000 ms gives "1小时1分1秒", 3,600,000 gives "1小时", and
    // anything under one second, including 0, gives an empty string.
    if (days > 0) {
      sb.append(days + "天");
    }
    if (hours > 0) {
      sb.append(hours + "小时");
    }
    if (minutes > 0) {
      sb.append(minutes + "分");
    }
    if (seconds > 0) {
      sb.append(seconds + "秒");
    }
    return sb.toString();
  }

  /**
   * 时长格式化
   *
   * @param millis
   * @return
   */
  public static String formatDurationCoarse(long millis) {
    String result = "";
    if (millis > 86400000) {
      // String.format ignores arguments the pattern does not use, so only days and hours appear
      // here; the hour and minute branches below work the same way.
      result = String.format("%1$2d天%2$2d小时",
          (millis / 1000 / 60 / 60 / 24),
          (millis % 86400000 / 1000 / 60 / 60),
          (millis % 3600000 / 1000 / 60),
          (millis % 60000 / 1000));
    } else if (millis > 60 * 60 * 1000 && millis <= 86400000) {
      result = String.format("%1$2d小时%2$2d分钟",
          (millis / 1000 / 60 / 60),
          (millis % 3600000 / 1000 / 60),
          (millis % 60000 / 1000));

    } else if (millis > 60 * 1000 && millis <= 60 * 60 * 1000) {
      result = String.format("%1$2d分钟",
          (millis / 1000 / 60),
          (millis % 60000 / 1000));
    } else if (millis <= 60000) {
      // Up to and including one minute, the value is shown as space-padded seconds, e.g. 45,000 ms
      // gives "45秒"; zero or negative input gives " 0秒".
      result = String.format("%1$2d秒", (millis / 1000));
    }
    return result;
  }

  /**
   * 精确到分钟
   *
   * @param millis
   * @return
   */
  public static String formatDurationCoarseMinute(long millis) {
    String result = "";
    if (millis > 86400000) {
      result = String.format("%1$2d天%2$2d小时",
          (millis / 1000 / 60 / 60 / 24),
          (millis % 86400000 / 1000 / 60 / 60),
          (millis % 3600000 / 1000 / 60),
          (millis % 60000 / 1000));
    } else if (millis > 60 * 60 * 1000 && millis <= 86400000) {
      result = String.format("%1$2d小时%2$2d分钟",
          (millis / 1000 / 60 / 60),
          (millis % 3600000 / 1000 / 60),
          (millis % 60000 / 1000));

    } else if (millis > 60 * 1000 && millis <= 60 * 60 * 1000) {
      result = String.format("%1$2d分钟",
          (millis / 1000 / 60),
          (millis % 60000 / 1000));
    } else if (millis <= 60000 && millis > 0) {
      result = "1分钟";
    } else {
      result = "0分钟";
    }
    return result;
  }

  public static String formatRemainingDays(long millis) {
    String result = "";
    // Whole days, rounded down, and only for more than one full day. 2.5 days gives "剩余2天";
    // exactly one day or less gives "不足1天".
    if (millis > 86400000) {
      result = String.format(
          "剩余%1$d天",
          (millis / 1000 / 60 / 60 / 24));
    } else {
      result = "不足1天";
    }
    return result;
  }

  public static String formatCardNumber(String cardNumStr) {
    int tmp = 0;
    StringBuilder sb = new StringBuilder();
    // A space follows every fourth character, including the last group: "12345678" gives "1234
    // 5678 ". Null or empty input gives "".
    if (!TextUtils.isEmpty(cardNumStr)) {
      for (int i = 0; i < cardNumStr.length(); i++) {
        sb.append(cardNumStr.charAt(i));
        tmp++;
        if (tmp % 4 == 0) {
          sb.append(" ");
        }
      }
      return sb.toString();
    }
    return "";
  }

  public static String formatMoneyCn(double money) {
    // 150,000,000 gives "1.50亿"; an exact multiple such as 200,000,000 gives "2亿".
    if (money >= HUNDRED_MILLION) {
      if (money % HUNDRED_MILLION > 0) {
        return String.format(LOCALE, "%1$.2f亿", money / HUNDRED_MILLION);
      } else {
        return String.format(LOCALE, "%1$.0f亿", money / HUNDRED_MILLION);
      }
    } else if (money >= TEN_MILLION) {
      // The test is against TEN_MILLION but the divisor is TEN_THOUSAND, so the unit stays 万:
      // 12,345,678 gives "1234.57万" and 20,000,000 gives "2000万".
      if (money % TEN_MILLION > 0) {
        return String.format(LOCALE, "%1$.2f万", money / TEN_THOUSAND);
      } else {
        return String.format(LOCALE, "%1$.0f万", money / TEN_THOUSAND);
      }
    } else if (money >= TEN_THOUSAND) {
      if (money % TEN_THOUSAND > 0) {
        String temp = String.format(LOCALE, "%1$.2f万", money / TEN_THOUSAND);
        // 10,001 rounds to "1.00万", and the four characters ".00万" are replaced, giving "1万＋".
        // 12,000 gives "1.20万", which ends in "0万", so one zero is dropped to give "1.2万". 12,345
        // stays "1.23万".
        if (temp.contains(".00")) {
          return temp.substring(0, temp.length() - 4) + "万＋";
        } else if (temp.endsWith("0万")) {
          return temp.substring(0, temp.length() - 2) + "万";
        } else {
          return temp;
        }
      } else {
        return String.format(LOCALE, "%1$.0f万", money / TEN_THOUSAND);
      }
    } else if (money >= THOUSAND) {
      // From 1,000 up to 9,999.99 the amount is still shown in 万 with one decimal, e.g. 2,000
      // gives "0.2万".
      return String.format(LOCALE, "%1$.1f万", money / TEN_THOUSAND);
    } else {
      // Below 1,000 the amount is rounded half-up to two decimals. A ".00" ending is dropped (12
      // gives "12元"); other endings stay (12.5 gives "12.50元").
      String yen = getHalfUpFormat().format(money) + "元";
      if (yen.endsWith(".00元")) {
        return yen.replace(".00元", "元");
      } else if (yen.endsWith(".0元")) {
        return yen.replace(".0元", "元");
      } else {
        return yen;
      }
    }
  }

  /**
   * Non-exact amounts go through trimDecimal, which truncates to two decimals instead of rounding:
   * 123,456 gives "12.34万", and 120,000 gives "12万". Below 10,000 the amount is rounded to whole
   * 元.
   */
  public static String formatMoneyShort(double money) {
    if (money >= HUNDRED_MILLION) {
      if (money % HUNDRED_MILLION > 0) {
        return trimDecimal(money / HUNDRED_MILLION) + "亿";
      } else {
        return String.format(LOCALE, "%1$.0f亿", money / HUNDRED_MILLION);
      }
    } else if (money >= TEN_MILLION) {
      if (money % TEN_MILLION > 0) {
        return trimDecimal(money / TEN_THOUSAND) + "万";
      } else {
        return String.format(LOCALE, "%1$.0f万", money / TEN_THOUSAND);
      }
    } else if (money >= TEN_THOUSAND) {
      if (money % TEN_THOUSAND > 0) {
        return trimDecimal(money / TEN_THOUSAND) + "万";
      } else {
        return String.format(LOCALE, "%1$.0f万", money / TEN_THOUSAND);
      }
    } else {
      return String.format(LOCALE, "%1$.0f元", money);
    }
  }

  /**
   * Works on the Double.toString text. More than one decimal digit is cut to two (3.14159 gives
   * "3.14"); a single ".0" is dropped (2.0 gives "2"); another single digit is kept (1.5 gives
   * "1.5").
   */
  public static String trimDecimal(double decimal) {
    String decimalStr = String.valueOf(decimal);
    String subStr = null;
    if (decimalStr.contains(".")) {
      subStr = decimalStr.subSequence(decimalStr.indexOf("."), decimalStr.length()).toString();
    }
    if (subStr != null) {
      if (subStr.length() > 1 && subStr.length() > 2) {
        return decimalStr.subSequence(0, decimalStr.indexOf(".") + 3).toString();
      } else if (subStr.length() > 1 && subStr.length() == 2) {
        if (subStr.equals(".0")) {
          return decimalStr.subSequence(0, decimalStr.indexOf(".")).toString();
        }
        return decimalStr.subSequence(0, decimalStr.indexOf(".") + 2).toString();
      }
      return decimalStr.subSequence(0, decimalStr.indexOf(".")).toString();
    }
    return decimalStr.subSequence(0, decimalStr.indexOf(".")).toString();
  }

  /**
   * Above 10,000 only the integer part of the 亿 or 万 value is kept, followed by "+", unless the
   * amount is an exact multiple of the unit.
   */
  public static String formatMoneyPlus(double money) {
    if (money >= HUNDRED_MILLION) {        // 亿
      if (money % HUNDRED_MILLION > 0) {
        // The value is rounded to two decimals before the integer part is taken, so 199,999,999
        // becomes "2.00" and then "2亿+", while 150,000,000 gives "1亿+".
        String str = formatIfAbove(money / HUNDRED_MILLION, String.format(LOCALE, "%1$.2f", money / HUNDRED_MILLION));
        return str.substring(0, str.indexOf(".")) + "亿+";
      } else {
        return String.format(LOCALE, "%1$.0f亿", money / HUNDRED_MILLION);
      }
    } else if (money >= TEN_MILLION) {    // 万
      if (money % TEN_MILLION > 0) {
        String str = formatIfAbove(money / TEN_THOUSAND, String.format(LOCALE, "%1$.2f", money / TEN_THOUSAND));
        return str.substring(0, str.indexOf(".")) + "万+";
      } else {
        return String.format(LOCALE, "%1$.0f万", money / TEN_THOUSAND);
      }
    } else if (money >= TEN_THOUSAND) {    // 万
      if (money % TEN_THOUSAND > 0) {
        String str = formatIfAbove(money / TEN_THOUSAND, String.format(LOCALE, "%1$.2f", money / TEN_THOUSAND));
        return str.substring(0, str.indexOf(".")) + "万+";
      } else {
        return String.format(LOCALE, "%1$.0f万", money / TEN_THOUSAND);
      }
    } else if (money < TEN_THOUSAND && money > HUNDRED) {
      // A ".0" test also catches ".00", and it matches anywhere in the text: 123.0 gives "123元",
      // and so does 150.05, because "150.05" contains ".0".
      if (String.valueOf(money).contains(".00") || String.valueOf(money).contains(".0")) {
        return String.format(LOCALE, "%1$.0f元", money);
      } else {
        return String.format(LOCALE, "%1$.1f元", money);
      }
    } else if (money < TEN_THOUSAND && money < HUNDRED) {
      if (String.valueOf(money).contains(".00") || String.valueOf(money).contains(".0")) {
        return String.format(LOCALE, "%1$.0f元", money);
      } else {
        return String.format(LOCALE, "%1$.2f元", money);
      }
    } else {
      if (String.valueOf(money).contains(".00") || String.valueOf(money).contains(".0")) {
        return String.format(LOCALE, "%1$.0f元", money);
      } else {
        return String.format(LOCALE, "%1$.2f元", money);
      }
    }
  }

  public static String formatMoneyWithUnit(double money) {
    if (money >= HUNDRED_MILLION) {        // 亿
      if (money % HUNDRED_MILLION > 0) {
        String str = formatIfAbove(money / HUNDRED_MILLION, String.format(LOCALE, "%1$.2f", money / HUNDRED_MILLION));
        return str.substring(0, str.indexOf(".")) + "亿+";
      } else {
        return String.format(LOCALE, "%1$.0f亿", money / HUNDRED_MILLION);
      }
    } else if (money >= TEN_MILLION) {    // 万
      if (money % TEN_MILLION > 0) {
        String str = formatIfAbove(money / TEN_THOUSAND, String.format(LOCALE, "%1$.2f", money / TEN_THOUSAND));
        return str.substring(0, str.indexOf(".")) + "万+";
      } else {
        return String.format(LOCALE, "%1$.0f万", money / TEN_THOUSAND);
      }
    } else if (money >= TEN_THOUSAND) {    // 万
      if (money % TEN_THOUSAND > 0) {
        String str = formatIfAbove(money / TEN_THOUSAND, String.format(LOCALE, "%1$.2f", money / TEN_THOUSAND));
        return str.substring(0, str.indexOf(".")) + "万+";
      } else {
        return String.format(LOCALE, "%1$.0f万", money / TEN_THOUSAND);
      }
    } else {
      // Same unit rules as formatMoneyPlus; below 10,000 the amount is always rounded half-up to
      // two decimals, e.g. 12 gives "12.00元".
      return getHalfUpFormat().format(money) + "元";
    }
  }

  /**
   * Parses the rounded text. If rounding pushed it above condition, the parsed double's own text
   * is returned (so "2.00" comes back as "2.0"); otherwise the text is returned unchanged. Callers
   * only use the part before ".", which both forms keep.
   */
  public static String formatIfAbove(double condition, String str) {
    double d = Double.parseDouble(str);
    if (d - condition > 0) {
      return String.valueOf(d);
    } else {
      return str;
    }
  }

  /**
   * Text without a "." (and "0.0") goes straight through an int cast. Otherwise the integer part
   * of the text is compared with the whole value: "2.5" gives "3" and "2.4" gives "2". For a
   * negative value such as "-2.7" the difference is negative, so the result is "-2".
   */
  public static String roundToInteger(String num) {
    double d = Double.parseDouble(num);
    String resultStr = "";
    if (num.equals("0.0") || !num.contains(".")) {
      return String.valueOf((int) d);
    }
    Double floorInt = Double.parseDouble(num.substring(0, num.indexOf(".")).replace(".", ""));
    if ((d - floorInt) >= 0.5) {
      resultStr = String.valueOf((int) (floorInt + 1));
    } else {
      resultStr = String.valueOf((int) (floorInt + 0));
    }
    return resultStr;
  }


  /**
   * Same steps and results as roundToInteger.
   */
  public static String roundHalfToInteger(String num) {
    double d = Double.parseDouble(num);
    String resultStr = "";
    if (num.equals("0.0") || !num.contains(".")) {
      return String.valueOf((int) d);
    }
    Double ceilInt = Double.parseDouble(num.substring(0, num.indexOf(".")).replace(".", ""));
    if ((d - ceilInt) >= 0.5) {
      resultStr = String.valueOf((int) (ceilInt + 1));
    } else {
      resultStr = String.valueOf((int) (ceilInt + 0));
    }
    return resultStr;
  }

  public static String maskPhoneNumber(String number) {

    // Empty or null input gives null. Input of 11 or more characters keeps the first three,
    // replaces the next four with "****" and keeps the rest, so "13812345678" gives "138****5678".
    // Shorter input is returned unchanged.
    if (TextUtils.isEmpty(number)) {
      number = null;
    } else if (number.length() >= 11) {
      String masked = number.substring(0, 3) + "****";
      number = masked + number.substring(7);
    }
    return number;
  }

  /**
   * 按千分位格式化为两位小数
   *
   * @param miles
   * @return
   */
  public static String formatTwoDecimalsString(final String miles) {

    // Any parse failure, including null input, leaves result null. Rounding is DecimalFormat's
    // default half-even, so "1234.5" gives "1,234.50".
    final DecimalFormat df = getAmountFormat();
    String result = null;
    try {
      result = df.format(Double.parseDouble(miles));
    } catch (final Exception ex) {
      // do nothing
    }
    return result;
  }

  /**
   * Round double string toScale for double as string
   *
   * @param number string to round
   * @return string where decimal is kept only to toScale 0
   */
  public static String formatIntegerString(final String number) {

    // Half-even rounding to a whole number: "1234.5" gives "1,234" and "1235.5" gives "1,236". A
    // parse failure gives null.
    final DecimalFormat df = getGroupedIntegerFormat();
    String result = null;
    try {
      result = df.format(Double.parseDouble(number));
    } catch (final Exception ex) {
      // do nothing
    }
    return result;
  }

  public static String formatHalfUpString(final String number) {

    // Half-up, two decimals, no grouping; on failure the stack trace is printed and null is
    // returned.
    final DecimalFormat df = getHalfUpFormat();
    String result = null;
    try {
      result = df.format(Double.parseDouble(number));
    } catch (final Exception ex) {
      ex.printStackTrace();
    }
    return result;
  }

  /**
   * amount to string formatted as thousand with decimalFormated to scale 2.
   *
   * @param amount to format
   * @return a <code>String</code>
   */
  public static String formatAmountTwoDecimals(double amount) {

    return getAmountFormat().format(amount);
  }

  /** Thousands separators and two decimals: 1234567.891 gives "1,234,567.89". */
  public static String formatAmount(double amount) {
    return getAmountFormat().format(amount);
  }

  /**
   * amount to string formatted as thousand with decimal 0 scale.
   *
   * @param amount to format
   * @return a <code>String</code>
   */
  public static String formatAmountInteger(double amount) {

    return getGroupedIntegerFormat().format(amount);
  }

  /**
   * amount to string formatted as thousand with scale 2.
   *
   * @param amount to format
   * @return a <code>String</code> with amount formatted
   */
  public static String formatAmountTwoDecimalsPlain(double amount) {

    return getAmountFormat().format(amount);
  }

  /**
   * amount to string formatted as thousand with scale 2.
   *
   * @param amount to format
   * @return a <code>String</code> with amount formatted
   */
  public static String formatAmountTwoDecimalsRaw(double amount) {
    return getAmountFormat().format(amount);
  }

  /**
   * parse string as amount, return -1 if fail
   *
   * @param amount to parse
   * @return a <code>double</code>
   */
  public static double parseAmount(String amount) {

    // A failed parse returns -1, which cannot be told apart from a real input of -1.
    // NumberFormat.parse stops at the first character it cannot use, so "12abc" gives 12.
    double value = -1;
    try {
      value = getAmountFormat().parse(amount).doubleValue();
    } catch (final ParseException ex) {
      ex.printStackTrace();
    }
    return value;
  }

  /**
   * return a format with thousand separators and two decimals
   *
   * @return a <code>DecimalFormat</code>
   */
  public static DecimalFormat getAmountFormat() {
    // Grouping every three digits, at least one integer digit and exactly two decimals, half-even
    // rounding. Returns null if the locale's NumberFormat is not a DecimalFormat.
    final NumberFormat formater = NumberFormat.getInstance(Locale.CHINA);
    DecimalFormat df = null;
    if (formater instanceof DecimalFormat) {
      df = (DecimalFormat) formater;
      df.applyPattern("###,###,###,##0.00");
    }
    return df;
  }

  public static DecimalFormat getAmountFormatWithDefault() {
    return getAmountFormat();
  }

  public static DecimalFormat getIntegerFormat() {
    final NumberFormat formater = NumberFormat.getInstance(Locale.CHINA);
    DecimalFormat integerFormat = null;
    if (formater instanceof DecimalFormat) {
      integerFormat = (DecimalFormat) formater;
      // Grouped in threes with no decimals; the pattern has no required digit.
      integerFormat.applyPattern("###,###,###,###");
    }
    return integerFormat;
  }

  public static DecimalFormat getHalfUpFormat() {
    final NumberFormat formater = NumberFormat.getInstance(Locale.CHINA);
    DecimalFormat df = null;
    if (formater instanceof DecimalFormat) {
      df = (DecimalFormat) formater;
      // The rounding mode is set before the pattern is applied; the other factories keep the
      // default half-even mode. With this one, 2.125 gives "2.13" where half-even would give
      // "2.12"; the pattern has no grouping, so 12345.6 gives "12345.60".
      df.setRoundingMode(RoundingMode.HALF_UP);
      df.applyPattern("###########0.00");
    }
    return df;
  }

  public static String formatHalfUp(double money) {
    return getHalfUpFormat().format(money);
  }

  public static DecimalFormat getFourDecimalFormat() {
    final NumberFormat formater = NumberFormat.getInstance(Locale.CHINA);
    DecimalFormat fourDecimalFormat = null;
    if (formater instanceof DecimalFormat) {
      fourDecimalFormat = (DecimalFormat) formater;
      // Always four decimals, no grouping: 1.5 gives "1.5000".
      fourDecimalFormat.applyPattern("###########0.0000");
    }
    return fourDecimalFormat;
  }

  public static DecimalFormat getGroupedIntegerFormat() {
    final NumberFormat formater = NumberFormat.getInstance(Locale.CHINA);
    DecimalFormat integerFormat = null;
    if (formater instanceof DecimalFormat) {
      integerFormat = (DecimalFormat) formater;
      // Grouped integer with at least one digit, so 0 prints "0"; 1,234,567.5 rounds half-even to
      // "1,234,568".
      integerFormat.applyPattern("##,###,###,###,##0");
    }
    return integerFormat;
  }

  public static DecimalFormat getOptionalTwoDecimalFormat() {
    final NumberFormat formater = NumberFormat.getInstance(Locale.CHINA);
    DecimalFormat integerFormat = null;
    if (formater instanceof DecimalFormat) {
      integerFormat = (DecimalFormat) formater;
      // Up to two decimals with trailing zeros dropped: 3.0 gives "3" and 2.5 gives "2.5".
      integerFormat.applyPattern("############.##");
    }
    return integerFormat;
  }

  public static DecimalFormat getGroupedOptionalFormat() {
    final NumberFormat formater = NumberFormat.getInstance(Locale.CHINA);
    DecimalFormat df = null;
    if (formater instanceof DecimalFormat) {
      df = (DecimalFormat) formater;
      // Grouped, with up to two optional decimals: 1234.5 gives "1,234.5" and 1000 gives "1,000".
      df.applyPattern("###,###,###,##0.##");
    }
    return df;
  }

  public static DecimalFormat getIntegerFormatNoGroup() {
    final NumberFormat formater = NumberFormat.getInstance(Locale.CHINA);
    DecimalFormat integerFormat = null;
    if (formater instanceof DecimalFormat) {
      integerFormat = (DecimalFormat) formater;
      // Whole number with no grouping, rounded half-even: 1235.5 gives "1236".
      integerFormat.applyPattern("############");
    }
    return integerFormat;
  }

  public static String getLastFour(String card) {
    // card must be non-null and at least four characters long, or substring throws.
    return card.substring(card.length() - 4, card.length());
  }

  public static String maskAllButLast(String card) {
    // card must be non-empty. Every character except the last becomes "*": "12345" gives "****5".
    String res = card.substring(card.length() - 1, card.length());
    StringBuilder sBuilder = new StringBuilder("");
    for (int n = 0; n < card.length() - 1; n++) {
      sBuilder.append("*");
    }
    sBuilder.append(res);
    return sBuilder.toString();
  }

  public static String formatWanAmount(double amount) {
    // Divides by 10,000 and keeps up to two decimals: 12,345 gives "1.23万" and 20,000 gives "2万".
    return getOptionalTwoDecimalFormat().format(amount / TEN_THOUSAND) + "万";
  }

  /**
   * 获取字符串的最后若干位字符 如 getLastChars("12345",2) 将返回 ”45“
   */
  public static String getLastChars(String input, int n) {
    if ((input != null) && (n > 0) &&
        (input.length() >= n)) {
      return input.substring(input.length() - n);
    }
    return "";
  }

  public static String maskMiddle(String text) {
    // Over 7 characters: the first three are kept, the middle is starred and the last four are
    // kept, so the length does not change; "13812345678" gives "138****5678". Seven characters or
    // fewer come back unchanged; null input throws.
    if (text.length() > 7) {
      StringBuilder sBuilder = new StringBuilder("");
      sBuilder.append(text.substring(0, 3));
      for (int n = 0; n < text.length() - 7; n++) {
        sBuilder.append("*");
      }
      sBuilder.append(text.substring(text.length() - 4, text.length()));
      text = sBuilder.toString();
    }
    return text;
  }

  public static String maskAllButLastFour(String text) {
    // "123456" gives "**3456"; four characters or fewer come back unchanged.
    if (text.length() > 4) {
      StringBuilder sBuilder = new StringBuilder("");
      for (int n = 0; n < text.length() - 4; n++) {
        sBuilder.append("*");
      }
      sBuilder.append(text.substring(text.length() - 4, text.length()));
      text = sBuilder.toString();
    }
    return text;
  }

  public static String formatLocale(String format, Object... args) {
    // Fixed locale, so digits and decimal separators do not depend on the device setting.
    return String.format(Locale.CHINA, format, args);
  }

  /**
   * If one part is empty, the other is returned, with a leading sep removed unless keepSep is set.
   * When both parts are present, text is built only if download starts with sep. With keepSep,
   * cached is dropped and download is returned alone. Without keepSep the parts are joined: "/a/"
   * with "b" or "/b" gives "/a/b", and "/a" with "b" gives "/a/b".
   */
  public static String joinPath(String download, String cached, String sep, boolean keepSep) {
    StringBuilder sb = new StringBuilder();

    if (TextUtils.isEmpty(download)) {
      if (!TextUtils.isEmpty(cached)) {
        if (cached.startsWith(sep)) {
          if (keepSep) {
            sb.append(cached);
          } else {
            sb.append(cached.substring(1));
          }
        } else {
          sb.append(cached);
        }
      }
    } else {
      if (TextUtils.isEmpty(cached)) {
        if (download.startsWith(sep)) {
          if (keepSep) {
            sb.append(download);
          } else {
            sb.append(download.substring(1));
          }
        } else {
          sb.append(download);
        }
      } else {
        // There is no branch for a download that does not start with sep while both parts are
        // present, so ("a", "b") gives an empty string.
        if (download.startsWith(sep)) {
          if (keepSep) {
            sb.append(download);
          } else {
            if (download.endsWith(sep)) {
              if (cached.startsWith(sep)) {
                sb.append(download).append(cached.substring(1));
              } else {
                sb.append(download).append(cached);
              }
            } else {
              if (cached.startsWith(sep)) {
                sb.append(download).append(cached);
              } else {
                sb.append(download).append(sep).append(cached);
              }
            }
          }
        }
      }
    }
    return sb.toString();
  }

  public static String joinPathDefault(String download, String cached, boolean keepSep) {
    return joinPath(download, cached, SLASH, keepSep);
  }

  public static int parseIntSafe(String value) {
    int _s = 0;
    try {
      // Null, empty or non-numeric text, and values outside the int range, all throw here; the
      // error is logged at debug level and 0 is returned.
      _s = Integer.valueOf(value);
    } catch (Exception e) {
      AppLog.debug(TAG, "getInt convert error");
    }
    return _s;
  }

  /**
   * 百分比算法， 值向上取整
   *
   * @param value
   * @param total
   * @return
   */
  public static String percentage(double value, double total) {
    // A zero on either side gives "0" before dividing, so a zero total never reaches the division.
    if (value == 0 || total == 0) {
      return "0";
    }
    // Any fraction is rounded up to the next whole percent: 1 of 3 is 33.33, which gives "34".
    // Values above total go past 100, and large results are grouped, e.g. "1,000".
    Double v = Math.ceil(value / total * 100);

    return getGroupedIntegerFormat().format(v);
  }

  /**
   * 将字符串中全角字符转换为半角字符
   *
   * @param input
   * @return
   */
  public static String toHalfWidth(String input) {
    // Works character by character in place, so the length is preserved; characters outside the
    // two handled ranges, CJK text included, are left as they are. Null input throws.
    char[] c = input.toCharArray();
    for (int i = 0; i < c.length; i++) {
      if (c[i] == 12288)                               //全角空格为12288，半角空格为32
      {
        c[i] = (char) 32;
      } else if (c[i] > 65280 && c[i] < 65375)       //其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
      {
        c[i] = (char) (c[i] - 65248);
      }
    }
    return new String(c);
  }

  public static String normalizeText(String content) throws PatternSyntaxException {
    // The 【】！ replacements run before the half-width step; these characters have no special
    // meaning in a regex, so replaceAll treats them literally.
    String resultStr = content.replaceAll("【", "[")
        .replaceAll("】", "]")
        .replaceAll("！", "!");  //标点符号替换
    Pattern p = Pattern.compile("[『』]"); // 去除 『』 字符
    Matcher m = p.matcher(resultStr);
    // trim runs before toHalfWidth and removes only characters up to U+0020. A leading or trailing
    // full-width space therefore survives and is then turned into an ASCII space that stays in the
    // result.
    resultStr = m.replaceAll("").trim();
    resultStr = toHalfWidth(resultStr); // 全角转半角
    return resultStr;
  }
}
