/*
 * Holds one record row: a user name, points spent, a quantity and a creation time.
 */
package com.garvifen.mobile.mall.datamodel;

import com.garvifen.base.model.DataModel;

public class MallInvestRecordItemModel extends DataModel {

    private String userName;

    private double pointSpend;

    private int quantity;

    private long createDate;
}
