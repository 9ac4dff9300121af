package com.garvifen.model;

import java.io.Serializable;

/**
 * A loan's investment rule: the smallest and largest amount and the step between amounts.
 */
public class InvestRuleNew implements Serializable {

    public double minAmount;

    public double maxAmount;

    public double stepAmount;
}
