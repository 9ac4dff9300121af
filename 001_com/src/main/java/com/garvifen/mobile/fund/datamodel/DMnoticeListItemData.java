package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One notice of a fund.
 */
public class DMnoticeListItemData extends DataModel {

    private String noticeContent;

    public String getNoticeContent() {
        return noticeContent;
    }
}
