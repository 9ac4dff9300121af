/*
 * Stores one Realm bar for a symbol and name at a timestamp, with open, high, low and close as
 * floats and volume as a long.
 */
package com.garvifen.model.realm;

import io.realm.RealmObject;

public class Candle extends RealmObject {
    public String symbol;
    public String name;
    public long timestamp;
    public float open;
    public float high;
    public float low ;
    public float close;
    public long volume;

    public String a() {
        return symbol;
    }

    public String b() {
        return name;
    }

    public long d() {
        return timestamp;
    }

    public float c() {
        return open;
    }

    public float f() {
        return high;
    }

    public float g() {
        return low;
    }

    public float h() {
        return close;
    }

    public long e() {
        return volume;
    }

    /**
     * Overloads pick the field by argument type: a(5) widens to a(long) and sets timestamp, while
     * a(5f) sets open. Setter letters also differ from getter letters: c() reads open, but
     * c(float) writes low.
     */
    public void a(String symbol) {
        this.symbol = symbol;
    }

    public void b(String name) {
        this.name = name;
    }

    public void a(long timestamp) {
        this.timestamp = timestamp;
    }

    public void a(float open) {
        this.open = open;
    }

    public void b(float high) {
        this.high = high;
    }

    public void c(float low) {
        this.low = low;
    }

    public void d(float close) {
        this.close = close;
    }

    public void b(long volume) {
        this.volume = volume;
    }
}
