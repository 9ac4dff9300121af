package com.garvifen.model.realm;

import io.realm.RealmObject;
import io.realm.an;

/**
 * c() reads timestamp, but c(float) writes change. An int argument to a or b resolves to the long
 * overload, setting timestamp or volume rather than open or close.
 */
public class PriceBar extends RealmObject implements an {

    public String symbol;
    public String name;
    public long timestamp;
    public float open;
    public float close;
    public long volume;
    public float change;

    @Override
    public String a() {
        return symbol;
    }

    @Override
    public String b() {
        return name;
    }

    @Override
    public long c() {
        return timestamp;
    }

    @Override
    public float d() {
        return open;
    }

    @Override
    public float e() {
        return close;
    }

    @Override
    public long f() {
        return volume;
    }

    @Override
    public float g() {
        return change;
    }

    @Override
    public void a(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public void b(String name) {
        this.name = name;
    }

    @Override
    public void a(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void a(float open) {
        this.open = open;
    }

    @Override
    public void b(float close) {
        this.close = close;
    }

    @Override
    public void b(long volume) {
        this.volume = volume;
    }

    @Override
    public void c(float change) {
        this.change = change;
    }
}
