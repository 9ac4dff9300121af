/*
 * Sorts rows by ulr through Comparable. The direction comes from the static order field, which
 * every instance shares and which starts as ORDER_ASC, so set it before a sort and leave it alone
 * during one.
 */
package com.garvifen.domain.model;

public class StockMoreListBean implements  Comparable<StockMoreListBean>  {

    public static  final  int ORDER_ASC = 0;
    public static  final  int ORDER_DES = 1;

    public  static  int order;
    public Float cr;
    public String nc;
    public String s;
    public int sty;
    public Float ulr;

    // Missing values sort last in either order
    private Float getValue(Float value){
        Float sortValue;
        if (order == ORDER_DES) {
            sortValue = Float.valueOf( value == null ? -Float.MAX_VALUE : value);
        } else {
            sortValue = Float.valueOf( value == null ? Float.MAX_VALUE : value);
        }
        return sortValue;
    }

    @Override
    public int compareTo(StockMoreListBean another) {
        // Example with order set to ORDER_DES and ulr values 2.0, null and 5.0: the null becomes
        // -Float.MAX_VALUE, and the reversed compare below yields 5.0, 2.0, null.
        Float thisValue = getValue(ulr);
        Float anotherValue = getValue(another.ulr);


        if (order == ORDER_DES) {
            return anotherValue.compareTo(thisValue);
        } else {
            return thisValue.compareTo(anotherValue);
        }
    }

}
