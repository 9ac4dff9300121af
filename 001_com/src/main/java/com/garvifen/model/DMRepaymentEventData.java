package com.garvifen.model;

import java.io.Serializable;

/**
 * One money event of a day in the return-money calendar: its type (e.g. INVEST_REPAY), time
 * (epoch ms), loan title and amount. Events sort by time, earliest first.
 */
public class DMRepaymentEventData implements Serializable, Comparable<DMRepaymentEventData> {

    public String eventType;
    public long eventTime;
    public String loanTitle;
    public double amount;

    @Override
    public int compareTo(DMRepaymentEventData other) {
        return eventTime < other.eventTime ? -1 : (eventTime == other.eventTime ? 0 : 1);
    }
}
