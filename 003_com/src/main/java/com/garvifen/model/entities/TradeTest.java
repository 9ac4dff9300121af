/*
 * Gson shape: an account plus a nested Data of string fields keyed by their Java names.
 */
package com.garvifen.model.entities;

public class TradeTest {
    public String account;
    public Data data;

    public class Data {
        public String exeprice;
        public String exeshare;
        public String ordernum;
        public String symbol;
        public String quantity;
        public String transaction;
    }


}
