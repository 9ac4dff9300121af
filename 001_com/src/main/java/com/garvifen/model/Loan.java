package com.garvifen.model;

import java.io.Serializable;

/**
 * A loan as far as the repayment plan reads it: its duration.
 */
public class Loan implements Serializable {

    public Duration duration;
}
