/*
 * Response model whose data field holds a list of DMKnowMore entries, added to what
 * ObjectErrorDetectableModel provides.
 */
package com.garvifen.mobile.guar_insu.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.ArrayList;

/**
 * desc:  获取保险知识更多的列表信息
 */

public class DMRKnowMore extends ObjectErrorDetectableModel {

    private ArrayList<DMKnowMore> data;

    public ArrayList<DMKnowMore> getData() {
        return data;
    }

    public void setData(ArrayList<DMKnowMore> data) {
        this.data = data;
    }


}
