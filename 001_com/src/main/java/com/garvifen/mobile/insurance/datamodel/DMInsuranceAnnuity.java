package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * One page of annuity insurance records.
 */
public class DMInsuranceAnnuity extends DataModel {

    private int totalSize;
    private List<DMInsuranceAnnuityItem> dataList;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<DMInsuranceAnnuityItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<DMInsuranceAnnuityItem> dataList) {
        this.dataList = dataList;
    }
}
