/*
 * Holds the same eight fields as StockQuote in a separate Realm class, with each getter placed
 * next to its setter.
 */
package com.garvifen.model.realm;

import io.realm.RealmObject;

public class StockSnapshot extends RealmObject {
    public String code;
    public String name;
    public float  price;
    public long   timestamp;
    public long   volume;
    public float  changeRate;
    public float  high;
    public float  low;


    public String a() {
        return code;
    }

    public void a(String code) {
        this.code = code;
    }

    public String b() {
        return name;
    }

    public void b(String name) {
        this.name = name;
    }

    public float c() {
        return price;
    }

    public void a(float price) {
        this.price = price;
    }

    /**
     * Named c_ because c() already returns price, and a no-argument overload cannot differ only by
     * return type.
     */
    public long c_() {
        return timestamp;
    }

    public void a(long timestamp) {
        this.timestamp = timestamp;
    }

    public long e() {
        return volume;
    }

    public void b(long volume) {
        this.volume = volume;
    }

    public float f() {
        return changeRate;
    }

    /**
     * b(3) widens to b(long) and sets volume, while b(3f) sets changeRate. Note that low is
     * written by d(float) but read by h().
     */
    public void b(float changeRate) {
        this.changeRate = changeRate;
    }

    public float g() {
        return high;
    }

    public void c(float high) {
        this.high = high;
    }

    public void d(float low) {
        this.low = low;
    }

    public float h() {
        return low;
    }
}
