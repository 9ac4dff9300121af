/*
 * Result payload: a list of record items and a totalSize count. The count is stored separately
 * from the list's own size.
 */
package com.garvifen.mobile.mall.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

/**
 * ---------------------------------------------------------------------------
 * <p/>
 * 积分商城项目
 * <p/>
 * ---------------------------------------------------------------------------
 */
public class MallInvestRecordModelResult extends DataModel {

    private List<MallInvestRecordItemModel> results;
    private int totalSize;
}
