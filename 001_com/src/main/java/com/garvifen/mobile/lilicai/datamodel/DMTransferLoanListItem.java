/*
 * Holds one transferred-debt listing as plain fields with getters and setters, and has no logic of
 * its own. TransferLoanListAdpter reads a subset of it to draw a row: rate, creditDealRate,
 * creditDealAmount minus bidDealAmount, status, guarantee name with the borrower short name as
 * fallback, leftMonths, repayMethod, title, guaranteeDescription and loanId. The other fields are
 * only stored and returned. Numeric fields default to zero and object fields to null until their
 * setters run, so a reader sees zero or null for anything never set.
 */
package com.garvifen.mobile.lilicai.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * 转让页列表页Item
 *
 */
@SuppressWarnings("all")
public class DMTransferLoanListItem extends DataModel {

    /**
     * A fixed serialVersionUID keeps Java serialization from rejecting previously serialized
     * instances after compatible field changes; changing the value makes those instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 6050519049174789851L;
    // =========================================================================
    // Fields
    // =========================================================================

    /**
     * 转让债权Id
     */
    private String id;

    /**
     * 借款Id
     */
    private String loanId;

    /**
     * 投标Id
     */
    private String investId;

    /**
     * 用户主账号Id或者用户名
     */
    private String userId;

    /**
     * Kept as a double, unlike bidAmount, which is a long, so a fractional amount survives here.
     */
    private double creditAmount;

    /**
     * 投标人数
     */
    private long bidNumber;

    /**
     * 投标金额
     */
    private long bidAmount;

    /**
     * 状态
     */
    private String status;

    /**
     * 折让率
     */
    private float creditDealRate;

    /**
     * 交易金额
     */
    private double creditDealAmount;

    /**
     * 投标开始时间
     */
    private long timeOpen;

    /**
     * 转让债权超时时间
     */
    private long timeOut;

    /**
     * 完成债权时间
     */
    private long timeFinished;

    /**
     * 标题
     */
    private String title;

    /**
     * 剩余月份
     */
    private int leftMonths;

    /**
     * 实际交易金额（转让额越变成投标额的时候）
     */
    private double bidDealAmount;

    /**
     * 还款方式
     */
    private String repayment;

    /**
     * 担保方名称
     */
    private String guaranteeName;

    /**
     * 担保方Url网址
     */
    private String guaranteeUrl;

    /**
     * 还款方式
     */
    private String repayMethod;

    /**
     * 利率
     */
    private int rate;

    /**
     * 评分
     */
    private String score;

    /**
     * Held as text; nothing in this class parses or checks it.
     */
    private String creditValue;

    /**
     * 转让类型
     */
    private String assignType;

    /**
     * 转让/还款类型
     */
    private String creditAssignRatio;

    /**
     * 剩余时间
     */
    private String leftTime;

    /**
     * 转让账户余额
     */
    private double balance;

    /**
     * 借款公司简称
     */
    private String loanRequestCorporationShortName;

    /**
     * 投标时间
     */
    private long investDate;

    /**
     * 借款主题
     */
    private String loanTitle;

    /**
     * 转让价格
     */
    private String transferAmouont;

    /**
     * 平台服务费
     */
    private double platformServiceRate;

    /**
     * 当期利息
     */
    private double currentPeriodInterest;

    /**
     * 担保机构的一些描述
     */
    private String guaranteeDescription;
    
    /**
     * 满标时间
     */
    private int duration;
    
    /**
     * 剩余金额
     */
    private double leftCreditDealAmount;
    
    
    /**
     * Static, so it returns the class constant shared by all instances and needs no object.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The adapter uses this id as the key for BannerManager.getReturnInfo, so a null or mismatched
     * id simply yields no extra return.
     */
    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public String getInvestId() {
        return investId;
    }

