package com.garvifen.model;

import java.io.Serializable;

/**
 * One investment in a loan's investment record: who invested, how much and when (epoch ms).
 * The natural order is newest first.
 */
public class Invest implements Serializable, Comparable<Invest> {

    public String loginName;
    public Double amount;
    public long submitTime;

    @Override
    public int compareTo(Invest other) {
        return submitTime > other.submitTime ? -1 : (submitTime == other.submitTime ? 0 : 1);
    }
}
