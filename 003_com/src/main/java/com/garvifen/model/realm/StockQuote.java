/*
 * Stores one Realm quote for a code and name, with price, change rate, high and low as floats and
 * timestamp and volume as longs.
 */
package com.garvifen.model.realm;

import io.realm.RealmObject;

public class StockQuote extends RealmObject {

    public String code;
    public String name;
    public float  price;
    public long   timestamp;
    public long   volume;
    public float  changeRate;
    public float  high;
    public float  low ;

    public String a() {
        return code;
    }

    public String b() {
        return name;
    }

    public float c() {
        return price;
    }

    /**
     * Named a_ because a() already returns code, and Java cannot overload a no-argument method by
     * return type alone.
     */
    public long a_() {
        return timestamp;
    }

    public long e() {
        return volume;
    }

    public float f() {
        return changeRate;
    }

    public float g() {
        return high;
    }

    public float h() {
        return low;
    }

    public void a(String code) {
        this.code = code;
    }

    public void b(String name) {
        this.name = name;
    }

    /**
     * With a(long) beside it, a(100) binds to a(long) and sets timestamp, not price; set price
     * with a(100f).
     */
    public void a(float price) {
        this.price = price;
    }

    public void a(long timestamp) {
        this.timestamp = timestamp;
    }

    public void b(long volume) {
        this.volume = volume;
    }

    public void b(float changeRate) {
        this.changeRate = changeRate;
    }

    public void c(float high) {
        this.high = high;
    }

    public void d(float low) {
        this.low = low;
    }
}
