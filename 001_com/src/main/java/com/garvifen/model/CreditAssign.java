package com.garvifen.model;

import java.io.Serializable;

/**
 * A credit assignment (transfer of a loan claim): TransferLoanDetailNew.creditAssign.
 */
public class CreditAssign implements Serializable {
}
