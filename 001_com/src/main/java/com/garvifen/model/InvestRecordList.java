package com.garvifen.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a loan's investment record: the investments, the top three investors and the total
 * number of investments.
 */
public class InvestRecordList implements Serializable {

    public List<Invest> invests;
    public List<TopThreeInvests> topThreeInvests;
    public int investNum;

    public static class TopThreeInvests implements Serializable {
        public String loginName;
        public Double amount;
        public long submitTime;
    }
}
