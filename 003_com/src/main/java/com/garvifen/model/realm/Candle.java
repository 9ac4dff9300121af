package com.garvifen.model.realm;

import io.realm.RealmObject;
import io.realm.ap;

/**
 * Getter and setter letters do not match fields. c() reads open, but c(float) writes low. d()
 * reads timestamp, but d(float) writes close. An int argument to a or b sets timestamp or volume.
 */
public class Candle extends RealmObject implements ap {
    public String symbol;
    public String name;
    public long timestamp;
    public float open;
    public float high;
    public float low ;
    public float close;
    public long volume;

    @Override
    public String a() {
        return symbol;
    }

    @Override
    public String b() {
        return name;
    }

    @Override
    public long d() {
        return timestamp;
    }

    @Override
    public float c() {
        return open;
    }

    @Override
    public float f() {
        return high;
    }

    @Override
    public float g() {
        return low;
    }

    @Override
    public float h() {
        return close;
    }

    @Override
    public long e() {
        return volume;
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
    public void b(float high) {
        this.high = high;
    }

    @Override
    public void c(float low) {
        this.low = low;
    }

    @Override
    public void d(float close) {
        this.close = close;
    }

    @Override
    public void b(long volume) {
        this.volume = volume;
    }
}
