/*
 * Holds the account page data and derives monthly totals from the list of daily repayment
 * summaries. The six monthly income and interest getters and getInvestRepaymentToday compute
 * lazily. When their field is null they call calculateValues. That method resets every total to
 * zero, sums each summary flagged as a real repayment day, and picks the one dated on serverTime's
 * day. clear() nulls those derived fields, so the next getter call recomputes them after the list
 * or serverTime changes. The date helpers share one SimpleDateFormat guarded by the instance lock,
 * and getLeaveDays combines them to count days back to finalInvestRepaymentTime.
 */
package com.garvifen.model;

import com.garvifen.base.model.IDataModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 账户页面数据Model
 */
public class UserAccount implements IDataModel {

    /* index */
    public List<DailyRepaySummary> monthInvestRepayment;
    public DailyRepaySummary investRepaymentToday;       // 当日需要回款汇总
    public DailyRepaySummary nextInvestRepayment;        // 下一次有回款日期

    /**
     * Used as the current moment: calculateValues matches today's summary against it and
     * getLeaveDays measures from it. When it is null, no summary is picked as today and
     * getLeaveDays returns null.
     */
    public Long serverTime;

    public Long lastLoginTime;

    /* finance */
    public Double monthTotalIncome;
    public Double monthPaidIncome;
    public Double monthUnpayIncome;
    public Double monthTotalInterest;
    public Double monthPaidInterest;
    public Double monthUnpayInterest;
    public Double accountBalance;

    public Long investCount;

    public Long maxInterest;

    /**
     * Compared with serverTime in getLeaveDays. A same-day match is checked first; after that,
     * null or a value of zero or less yields null.
     */
    public Long finalInvestRepaymentTime;
    public Long availableCouponCount;

    public Long unreadMsgCount;

    public PackageInfo coupon;

    /**
     * Returns the cached sum, first recomputing all six totals and today's summary when this field
     * is null; the other five monthly getters follow the same pattern.
     */
    public synchronized Double getMonthTotalInterest() {
        if (monthTotalInterest == null) {
            calculateValues();
        }
        return monthTotalInterest;
    }

    public synchronized Double getMonthPaidInterest() {
        if (monthPaidInterest == null) {
            calculateValues();
        }
        return monthPaidInterest;
    }

    public synchronized Double getMonthUnpayInterest() {
        if (monthUnpayInterest == null) {
            calculateValues();
        }
        return monthUnpayInterest;
    }

    public synchronized Double getMonthTotalIncome() {
        if (monthTotalIncome == null) {
            calculateValues();
        }
        return monthTotalIncome;
    }

    public synchronized Double getMonthUnpayIncome() {
        if (monthUnpayIncome == null) {
            calculateValues();
        }
        return monthUnpayIncome;
    }

    public synchronized Double getMonthPaidIncome() {
        if (monthPaidIncome == null) {
            calculateValues();
        }
        return monthPaidIncome;
    }

    /**
     * 根据当前账户的repayment列表更新monthTotalInterest, monthPaidInterest, monthTotalIncome, monthPaidIncome
     */
    private synchronized void calculateValues() {
        // Reset first so each run sums from zero. Without it, the += below would unbox a null
        // field after clear() and throw, or add onto totals from an earlier run.
        initVariables();

        // With no summaries every total stays 0.0 and investRepaymentToday stays null, so the
        // monthly getters return zero rather than null.
        if (monthInvestRepayment == null || monthInvestRepayment.isEmpty()) {
            return;
        }

        for (DailyRepaySummary summary : monthInvestRepayment) {
            // Only summaries whose isRealRepaymentDay() is true add to any total or can become
            // today's summary.
            if (!summary.isRealRepaymentDay()) {
                continue;
            }

            // Days are compared as yyyy-MM-dd strings in the default time zone, so any two times
            // on the same calendar date match. If several summaries match, the last one in list
            // order is kept.
            if (isTheSameDay(serverTime, summary.getRepayDate())) {
                investRepaymentToday = summary;
            }

            // Example: two real days with total income 100.0 and 50.0 leave monthTotalIncome at
            // 150.0. Paid and unpaid amounts are summed separately from each summary, not derived
            // from each other.
            monthTotalIncome += summary.getTotalIncome();
            monthPaidIncome += summary.getPaidIncome();
            monthUnpayIncome += summary.getUnpayIncome();

            monthTotalInterest += summary.getTotalInterest();
            monthPaidInterest += summary.getPaidInterest();
            monthUnpayInterest += summary.getUnpayInterest();
        }
    }

