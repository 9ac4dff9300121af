/*
 * Response envelope for the records: a success flag, an error string and a result object. The
 * result object holds the list of record items.
 */
package com.garvifen.mobile.mall.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * ---------------------------------------------------------------------------
 * <p/>
 * 积分商城项目
 * <p/>
 * ---------------------------------------------------------------------------
 */
public class MallInvestRecordModel extends DataModel {

    private boolean success;
    private String error;
    private MallInvestRecordModelResult data;
}
