/*
 * Represents one strategy record: a timestamp, source and target names, and source and target
 * share amounts. Getters turn the raw values into display text through Formatter, with
 * placeholders for missing data; getDateDouble returns the raw timestamp. equals and hashCode
 * compare the shares by their display strings and the other fields by their raw values.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.mobile.common.Formatter;

import java.util.Date;

public class DMfundStrategyRecordItem extends DataModel{
	public Long date;
	public String from;
	public String to;
	public Double fromShare;
	public Double toShare;
	
	public String getDate() {
		// new Date reads the Long as milliseconds since the epoch. A null timestamp is shown as
		// "--".
		return this.date!=null?Formatter.formatDateTimeGmt8(new Date(this.date)):"--";
	}
	
	public Long getDateDouble() {
		return this.date;
	}
	
	public void setDate(Long date) {
		this.date = date;
	}
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public String getTo() {
		return to;
	}
	public void setTo(String to) {
		this.to = to;
	}
	public String getFromShare() {
		return this.fromShare==null?"--":
            Formatter.formatAmountTwoDecimalsPlain(this.fromShare)+"份";
	}
	public void setFromShare(Double fromShare) {
		this.fromShare = fromShare;
	}
	public String getToShare() {
		// A target share that is still missing is shown as the fixed text 确认中 rather than a
		// number.
		return this.toShare==null?"确认中":
            Formatter.formatAmountTwoDecimalsPlain(this.toShare)+"份";
	}
	public void setToShare(Double toShare) {
		this.toShare = toShare;
	}

    @Override
    public boolean equals(Object object) {
        if(this == object) return true;
        if(object==null || getClass()!=object.getClass()) {
            return false;
        }
        DMfundStrategyRecordItem item = (DMfundStrategyRecordItem)object;
        // Each of these three matches needs both sides non-null. An item lacking a date, from or
        // to is therefore unequal to any other item, even a copy of itself; only the identity
        // check above makes it equal to itself.
        boolean isEqualDate = date!=null&&item.date!=null&&(date.longValue()==item.date.longValue());
        boolean isEqualFrom = from!=null&&item.from!=null&&from.equals(item.from);
        boolean isEqualTo = to!=null&&item.to!=null&&to.equals(item.to);
        // This compares the formatted strings, which are never null because each getter returns
        // either a placeholder or a concatenation. Two null shares both give "--" and match, and
        // shares that format the same compare equal.
        boolean isEqualFromShare = getFromShare()!=null&&item.getFromShare()!=null&&getFromShare().equals(item.getFromShare());
        boolean isEqualToShare = getToShare()!=null&&item.getToShare()!=null&&getToShare().equals(item.getToShare());
        return isEqualDate&&isEqualFrom&&isEqualTo&&isEqualFromShare&&isEqualToShare;
    }

    @Override
    public int hashCode() {
        int result = date!=null?date.hashCode():0;
        result = 31*result+(from!=null?from.hashCode():0);
        result = 31*result+(to!=null?to.hashCode():0);
        // Hashes the same share strings that equals compares, so items equal there get the same
        // hash. These calls cannot return null.
        result = 31*result+getFromShare().hashCode();
        result = 31*result+getToShare().hashCode();
        return result;
    }
}
