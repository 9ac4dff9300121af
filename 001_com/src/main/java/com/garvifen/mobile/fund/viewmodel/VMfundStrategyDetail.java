/*
 * A view model for a strategy fund's detail screen. Most setters take boxed values that may be
 * null and turn them into display-ready state as they store them. Net value and net-value date
 * become formatted strings, with "--" when absent. Total and daily increase are stored twice: once
 * as a display string with a leading "+" for gains, and once as a double that keeps the sign for
 * getValueColor. Text fields are stored raw and normalized through Formatter only when read.
 * Missing flags read false and missing period returns read 0.
 */
package com.garvifen.mobile.fund.viewmodel;

import android.graphics.Color;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.fund.datamodel.DMinvestFund;

import java.util.Date;
import java.util.List;

public class VMfundStrategyDetail extends ViewModel {
    private String name;
    private String code;
    private boolean isPlanOk;
    private boolean isPurchaseOk;
    private String netValueDate;
    private String netValue;
    private String totalIncrease;
    private double totalIncreaseDouble;
    private String dailyIncrease;
    private double dailyIncreaseDouble;
    private double oneMonth;
    private double sixMonth;
    private String operationMethod;
    private String investRate;
    private String strategySummary;
    private List<DMinvestFund> investFunds;
    private String type;
    private String strategyExplainUrl;
    private String investRateUrl;

    /**
     * Set together with the display string by setTotalIncrease. Calling setTotalIncreaseDouble
     * afterwards changes the number without touching getTotalIncrease, so the two can drift apart.
     */
    public double getTotalIncreaseDouble() {
        return totalIncreaseDouble;
    }

    public void setTotalIncreaseDouble(double totalIncreaseDouble) {
        this.totalIncreaseDouble = totalIncreaseDouble;
    }

    public double getDailyIncreaseDouble() {
        return dailyIncreaseDouble;
    }

    public void setDailyIncreaseDouble(double dailyIncreaseDouble) {
        this.dailyIncreaseDouble = dailyIncreaseDouble;
    }

    public String getInvestRateUrl() {
        return investRateUrl;
    }

    public void setInvestRateUrl(String investRateUrl) {
        this.investRateUrl = investRateUrl;
    }

    public double getOneMonth() {
        return oneMonth;
    }

    /**
     * A null argument becomes 0, so a missing one-month value reads the same as a real zero.
     */
    public void setOneMonth(Double oneMonth) {
        if (oneMonth != null) {
            this.oneMonth = oneMonth;
        } else {
            this.oneMonth = 0;
        }
    }

    public double getSixMonth() {
        return sixMonth;
    }

    public void setSixMonth(Double sixMonth) {
        if (sixMonth != null) {
            this.sixMonth = sixMonth;
        } else {
            this.sixMonth = 0;
        }
    }

    /**
     * The raw value is kept. Formatter.normalizeText runs on each read, so setters never see the
     * normalized form.
     */
    public String getInvestRate() {
        return Formatter.normalizeText(investRate);
    }

    public void setInvestRate(String investRate) {
        this.investRate = investRate;
    }

    public String getOperationMethod() {
        return Formatter.normalizeText(operationMethod);
    }

    public void setOperationMethod(String operationMethod) {
        this.operationMethod = operationMethod;
    }

    /**
     * Depends only on its argument, not on any field. Positive values give the "#ff0000" colour,
     * negative values the "#67ab3f" colour, and zero or NaN the "#666666" colour. Example: -0.3
     * gives "#67ab3f". The stored increase doubles keep the sign needed for this call.
     */
    public int getValueColor(double value) {
        if (value > 0) {
            return Color.parseColor("#ff0000");
        } else if (value < 0) {
            return Color.parseColor("#67ab3f");
        } else {
            return Color.parseColor("#666666");
        }
    }

    public String getNetValueDate() {
        return netValueDate;
    }

