/*
 * Carries a trade's detail view: fund name and code, transfer-in target, trade account, payment
 * status and failure text, two progress lists and two trading info lists. The flag getters replace
 * a null Boolean with false, and pay failure is worked out from payStatus rather than stored.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.io.Serializable;
import java.util.List;

/**
 * Because of Serializable, Java serialization of an instance succeeds only if the element classes
 * of its lists, and any fields inherited from DataModel, can also be serialized.
 */
public class DMtradingDetailData extends DataModel implements Serializable {
    /**
     * infos and tradingInfo are separate lists of the same type. Likewise progress and
     * progressInfo are separate lists, and setting one of a pair leaves the other unchanged.
     */
    private List<DMtradingDetailTradingInfo> infos;
	private Boolean isStrategyFund;// 是否是策略基金
	private Boolean isShowPopup;// 是否显示取消弹框
	private String payStatus;// 支付状态 FAILED（代表交易失败）
	private boolean isPayFailure;
    private String name;
    private String code;
	private String transferInName;
	private String transferInCode;
    private String tradeAccount;//交易账号
    private List<DMtradingDetailProgress> progress;
    private Boolean cancelEnable;//是否可撤销
    private List<DMtradingDetailProgress> progressInfo;
    private List<DMtradingDetailTradingInfo> tradingInfo;
	private String payFailureDesc;

	/**
	 * Maps a null isStrategyFund to false, so the primitive return never throws on unboxing.
	 * getShowPopup follows the same rule.
	 */
	public boolean getStrategyFund() {
		return isStrategyFund == null ? false : isStrategyFund;
	}

	public void setStrategyFund(Boolean strategyFund) {
		isStrategyFund = strategyFund;
	}

    public boolean getShowPopup() {
		return isShowPopup == null ? false : isShowPopup;
	}

	public void setShowPopup(Boolean showPopup) {
		isShowPopup = showPopup;
	}

	/**
	 * The result depends only on payStatus and uses a case-sensitive exact match. "FAILED" gives
	 * true, while "failed", any other status, or null gives false.
	 */
	public boolean isPayFailure() {
		return "FAILED".equals(payStatus);
	}

	public String getTransferInName() {
		return transferInName;
	}

	public void setTransferInName(String transferInName) {
		this.transferInName = transferInName;
	}

	public String getTransferInCode() {
		return transferInCode;
	}

	public void setTransferInCode(String transferInCode) {
		this.transferInCode = transferInCode;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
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

	/**
	 * Although the return type is Boolean, a null cancelEnable comes back as false, so this getter
	 * never returns null.
	 */
	public Boolean isCancelEnable() {
		return cancelEnable == null ? false : cancelEnable;
	}

	public void setCancelEnable(Boolean cancelEnable) {
		this.cancelEnable = cancelEnable;
	}

    public String getTradeAccount() {
        return tradeAccount;
    }

    public void setTradeAccount(String tradeAccount) {
        this.tradeAccount = tradeAccount;
    }

	public String getPayFailureDesc() {
		return payFailureDesc;
	}

	public void setPayFailureDesc(String payFailureDesc) {
		this.payFailureDesc = payFailureDesc;
	}

	public List<DMtradingDetailProgress> getProgressInfo() {
        return progressInfo;
    }

    public void setProgressInfo(List<DMtradingDetailProgress> progressInfo) {
        this.progressInfo = progressInfo;
    }

    public List<DMtradingDetailTradingInfo> getTradingInfo() {
        return tradingInfo;
    }

    public void setTradingInfo(List<DMtradingDetailTradingInfo> tradingInfo) {
        this.tradingInfo = tradingInfo;
    }

    public List<DMtradingDetailTradingInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<DMtradingDetailTradingInfo> infos) {
        this.infos = infos;
    }

    public List<DMtradingDetailProgress> getProgress() {
        return progress;
    }

    public void setProgress(List<DMtradingDetailProgress> progress) {
        this.progress = progress;
    }
}