    public void setInvestId(String investId) {
        this.investId = investId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public long getBidNumber() {
        return bidNumber;
    }

    public void setBidNumber(long bidNumber) {
        this.bidNumber = bidNumber;
    }

    public long getBidAmount() {
        return bidAmount;
    }

    public void setBidAmount(long bidAmount) {
        this.bidAmount = bidAmount;
    }

    /**
     * The adapter compares this text by exact content with TransferLoanStatue.FINISHED.name() and
     * OPEN.name(); case or spacing differences match neither, and null throws there.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Read as a fraction and multiplied by 100 for display, so a value already in percent would
     * show 100 times too large.
     */
    public float getCreditDealRate() {
        return creditDealRate;
    }

    public void setCreditDealRate(float creditDealRate) {
        this.creditDealRate = creditDealRate;
    }

    /**
     * The adapter shows this minus bidDealAmount as the amount still open; when the two are equal
     * the row shows zero.
     */
    public double getCreditDealAmount() {
        return creditDealAmount;
    }

    public void setCreditDealAmount(double creditDealAmount) {
        this.creditDealAmount = creditDealAmount;
    }

    public long getTimeOpen() {
        return timeOpen;
    }

    public void setTimeOpen(long timeOpen) {
        this.timeOpen = timeOpen;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public long getTimeFinished() {
        return timeFinished;
    }

    public void setTimeFinished(long timeFinished) {
        this.timeFinished = timeFinished;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Shown as the number followed by the unit 个月, so zero appears as "0个月".
     */
    public int getLeftMonths() {
        return leftMonths;
    }

    public void setLeftMonths(int leftMonths) {
        this.leftMonths = leftMonths;
    }

    /**
     * Subtracted from creditDealAmount for display; a value above it makes the displayed remainder
     * negative.
     */
    public double getBidDealAmount() {
        return bidDealAmount;
    }

    public void setBidDealAmount(double bidDealAmount) {
        this.bidDealAmount = bidDealAmount;
    }

    public String getRepayment() {
        return repayment;
    }

    public void setRepayment(String repayment) {
        this.repayment = repayment;
    }

    /**
     * A null result makes the adapter show loanRequestCorporationShortName instead.
     */
    public String getGuaranteeName() {
        return guaranteeName;
    }

    public void setGuaranteeName(String guaranteeName) {
        this.guaranteeName = guaranteeName;
    }

    public String getGuaranteeUrl() {
        return guaranteeUrl;
    }

    public void setGuaranteeUrl(String guaranteeUrl) {
        this.guaranteeUrl = guaranteeUrl;
    }

    /**
     * This field, not repayment, is what the adapter passes to LoanCalculator.getRepaymentLabel.
     */
    public String getRepayMethod() {
        return repayMethod;
    }

    public void setRepayMethod(String repayMethod) {
        this.repayMethod = repayMethod;
    }

    /**
     * Scaled by 100: the adapter divides by 100f, so 850 is displayed as 8.5.
     */
    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCreditValue() {
        return creditValue;
    }

    public void setCreditValue(String creditValue) {
        this.creditValue = creditValue;
    }

    public String getAssignType() {
        return assignType;
    }

    public void setAssignType(String assignType) {
        this.assignType = assignType;
    }

    public String getCreditAssignRatio() {
        return creditAssignRatio;
    }

    public void setCreditAssignRatio(String creditAssignRatio) {
        this.creditAssignRatio = creditAssignRatio;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * Used only as the fallback when guaranteeName is null.
     */
    public String getLoanRequestCorporationShortName() {
        return loanRequestCorporationShortName;
    }

    public void setLoanRequestCorporationShortName(String loanRequestCorporationShortName) {
        this.loanRequestCorporationShortName = loanRequestCorporationShortName;
    }

    public long getInvestDate() {
        return investDate;
    }

    public void setInvestDate(long investDate) {
        this.investDate = investDate;
    }

    public String getLoanTitle() {
        return loanTitle;
    }

    public void setLoanTitle(String loanTitle) {
        this.loanTitle = loanTitle;
    }

    public String getTransferAmouont() {
        return transferAmouont;
    }

    public void setTransferAmouont(String transferAmouont) {
        this.transferAmouont = transferAmouont;
    }

    public double getPlatformServiceRate() {
        return platformServiceRate;
    }

    public void setPlatformServiceRate(double platformServiceRate) {
        this.platformServiceRate = platformServiceRate;
    }

    public double getCurrentPeriodInterest() {
        return currentPeriodInterest;
    }

    public void setCurrentPeriodInterest(double currentPeriodInterest) {
        this.currentPeriodInterest = currentPeriodInterest;
    }

    /**
     * Passed straight to the row's text view with no formatting.
     */
    public String getGuaranteeDescription() {
        return guaranteeDescription;
    }

    public void setGuaranteeDescription(String guaranteeDescription) {
        this.guaranteeDescription = guaranteeDescription;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The adapter computes its remaining amount from creditDealAmount and bidDealAmount and never
     * reads this field.
     */
    public double getLeftCreditDealAmount() {
        return leftCreditDealAmount;
    }

    public void setLeftCreditDealAmount(double leftCreditDealAmount) {
        this.leftCreditDealAmount = leftCreditDealAmount;
    }
    
    
}
