/*
 * Sorts integer row types into four categories: 8 gives CURRENT_TYPE, 2 gives LOAN_TYPE, -1 gives
 * UNKNOWN, and every other integer, including ones no HomeRowType uses, gives OTHERS.
 */
package com.garvifen.mobile.home.model2;

public enum HomeRowCategory {

    LOAN_TYPE,
    CURRENT_TYPE,
    OTHERS,
    UNKNOWN;

    public static HomeRowCategory fromRowType(int rowType) {

        if (rowType == HomeRowType.ROW_CURRENT_LOAN.getType()) {
            return CURRENT_TYPE;
        } else if (rowType == HomeRowType.ROW_RECOMMAND_LOAN.getType()) {
            return LOAN_TYPE;
        } else if (rowType == HomeRowType.ROW_TYPE_UNKNOWN.getType()) {
            return UNKNOWN;
        } else {
            return OTHERS;
        }
    }
}
