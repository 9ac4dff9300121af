/*
 * Holds a strategy type, its list of DMfundStrategyRecordItem records and a transfer explain URL,
 * all stored as given.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMfundStrategyRecord extends DataModel{
	private Integer strategyType;
	
	private List<DMfundStrategyRecordItem> records;

    private String transferExplainUrl;

    public String getTransferExplainUrl() {
        return transferExplainUrl;
    }

    public void setTransferExplainUrl(String transferExplainUrl) {
        this.transferExplainUrl = transferExplainUrl;
    }

    /**
     * Returns a primitive int, so a missing type comes back as -1 instead of null. Callers can
     * test for -1 to detect that case.
     */
    public int getStrategyType() {
		return strategyType!=null?strategyType:-1;
	}

	public void setStrategyType(Integer strategyType) {
		this.strategyType = strategyType;
	}

	public List<DMfundStrategyRecordItem> getRecords() {
		return records;
	}
	public void setRecords(List<DMfundStrategyRecordItem> records) {
		this.records = records;
	}
}
