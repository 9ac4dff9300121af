/*
 * StringErrorDetectableModel whose payload is a list of DMRepaymentDayData days.
 */
package com.garvifen.model;

import com.garvifen.base.request.StringErrorDetectableModel;

import java.util.ArrayList;

public class DMRepaymentMonthData extends StringErrorDetectableModel {
    public ArrayList<DMRepaymentDayData> data;
}
