package com.garvifen.domain.model;

public class StockMoreListBean implements  Comparable<StockMoreListBean>  {

    public static  final  int ORDER_ASC = 0;
    public static  final  int ORDER_DES = 1;

    /**
     * Shared by every instance; any value other than ORDER_DES sorts ascending. Changing it during
     * a sort breaks the comparison contract.
     */
    public  static  int order;
    public Float cr;
    public String nc;
    public String s;
    public int sty;
    public Float ulr;

    // Missing values sort last in either order
    private Float getValue(Float value){
        Float value2;
        if (order == ORDER_DES) {
            value2 = Float.valueOf( value == null ? -Float.MAX_VALUE : value);
        } else {
            value2 = Float.valueOf( value == null ? Float.MAX_VALUE : value);
        }
        return value2;
    }

    @Override
    public int compareTo(StockMoreListBean another) {
        Float value2 = getValue(ulr);
        Float value1 = getValue(another.ulr);


        if (order == ORDER_DES) {
            return value1.compareTo(value2);
        } else {
            return value2.compareTo(value1);
        }
    }

}
