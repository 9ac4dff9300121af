/*
 * Stores one Realm bar with a symbol, name, timestamp, open and close prices, volume and a change
 * value, each read or written through single-letter accessors.
 */
package com.garvifen.model.realm;

import io.realm.RealmObject;

public class PriceBar extends RealmObject {

    public String symbol;
    public String name;
    public long timestamp;
    public float open;
    public float close;
    public long volume;
    public float change;

    public String a() {
        return symbol;
    }

    public String b() {
        return name;
    }

    public long c() {
        return timestamp;
    }

    public float d() {
        return open;
    }

    public float e() {
        return close;
    }

    public long f() {
        return volume;
    }

    public float g() {
        return change;
    }

    /**
     * Overloads choose the field by argument type: b(5) widens to b(long) and sets volume, while
     * b(5f) sets close. For reading, e() returns close and f() returns volume.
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

    public void b(float close) {
        this.close = close;
    }

    public void b(long volume) {
        this.volume = volume;
    }

    public void c(float change) {
        this.change = change;
    }
}
