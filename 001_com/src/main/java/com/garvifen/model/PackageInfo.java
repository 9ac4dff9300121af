/*
 * Describes one coupon as serializable public fields. isValid accepts a coupon only when its type
 * is non-empty. equals and hashCode both cover all fourteen data fields by value, so two instances
 * with identical data match as keys in sets and maps.
 */
package com.garvifen.model;

import android.text.TextUtils;

import java.io.Serializable;

public class PackageInfo implements Serializable {

	private static final long serialVersionUID = -3450960197485937111L;
	
	public String id;
	public String eventId;
	public String couponId;
	public String userId;
	/**
	 * 优惠券的类型
	 */
	public String couponType;
	public double amount;
	/**
	 * 使用限制,比如说5000,则说明达到多少金额才能使用
	 */
	public int useLimit;
	public String useDescription;
	/**
	 * startTime and endTime are raw longs with no unit fixed here. Both take part in equality and
	 * hashing.
	 */
	public long startTime;
	public long endTime;
	public String channel;
	public String source;
	public String couponTypeDisplay;
	public String status;

	/**
	 * Returns true when couponType is neither null nor empty. TextUtils.isEmpty checks only for
	 * null or length zero, so a type made only of spaces still counts as valid.
	 */
	public boolean isValid() {
		return !(TextUtils.isEmpty(couponType));
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof PackageInfo)) return false;

		PackageInfo packageInfo = (PackageInfo) o;

		// Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0.
		// This matches the bit-based hashing of amount below.
		if (Double.compare(packageInfo.amount, amount) != 0) return false;
		if (useLimit != packageInfo.useLimit) return false;
		if (startTime != packageInfo.startTime) return false;
		if (endTime != packageInfo.endTime) return false;
		// Each string field is compared null-safely: two nulls match, while a null and a non-null
		// do not.
		if (id != null ? !id.equals(packageInfo.id) : packageInfo.id != null) return false;
		if (eventId != null ? !eventId.equals(packageInfo.eventId) : packageInfo.eventId != null)
			return false;
		if (couponId != null ? !couponId.equals(packageInfo.couponId) : packageInfo.couponId != null)
			return false;
		if (userId != null ? !userId.equals(packageInfo.userId) : packageInfo.userId != null) return false;
		if (couponType != null ? !couponType.equals(packageInfo.couponType) : packageInfo.couponType != null)
			return false;
		if (useDescription != null ? !useDescription.equals(packageInfo.useDescription) : packageInfo.useDescription != null)
			return false;
		if (channel != null ? !channel.equals(packageInfo.channel) : packageInfo.channel != null)
			return false;
		if (source != null ? !source.equals(packageInfo.source) : packageInfo.source != null)
			return false;
		if (couponTypeDisplay != null ? !couponTypeDisplay.equals(packageInfo.couponTypeDisplay) : packageInfo.couponTypeDisplay != null)
			return false;
		// The final check is inverted, so true comes back only when status also matches.
		return !(status != null ? !status.equals(packageInfo.status) : packageInfo.status != null);

	}

	@Override
	public int hashCode() {
		int result;
		long temp;
		// Fields are folded in one at a time with multiplier 31, and a null string counts as 0.
		// Any field added to equals must be added here too, so that equal objects keep equal
		// hashes.
		result = id != null ? id.hashCode() : 0;
		result = 31 * result + (eventId != null ? eventId.hashCode() : 0);
		result = 31 * result + (couponId != null ? couponId.hashCode() : 0);
		result = 31 * result + (userId != null ? userId.hashCode() : 0);
		result = 31 * result + (couponType != null ? couponType.hashCode() : 0);
		// amount is hashed from its bit pattern, folded from 64 to 32 bits by XOR of its high and
		// low halves. The two time fields are folded the same way.
		temp = Double.doubleToLongBits(amount);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		result = 31 * result + useLimit;
		result = 31 * result + (useDescription != null ? useDescription.hashCode() : 0);
		result = 31 * result + (int) (startTime ^ (startTime >>> 32));
		result = 31 * result + (int) (endTime ^ (endTime >>> 32));
		result = 31 * result + (channel != null ? channel.hashCode() : 0);
		result = 31 * result + (source != null ? source.hashCode() : 0);
		result = 31 * result + (couponTypeDisplay != null ? couponTypeDisplay.hashCode() : 0);
		result = 31 * result + (status != null ? status.hashCode() : 0);
		return result;
	}
}