    /**
     * Nulls the derived values so the next getter call recomputes them; monthInvestRepayment and
     * the other fields keep their values.
     */
    public synchronized void clear() {
        investRepaymentToday = null;
        monthTotalIncome = null;
        monthPaidIncome = null;
        monthUnpayIncome = null;
        monthTotalInterest = null;
        monthPaidInterest = null;
        monthUnpayInterest = null;
    }

    private synchronized void initVariables() {
        investRepaymentToday = null;
        monthTotalIncome = 0.0;     // 累计待收本息
        monthPaidIncome = 0.0;      // 累计已收本息
        monthUnpayIncome = 0.0;

        monthTotalInterest = 0.0;   // 累计待收利息
        monthPaidInterest = 0.0;    // 累计已收利息
        monthUnpayInterest = 0.0;
    }

    /**
     * Shared by isTheSameDay and isTheSameYear, each of which reapplies its own pattern before
     * formatting. Both are synchronized, so on one instance neither can switch the pattern while
     * the other is formatting.
     */
    public SimpleDateFormat sdf = new SimpleDateFormat(PATTERN_DAY, Locale.CHINA);

    public synchronized boolean isTheSameDay(Long time1, Long time2) {
        if (time1 == null || time2 == null) {
            return false;
        }
        // Reapplied on every call because isTheSameYear leaves the formatter set to yyyy.
        sdf.applyPattern(PATTERN_DAY);
        String date1 = sdf.format(new Date(time1));
        String date2 = sdf.format(new Date(time2));
        return date1.equals(date2);
    }

    public synchronized boolean isTheSameYear(Long time1, Long time2) {
        if (time1 == null || time2 == null) {
            return false;
        }
        sdf.applyPattern(PATTERN_YEAR);
        String date1 = sdf.format(new Date(time1));
        String date2 = sdf.format(new Date(time2));
        return date1.equals(date2);
    }

    /**
     * Counts whole 24-hour periods regardless of argument order, rounding down: 36 hours apart
     * gives 1 and 23 hours gives 0.
     */
    public int getFullDaysApart(final long time1, final long time2) {
        long delta = Math.abs(time1 - time2);
        return (int) (delta / ONE_DAY);
    }

    /**
     * Within one year it counts calendar dates by day of year, so 23:00 on 1 March and 01:00 on 2
     * March give 1. Across years it falls back to whole 24-hour periods, so 23:00 on 31 December
     * and 01:00 on 1 January give 0.
     */
    public int getDaysApart(final long time1, final long time2) {
        int daysApart;
        if (isTheSameYear(time1, time2)) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.setTimeInMillis(time1);
            int dayOfYear1 = calendar.get(Calendar.DAY_OF_YEAR);
            calendar.setTimeInMillis(time2);
            int dayOfYear2 = calendar.get(Calendar.DAY_OF_YEAR);
            daysApart = Math.abs(dayOfYear2 - dayOfYear1);
        } else {
            daysApart = getFullDaysApart(time1, time2);
        }

