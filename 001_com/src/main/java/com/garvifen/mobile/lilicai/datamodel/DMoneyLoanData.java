/*
 * Payload of the DMRMoneyLoan response: the bookable amount, the server's current time and the
 * list of MoneyLoan entries. It is a plain holder with getters and setters and no logic.
 */
package com.garvifen.mobile.lilicai.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.model.MoneyLoan;

import java.util.List;

/**
 * 随心约
 *
 */
public class DMoneyLoanData extends DataModel {
    
    /**
     * 随心约可预约金额
     */
    private long scheduled;
    
    /**
     * 服务器当前时间
     */
    private long serverTime;
    
    /**
     * 随心约列表
     */
    private List<MoneyLoan> list;

    public long getScheduled() {
        return scheduled;
    }

    public void setScheduled(long scheduled) {
        this.scheduled = scheduled;
    }

    /**
     * Comes from the server, so comparing it with MoneyLoan times avoids relying on the device
     * clock.
     */
    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Returns null until setList is called, because the field has no initial value.
     */
    public List<MoneyLoan> getList() {
        return list;
    }

    public void setList(List<MoneyLoan> list) {
        this.list = list;
    }

}
