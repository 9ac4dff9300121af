/*
 * Holds one flow number string; the setter returns this so the value can be set inline, as in new
 * VMflowNo().setFlowNo(no).
 */
package com.garvifen.mobile.fund.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

public class VMflowNo extends ViewModel {
    private String flowNo;  //流水号

    public String getFlowNo() {
        return flowNo;
    }

    /**
     * Returns the same instance instead of void, which lets setting and passing the object happen
     * in one expression.
     */
    public VMflowNo setFlowNo(String flowNo) {
        this.flowNo = flowNo;
        return this;
    }

    @Override
    public String toString() {
        return "VMflowNo{" +
                "flowNo='" + flowNo + '\'' +
                '}';
    }
}