        return daysApart;
    }

    /**
     * Returns 0 when both times fall on the same date. Returns null when either time is null, when
     * serverTime is not later than finalInvestRepaymentTime, or when the latter is zero or less.
     * Otherwise it returns the days between them; for example, a final repayment three dates
     * before serverTime in the same year gives 3.
     */
    public Long getLeaveDays() {
        if (isTheSameDay(serverTime, finalInvestRepaymentTime)) {
            return 0L;
        } else if (serverTime == null || finalInvestRepaymentTime == null
                || serverTime <= finalInvestRepaymentTime || finalInvestRepaymentTime <= 0L) {
            return null;
        } else {
            return Long.valueOf(getDaysApart(serverTime, finalInvestRepaymentTime));
        }
    }

    public boolean hasInvestHistory() {
        return investCount != null && investCount > 0;
    }

    /**
     * 当月是否有回款
     */
    public boolean hasRepayThisMonth() {
        if (monthInvestRepayment == null || monthInvestRepayment.isEmpty()) {
            return false;
        }
        for (DailyRepaySummary summary : monthInvestRepayment) {
            if (summary.isRealRepaymentDay()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 本月无回款，下月回款提醒
     */
    public boolean hasFutureRepay() {
        // True only when the month list has no real repayment day and the next repayment exists
        // and is itself a real repayment day.
        return !hasRepayThisMonth() && nextInvestRepayment != null && nextInvestRepayment.isRealRepaymentDay();
    }

    public boolean hasAvailableCoupon() {
        // Requires a positive count and a coupon that reports itself valid; a null count or a null
        // coupon gives false.
        return availableCouponCount != null && availableCouponCount > 0 && coupon != null && coupon.isValid();
    }

    public Double getAccountBalance() {
        return accountBalance;
    }

    public Long getServerTime() {
        return serverTime;
    }

    public Long getLastLoginTime() {
        return lastLoginTime;
    }

    public Long getInvestCount() {
        // A null count is reported as 0, so callers do not receive null here; hasInvestHistory
        // applies the same rule.
        return investCount == null ? 0 : investCount;
    }

    public Long getFinalInvestRepaymentTime() {
        return finalInvestRepaymentTime;
    }

    public Long getAvailableCouponCount() {
        return availableCouponCount == null ? 0 : availableCouponCount;
    }

    public Long getUnreadMsgCount() {
        return unreadMsgCount == null ? 0 : unreadMsgCount;
    }

    public Long getMaxInterest() {
        return maxInterest;
    }

    public PackageInfo getCoupon() {
        return coupon;
    }

    /**
     * Replaces a null list with an empty ArrayList stored in the field, so later null checks on
     * the field see an empty list instead.
     */
    public List<DailyRepaySummary> getMonthInvestRepayment() {
        if (monthInvestRepayment == null) {
            monthInvestRepayment = new ArrayList<>();
        }
        return monthInvestRepayment;
    }

    public DailyRepaySummary getNextInvestRepayment() {
        return nextInvestRepayment;
    }

    /**
     * 本日回款信息
     */
    public synchronized DailyRepaySummary getInvestRepaymentToday() {
        // When no real repayment day falls on serverTime's date this field stays null, so each
        // call re-runs calculateValues and recomputes all totals.
        if (investRepaymentToday == null) {
            calculateValues();
        }
        return investRepaymentToday;
    }

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    public static final long ONE_DAY = 24 * 60 * 60 * 1000L;
    public static final String PATTERN_DAY = "yyyy-MM-dd";
    public static final String PATTERN_YEAR = "yyyy";
    /**
     * Compares nine fields null-safely: investCount, finalInvestRepaymentTime, coupon,
     * availableCouponCount, unreadMsgCount, accountBalance, monthInvestRepayment,
     * nextInvestRepayment and maxInterest. serverTime, lastLoginTime, investRepaymentToday and the
     * derived totals are ignored, so recomputing the totals does not change equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserAccount)) return false;

        UserAccount that = (UserAccount) o;

        if (investCount != null ? !investCount.equals(that.investCount) : that.investCount != null) return false;
        if (finalInvestRepaymentTime != null ? !finalInvestRepaymentTime.equals(that.finalInvestRepaymentTime) : that.finalInvestRepaymentTime != null)
            return false;
        if (coupon != null ? !coupon.equals(that.coupon) : that.coupon != null) return false;
        if (availableCouponCount != null ? !availableCouponCount.equals(that.availableCouponCount) : that.availableCouponCount != null)
            return false;
        if (unreadMsgCount != null ? !unreadMsgCount.equals(that.unreadMsgCount) : that.unreadMsgCount != null)
            return false;
        if (accountBalance != null ? !accountBalance.equals(that.accountBalance) : that.accountBalance != null)
            return false;
        if (monthInvestRepayment != null ? !monthInvestRepayment.equals(that.monthInvestRepayment) : that.monthInvestRepayment != null)
            return false;
        if (nextInvestRepayment != null ? !nextInvestRepayment.equals(that.nextInvestRepayment) : that.nextInvestRepayment != null)
            return false;
        return !(maxInterest != null ? !maxInterest.equals(that.maxInterest) : that.maxInterest != null);
    }

    /**
     * Combines the same nine fields in the same order with a 31 multiplier, with null counting as
     * 0, so accounts that are equal also hash alike.
     */
    @Override
    public int hashCode() {
        int result = investCount != null ? investCount.hashCode() : 0;
        result = 31 * result + (finalInvestRepaymentTime != null ? finalInvestRepaymentTime.hashCode() : 0);
        result = 31 * result + (coupon != null ? coupon.hashCode() : 0);
        result = 31 * result + (availableCouponCount != null ? availableCouponCount.hashCode() : 0);
        result = 31 * result + (unreadMsgCount != null ? unreadMsgCount.hashCode() : 0);
        result = 31 * result + (accountBalance != null ? accountBalance.hashCode() : 0);
        result = 31 * result + (monthInvestRepayment != null ? monthInvestRepayment.hashCode() : 0);
        result = 31 * result + (nextInvestRepayment != null ? nextInvestRepayment.hashCode() : 0);
        result = 31 * result + (maxInterest != null ? maxInterest.hashCode() : 0);
        return result;
    }
}