    public void setNetValueDate(Long netValueDate) {
        if (netValueDate != null) {
            // The Long is read as milliseconds since the epoch by new Date, then formatted by
            // Formatter.formatYmdDate.
            this.netValueDate = Formatter.formatYmdDate(new Date(netValueDate));
        } else {
            this.netValueDate = "--";
        }
    }

    public String getTotalIncrease() {
        return totalIncrease;
    }

    /**
     * The string uses Double's own toString with no rounding. Traces: 1.5 gives "+1.5", -0.25
     * gives "-0.25", and 1.0 gives "+1.0". Zero, -0.0 and NaN fail both comparisons and give
     * "0.00". null gives "--" and resets the double to 0.
     */
    public void setTotalIncrease(Double totalIncrease) {
        if (totalIncrease != null) {
            totalIncreaseDouble = totalIncrease;
            if (totalIncrease > 0) {
                this.totalIncrease = "+" + totalIncrease;
            } else if (totalIncrease < 0) {
                this.totalIncrease = "" + totalIncrease;
            } else {
                this.totalIncrease = "0.00";
            }
        } else {
            totalIncreaseDouble = 0;
            this.totalIncrease = "--";
        }
    }

    public boolean isPurchaseOk() {
        return isPurchaseOk;
    }

    public void setPurchaseOk(Boolean IsPurchaseOk) {
        if (IsPurchaseOk != null) {
            this.isPurchaseOk = IsPurchaseOk;
        } else {
            this.isPurchaseOk = false;
        }
    }

    public String getStrategyExplainUrl() {
        return strategyExplainUrl;
    }

    public void setStrategyExplainUrl(String strategyExplainUrl) {
        this.strategyExplainUrl = strategyExplainUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isPlanOk() {
        return isPlanOk;
    }

    /**
     * A null argument is stored as false. setPurchaseOk above follows the same rule.
     */
    public void setPlanOk(Boolean planOk) {
        if (planOk != null) {
            isPlanOk = planOk;
        } else {
            isPlanOk = false;
        }
    }

    public String getStrategySummary() {
        // Returns "" for null, so callers never receive null here.
        if (strategySummary == null) {
            return "";
        }
        // trim runs first and removes only characters up to U+0020. The half-width conversion then
        // runs on what is left.
        return Formatter.toHalfWidth(strategySummary.trim());
    }

    public void setStrategySummary(String strategySummary) {
        this.strategySummary = strategySummary;
    }

    public String getNetValue() {
        return netValue;
    }

    public void setNetValue(Double netValue) {
        if (netValue != null) {
            // Formatted with the NumberFormat from Formatter.getFourDecimalFormat at set time.
            // Later reads return that fixed string.
            this.netValue = Formatter.getFourDecimalFormat().format(netValue);
        } else {
            this.netValue = "--";
        }
    }

    public List<DMinvestFund> getInvestFunds() {
        return investFunds;
    }

    public void setInvestFunds(List<DMinvestFund> investFunds) {
        this.investFunds = investFunds;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDailyIncrease() {
        return dailyIncrease;
    }

    /**
     * Unlike setTotalIncrease, a non-zero value is rendered with Formatter.formatHalfUp, and only
     * positive values get a "+" added here. null gives "--" and resets dailyIncreaseDouble to 0.
     */
    public void setDailyIncrease(Double dailyIncrease) {
        if (dailyIncrease != null) {
            this.dailyIncreaseDouble = dailyIncrease;
            StringBuilder builder = new StringBuilder();
            if (dailyIncrease > 0) {
                builder.append("+");
            } else if (dailyIncrease < 0) {

            }
            // The Double is unboxed, and both 0.0 and -0.0 equal 0d, so either one gives "0.00"
            // without calling formatHalfUp.
            if (dailyIncrease == 0d) {
                builder.append("0.00");
            } else {
                builder.append(Formatter.formatHalfUp(dailyIncrease));
            }
            this.dailyIncrease = builder.toString();
        } else {
            dailyIncreaseDouble = 0;
            this.dailyIncrease = "--";
        }
    }
}
