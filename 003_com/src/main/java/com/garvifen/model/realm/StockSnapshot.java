package com.garvifen.model.realm;

import io.realm.RealmObject;
import io.realm.q;

/**
 * Same fields as StockQuote, but timestamp is read through c_() rather than a_(). c() reads price
 * while c(float) writes high. An int argument to a or b lands on timestamp or volume.
 */
public class StockSnapshot extends RealmObject implements q {
    public String code;
    public String name;
    public float  price;
    public long   timestamp;
    public long   volume;
    public float  changeRate;
    public float  high;
    public float  low;


    @Override
    public String a() {
        return code;
    }

    @Override
    public void a(String code) {
        this.code = code;
    }

    @Override
    public String b() {
        return name;
    }

    @Override
    public void b(String name) {
        this.name = name;
    }

    @Override
    public float c() {
        return price;
    }

    @Override
    public void a(float price) {
        this.price = price;
    }

    @Override
    public long c_() {
        return timestamp;
    }

    @Override
    public void a(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public long e() {
        return volume;
    }

    @Override
    public void b(long volume) {
        this.volume = volume;
    }

    @Override
    public float f() {
        return changeRate;
    }

    @Override
    public void b(float changeRate) {
        this.changeRate = changeRate;
    }

    @Override
    public float g() {
        return high;
    }

    @Override
    public void c(float high) {
        this.high = high;
    }

    @Override
    public void d(float low) {
        this.low = low;
    }

    @Override
    public float h() {
        return low;
    }
}
