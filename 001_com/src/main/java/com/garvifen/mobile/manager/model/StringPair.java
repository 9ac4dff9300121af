/*
 * Holds three optional strings; valuesMatch compares the second with the third and ignores the
 * first.
 */
package com.garvifen.mobile.manager.model;

import android.text.TextUtils;

public class StringPair {

    private String first;
    private String second;
    private String third;

	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public String getThird() {
		return third;
	}

	public void setThird(String third) {
		this.third = third;
	}

	/**
	 * False when either string is null or empty, otherwise equals decides: "ab" and "ab" give
	 * true, "" and "" give false, "ab" and "AB" give false.
	 */
	public boolean valuesMatch(){
        if (TextUtils.isEmpty(second) || TextUtils.isEmpty(third))
            return false;

        return second.equals(third);
    }
}
