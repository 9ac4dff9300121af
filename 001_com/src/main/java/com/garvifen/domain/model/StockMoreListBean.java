/*
 * Sorts stock list entries by their nullable ulr value, ascending or descending. The direction
 * comes from the static order field, which every instance shares, so setting it changes how all
 * later sorts compare entries.
 */
package com.garvifen.domain.model;

public class StockMoreListBean implements Comparable<StockMoreListBean> {

    public String s;
    public String nc;
    public int sty;
    public Float ulr;
    public Float cr;

    public static final int ORDER_ASC = 0;
    public static final int ORDER_DES = 1;

    /**
     * Shared by all instances and read by both compareTo and getValue, so set it before a sort
     * starts and do not change it during one.
     */
    public static int order = ORDER_ASC;

    @Override
    public int compareTo(StockMoreListBean another) {
        Float f0 = getValue(this.ulr);
        Float f1 = getValue(another.ulr);
        if (order == ORDER_DES) {
            // Operands are swapped so larger values come first.
            return f1.compareTo(f0);
        } else {
            return f0.compareTo(f1);
        }
    }

    // Missing values sort last in either order.
    private Float getValue(Float f) {
        if (order == ORDER_DES) {
            return f == null ? -Float.MAX_VALUE : f;
        } else {
            return f == null ? Float.MAX_VALUE : f;
        }
    }
}
